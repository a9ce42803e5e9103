/*
 * Lazily creates the application-wide AppComponent on first request, using double-checked locking
 * on a private monitor and a volatile field so every thread sees the same fully built instance.
 */
package hilt;

import app.bootstrap.AppComponent;
import bootstrap.HiltApplicationBase;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ApplicationComponentHolder implements GeneratedComponentManager<Object> {
    public volatile AppComponent component;
    public final ComponentSupplier componentBuilder;
    public final Object lock = new Object();

    public ApplicationComponentHolder(HiltApplicationBase.ApplicationModuleFactory applicationModuleFactory) {
        this.componentBuilder = applicationModuleFactory;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    // The cast always holds because the only constructor stores an
                    // ApplicationModuleFactory in this final field; that factory's application
                    // context seeds the module the component is built from.
                    HiltApplicationBase.ApplicationModuleFactory applicationModuleFactory = (HiltApplicationBase.ApplicationModuleFactory) this.componentBuilder;
                    ApplicationContextModule applicationContextModule = new ApplicationContextModule(applicationModuleFactory.applicationContext);
                    this.component = new AppComponent(applicationContextModule);
                }
            }
        }
        return this.component;
    }
}
