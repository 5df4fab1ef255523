// Stand-in for the GL engine's video source interface (the renderer is not rebuilt).
package com.cmcm.gl.engine.c3dengine.media.stream;

import android.content.res.AssetFileDescriptor;

import java.io.FileDescriptor;

public interface StreamSource {
    AssetFileDescriptor openAssetFileDescriptor();

    FileDescriptor openFileDescriptor();

    void closeStream();
}
