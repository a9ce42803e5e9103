/*
 * Static initialization builds a logger tagged MLKitImageUtils and the one shared INSTANCE.
 */
package vision.common;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

@KeepForSdk
public final class ImageUtils
{
    public static final ImageUtils INSTANCE;

    static
    {
        new GmsLogger("MLKitImageUtils", "");
        INSTANCE = new ImageUtils();
    }
}
