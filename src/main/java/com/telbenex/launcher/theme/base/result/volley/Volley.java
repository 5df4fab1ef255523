/*
 * Builds started Volley request queues from a cache, an HTTP stack and a network, and keeps one
 * shared queue. Each overload passes null for whatever it leaves out, and null parts are filled
 * with defaults: a DiskBasedCache in the app cache dir under "volley" and a BasicNetwork over the
 * chosen stack.
 */
package com.telbenex.launcher.theme.base.result.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.RequestQueue;
import com.android.volley.Network;
import com.android.volley.Cache;

import java.io.File;

public class Volley {
	
    private static final String CACHE_DIR = "volley";
    /**
     * Created by the first getRequestQueue call and reused after that, for as long as the class
     * stays loaded.
     */
    private static RequestQueue requestQueue = null;
	
    public static HttpStack createHttpStack(Context context, HttpStack stack) {
        // This fallback user agent is kept if the package lookup fails. It only takes effect in
        // the HttpClientStack branch.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        
        // A stack passed in by the caller is returned unchanged. Otherwise HurlStack is used on
        // Gingerbread and later, and HttpClientStack before that.
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }
        
        return stack;
    }
    
    public static RequestQueue getRequestQueue(Context context) {  
    	if (requestQueue == null) {
    		requestQueue = newRequestQueue(context);
    	}
        return requestQueue;  
    }  
    
    public static RequestQueue newRequestQueue(Context context) {
    	return newRequestQueue(context, null, null, null);
    }
    
    public static RequestQueue newRequestQueue(Context context, HttpStack httpStack, Network network) {
    	return newRequestQueue(context, httpStack, network, null);
    }
	
    public static RequestQueue newRequestQueue(Context context, HttpStack stack, Network network, Cache cache) {
    	if (cache == null) {
    		File cacheDir = new File(context.getCacheDir(), CACHE_DIR);
    		cache = new DiskBasedCache(cacheDir);
    	}
    	
    	stack = createHttpStack(context, stack);

    	
    	if (network == null) {
    		network = new BasicNetwork(stack);
    	}

    	RequestQueue queue = new RequestQueue(cache, network);
    	// The queue is started before it is returned, so callers can add requests to it right
    	// away.
    	queue.start();

    	return queue;
    }

}
