/*
 * Application base that creates the app-wide AppComponent through Hilt's
 * ApplicationComponentManager and injects itself once. The supplier builds AppComponent around an
 * ApplicationContextModule wrapping this application, and generatedComponent() returns whatever
 * the manager holds. inject() casts this to ElbeVexApplication, so it only works from that
 * subclass.
 */
package app.bootstrap;

import com.microsoft.intune.mam.client.app.MAMApplication;
import com.quarebex.elbevex.ElbeVexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingApplication extends MAMApplication implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(InjectingApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // Setting the flag first means repeated calls, even one after a failed injection, never
        // inject twice.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((ElbeVexApplication) this);
        }
    }
}
