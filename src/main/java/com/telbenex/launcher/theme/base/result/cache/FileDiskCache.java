package com.telbenex.launcher.theme.base.result.cache;

import android.util.Pair;

import com.android.volley.Cache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Volley's Cache kept as one file per key under root. When the files pass MAX_SIZE_BYTES, the
 * newest are kept while they fit and the older ones are deleted.
 */
class FileDiskCache implements Cache {

    private static final long MAX_SIZE_BYTES = 5 * 1024 * 1024;

    private final File root;

    FileDiskCache(File root) {
        this.root = root;
    }

    private File fileFor(String key) {
        return new File(root, Integer.toHexString(key.hashCode()));
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (!key.equals(in.readUTF())) {
                return null;
            }
            Entry entry = new Entry();
            entry.etag = in.readBoolean() ? in.readUTF() : null;
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            entry.responseHeaders = new HashMap<String, String>();
            for (int i = in.readInt(); i > 0; i--) {
                entry.responseHeaders.put(in.readUTF(), in.readUTF());
            }
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        Map<String, String> headers = entry.responseHeaders == null
                ? Collections.<String, String>emptyMap() : entry.responseHeaders;
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fileFor(key))))) {
            out.writeUTF(key);
            out.writeBoolean(entry.etag != null);
            if (entry.etag != null) {
                out.writeUTF(entry.etag);
            }
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            out.writeInt(headers.size());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            fileFor(key).delete();
            return;
        }
        trim();
    }

    @SuppressWarnings("unchecked")
    private void trim() {
        File[] files = root.listFiles();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= MAX_SIZE_BYTES) {
            return;
        }
        List<Pair<Long, File>> byAge = new ArrayList<Pair<Long, File>>();
        for (File file : files) {
            byAge.add(Pair.create(file.lastModified(), file));
        }
        Collections.sort(byAge, new PairLongComparator(this));
        long kept = 0;
        for (Pair<Long, File> pair : byAge) {
            kept += pair.second.length();
            if (kept > MAX_SIZE_BYTES) {
                pair.second.delete();
            }
        }
    }

    @Override
    public synchronized void initialize() {
        root.mkdirs();
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    @Override
    public synchronized void clear() {
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
