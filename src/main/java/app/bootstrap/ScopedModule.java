package app.bootstrap;

/**
 * Holds only the two component references it was constructed with.
 */
public final class ScopedModule implements li.a_2 {
    public final AppComponent appComponent;
    public final SingletonHolder singletonComponent;

    public ScopedModule(AppComponent appComponent, SingletonHolder singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

}
