package app.bootstrap;

import android.content.Context;

import com.quarebex.elbevex.MyMobileOfficeActivity;

public final class ContextInjector implements e.b_2 {
    public final GeneratedComponentActivity application;

    public ContextInjector(GeneratedComponentActivity application) {
        this.application = application;
    }

    @Override
    public void a(Context context) {
        GeneratedComponentActivity hilt_application = application;
        // The flag is set before injecting, so later calls return early even if injection throws.
        if (!hilt_application.injected) {
            hilt_application.injected = true;
            ((ActivityMembersInjector) hilt_application.a()).injectActivity((MyMobileOfficeActivity) hilt_application);
        }
    }
}
