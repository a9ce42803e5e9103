/*
 * Builds and starts a request queue that reads through a disk cache under the app's cache
 * directory. Network calls go through a BasicNetwork over the given stack, or over a
 * TLS-configured HurlStack when none is given. Responses are delivered on the given looper's
 * thread, which defaults to the main thread.
 */
package net.norvivia;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.quarebex.elbevex.utils.AppLogger;

import httpclient.TlsSocketFactory;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public final class RequestQueues {
    public static RequestQueue newRequestQueue(Application app, BaseHttpStack httpStack, Looper looper) {
        // Cache files live in a volley subfolder of the app cache directory, which the system may
        // clear at any time.
        File cacheDir = new File(app.getCacheDir(), "volley");

        try {
            String packageName = app.getPackageName();
            int versionCode = app.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Every branch assigns a stack, so httpStack is never null past this block; only a failed
        // TLS factory falls back to an ApiResponse with the default TLS settings.
        if (httpStack == null) {
            try {
                // Constructing the factory can throw either of the two checked exceptions caught
                // below, and both paths log the same tag and message.
                TlsSocketFactory socketFactory = new TlsSocketFactory();
                httpStack = new HurlStack(null, socketFactory);
            } catch (NoSuchAlgorithmException e) {
                AppLogger.logError("HttpCore", "Unable to create custom TLSSocketFactory.  Using default", e);
                httpStack = new ApiResponse();
            } catch (KeyManagementException e2) {
                AppLogger.logError("HttpCore", "Unable to create custom TLSSocketFactory.  Using default", e2);
                httpStack = new ApiResponse();
            }
        }
        BasicNetwork basicNetwork = new BasicNetwork(httpStack);
        // A null looper means response callbacks run on the main thread.
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        Handler handler = new Handler(looper);
        ExecutorDelivery executorDelivery = new ExecutorDelivery(handler);
        DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir);
        // The 4 sets how many network dispatcher threads run requests in parallel alongside the
        // single cache dispatcher.
        RequestQueue requestQueue = new RequestQueue(diskBasedCache, basicNetwork, 4, executorDelivery);
        // Stops any running dispatchers, then starts the cache dispatcher and every network dispatcher.
        requestQueue.start();
        return requestQueue;
    }
}
