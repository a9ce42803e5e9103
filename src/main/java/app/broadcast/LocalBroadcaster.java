/*
 * Keeps one lazily created, process-wide instance tied to the application context; send()
 * restricts each intent to this package before broadcasting it.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Sends broadcasts that only this app's own receivers get.
 */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;
    private final Context context;

    private LocalBroadcaster(Context context) {
        // Keeping the application context means the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcaster(context);
        }
        return instance;
    }

    public void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
