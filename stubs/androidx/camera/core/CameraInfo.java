/* Stand-in for CameraX's CameraInfo (not served): the members app/scan calls. */
package androidx.camera.core;

public interface CameraInfo {
    boolean hasFlashUnit();
}
