/*
 * Listener that injects the activity the first time a context becomes available, guarded by the
 * activity's injected flag.
 */
package app.bootstrap;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quarebex.elbevex.MyMobileOfficeActivity;

public final class ContextInjector implements OnContextAvailableListener {
    public final GeneratedComponentActivity application;

    public ContextInjector(GeneratedComponentActivity application) {
        this.application = application;
    }

    @Override
    public void onContextAvailable(Context context) {
        GeneratedComponentActivity hilt_application = application;
        // The flag is set before injecting, so a later context callback, or a retry after
        // injectActivity throws, does not inject again.
        if (!hilt_application.injected) {
            hilt_application.injected = true;
            ((ActivityMembersInjector) hilt_application.generatedComponent()).injectActivity((MyMobileOfficeActivity) hilt_application);
        }
    }
}
