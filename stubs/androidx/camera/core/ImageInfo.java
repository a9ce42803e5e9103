/* Stand-in for CameraX's ImageInfo (not served): the members app/scan calls. */
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
