/*
 * Keeps one Handler on the main looper, created on the first getInstance call. Messages with what
 * 0 are consumed after a null check on their payload under the shared lock, and a null payload
 * throws on the main thread. Other codes return false, so the Handler's own handleMessage then
 * runs.
 */
package os.mainthread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler {

    public static MainThreadHandler instance;
    public final Object lock = new Object();
    public final Handler handler;

    public MainThreadHandler() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        Payload payload = (Payload)msg.obj;
                        synchronized (lock) {
                            // A message without a payload is an error
                            if (payload == null) {
                                throw new NullPointerException();
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }


    public static MainThreadHandler getInstance() {
        if (instance == null) {
            instance = new MainThreadHandler();
        }
        return instance;
    }

    public static final class Payload {
    }
}
