/*
 * Shared failure listener for the preload task that logs the exception under the MobileVisionBase
 * tag with an error-preloading message.
 */
package vision.common;

import com.google.android.gms.tasks.OnFailureListener;

public final class PreloadErrorListener
    implements OnFailureListener
{
    public static final PreloadErrorListener INSTANCE = new PreloadErrorListener();

    @Override
    public final void onFailure(Exception exception) {
        MobileVisionBase.logger.e("MobileVisionBase", "Error preloading model resource", exception);
    }
}
