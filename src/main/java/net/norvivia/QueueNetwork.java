/*
 * Owns one request queue, which is built and started at construction on the given looper and
 * stopped on shutdown.
 */
package net.norvivia;

import android.app.Application;
import android.os.Looper;

import com.android.volley.RequestQueue;

import java.net.HttpURLConnection;

import httpcore.HttpManager;

public final class QueueNetwork implements HttpManager {
    public final RequestQueue queue;

    public QueueNetwork(Application app, Looper looper) {
        this.queue = RequestQueues.newRequestQueue(app, null, looper);
        // This static switch turns off automatic redirects by default for every HttpURLConnection
        // created afterwards in the process.
        HttpURLConnection.setFollowRedirects(false);
    }

    @Override
    public final void shutdown() {
        this.queue.stop();
    }
}
