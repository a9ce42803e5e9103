/* Stand-in for CameraX's Preview (not served): the members app/scan calls. The stand-in camera draws nothing. */
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where the preview's frames would be drawn. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
