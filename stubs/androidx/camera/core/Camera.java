/*
 * Stand-in for CameraX (androidx.camera, not served by the registry): the members app/scan calls.
 * The machine has no camera; see androidx.camera.lifecycle.ProcessCameraProvider for where frames come from.
 */
package androidx.camera.core;

/** A bound camera: what it has and what it can be told. */
public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
