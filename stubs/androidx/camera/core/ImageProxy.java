/* Stand-in for CameraX's ImageProxy (not served): the members app/scan calls. */
package androidx.camera.core;

import android.media.Image;

/** One camera frame handed to an analyzer; closing it lets the camera send the next. */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
