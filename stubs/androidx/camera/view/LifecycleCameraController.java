/* Stand-in for CameraX's LifecycleCameraController (not served): the members app/scan calls. */
package androidx.camera.view;

import android.content.Context;

public final class LifecycleCameraController {
    private final Context context;

    public LifecycleCameraController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
