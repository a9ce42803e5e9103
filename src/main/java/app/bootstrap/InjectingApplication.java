package app.bootstrap;

import com.quarebex.elbevex.ElbeVexApplication;

public abstract class InjectingApplication extends com.microsoft.intune.mam.client.app.w_2 implements qi.b_2 {
    public boolean injected = false;

    public final ni.d_2 componentManager = new ni.d_2(new ni.e_2() {});

    @Override
    public final Object a() {
        return componentManager.a();
    }

    public final void inject() {
        // The flag is set first, so a repeated inject() call, even one made during injection, does
        // nothing.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) a()).injectApplication((ElbeVexApplication) this);
        }
    }
}
