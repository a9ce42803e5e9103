/*
 * Callable passed as the preload step; it reads the shared logger field and returns null, doing no
 * other work.
 */
package vision.common;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

public final class PreloadCallable
    implements Callable
{
    public static final PreloadCallable INSTANCE = new PreloadCallable();
    @Override
    public final Object call() {
        GmsLogger gmsLogger = MobileVisionBase.logger;
        return null;
    }
}
