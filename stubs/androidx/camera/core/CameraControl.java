/* Stand-in for CameraX's CameraControl (not served): the members app/scan calls. */
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);
}
