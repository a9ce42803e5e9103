package app.bootstrap;

import android.app.Application;

import app.analytics.ScreenViewTracker;
import com.quarebex.elbevex.MyMobileOfficeActivity;
import com.quarebex.elbevex.db.AppDatabase;

/**
 * Activity-level component built from one shared app component and singleton holder. Every
 * ScopedModule it returns reuses those same two references.
 */
public final class ActivityInjector extends BaseActivityComponent {
    public final AppComponent appComponent;
    public final SingletonHolder singletonComponent;

    public ActivityInjector(AppComponent appComponent, SingletonHolder singleton) {
        this.appComponent = appComponent;
        this.singletonComponent = singleton;
    }

    @Override
    public void injectActivity(MyMobileOfficeActivity activity) {
        activity.sharedPrefHelper = appComponent.provideSharedPrefHelper();
        activity.dataStore = appComponent.dataStoreProvider.get();
        Application application = oi.b_2.a(appComponent.appModule);
        // A new ScreenViewTracker is made on each injection, and only its application is set
        // before it goes to the activity.
        ScreenViewTracker analyticsHelper = new ScreenViewTracker();
        analyticsHelper.application = application;
        activity.analyticsHelper = analyticsHelper;
        activity.scope = appComponent.scopeProvider.get();
        activity.appUpdateManager = appComponent.analyticsProvider.get();
        AppDatabase db = appComponent.databaseProvider.get();
    }

    @Override
    public ri.b_2 b() {
        // The size 67 matches the number of entries added below. Change this literal and the
        // builder's when adding or removing a key.
        a.b_2.f(67, "expectedSize");
        ac.m_2.a_2 builder = new ac.m_2.a_2<>(67);
        // Every key maps to the same TRUE value, so only the set of keys varies.
        Boolean enabled = Boolean.TRUE;
        builder.b("dh.a", enabled);
        builder.b("dh.e", enabled);
        builder.b("dh.p", enabled);
        builder.b("dh.t", enabled);
        builder.b("dh.a0", enabled);
        builder.b("dh.e0", enabled);
        builder.b("lh.b", enabled);
        builder.b("nh.a", enabled);
        builder.b("gh.b", enabled);
        builder.b("nh.o", enabled);
        builder.b("jh.f", enabled);
        builder.b("jh.g", enabled);
        builder.b("eh.a", enabled);
        builder.b("eh.e", enabled);
        builder.b("lh.g", enabled);
        builder.b("lh.m", enabled);
        builder.b("mh.b", enabled);
        builder.b("fh.a", enabled);
        builder.b("gh.k", enabled);
        builder.b("gh.l", enabled);
        builder.b("gh.s", enabled);
        builder.b("gh.t", enabled);
        builder.b("gh.x", enabled);
        builder.b("gh.i0", enabled);
        builder.b("gh.m0", enabled);
        builder.b("gh.n0", enabled);
        builder.b("ih.a", enabled);
        builder.b("ih.f", enabled);
        builder.b("oh.c", enabled);
        builder.b("hh.a", enabled);
        builder.b("hh.h", enabled);
        builder.b("dh.i0", enabled);
        builder.b("fh.g", enabled);
        builder.b("dh.j0", enabled);
        builder.b("oh.f", enabled);
        builder.b("dh.q0", enabled);
        builder.b("dh.r0", enabled);
        builder.b("dh.w0", enabled);
        builder.b("ih.k", enabled);
        builder.b("ih.s", enabled);
        builder.b("jh.r", enabled);
        builder.b("dh.a1", enabled);
        builder.b("hh.u", enabled);
        builder.b("dh.d1", enabled);
        builder.b("nh.s", enabled);
        builder.b("dh.i1", enabled);
        builder.b("kh.a", enabled);
        builder.b("mh.j", enabled);
        builder.b("dh.j1", enabled);
        builder.b("kh.c", enabled);
        builder.b("gh.s0", enabled);
        builder.b("jh.z", enabled);
        builder.b("dh.v1", enabled);
        builder.b("lh.s", enabled);
        builder.b("dh.e2", enabled);
        builder.b("dh.k2", enabled);
        builder.b("nh.y", enabled);
        builder.b("nh.l0", enabled);
        builder.b("dh.l2", enabled);
        builder.b("kh.f", enabled);
        builder.b("dh.d3", enabled);
        builder.b("mh.t", enabled);
        builder.b("oh.i", enabled);
        builder.b("dh.m3", enabled);
        builder.b("gh.y0", enabled);
        builder.b("dh.p3", enabled);
        builder.b("ch.l", enabled);
        // The map is built once all 67 entries are in and is wrapped as is.
        ac.v_2 keys = builder.a();
        return new ri.b_2<>(keys);
    }

    @Override
    public mi.b_2 a() {
        // Each call rebuilds the key map through b() and creates a new ScopedModule. Nothing is
        // kept between calls.
        return new mi.b_2(b(), new ScopedModule(appComponent, singletonComponent));
    }

    @Override
    public ScopedModule d() {
        // Returns a new instance on every call, sharing this injector's component references.
        return new ScopedModule(appComponent, singletonComponent);
    }

    public static final class Defaults {
        public static final int NONE = 0;
    }
}
