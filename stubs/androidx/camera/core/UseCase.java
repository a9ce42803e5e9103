/* Stand-in for CameraX's UseCase (not served): what a camera is bound for. */
package androidx.camera.core;

public abstract class UseCase {
}
