package app.bootstrap;

/**
 * Carries the app component and the singleton holder that built it; both fields are fixed at
 * construction.
 */
public final class ScopeHolder {
    public final AppComponent appComponent;
    public final SingletonHolder singletonComponent;

    public ScopeHolder(AppComponent appComponent, SingletonHolder singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

}
