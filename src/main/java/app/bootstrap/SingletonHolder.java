package app.bootstrap;

public final class SingletonHolder extends BaseSingletonComponent {
    public final AppComponent appComponent;
    /**
     * selfRef is always this object. b() passes it so each ScopeHolder points back to this holder.
     */
    public final SingletonHolder selfRef = this;
    public final ri.c_2<ji.a_2> provider;

    public SingletonHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The provider is created once here, and a() delegates to it on every call.
        this.provider = ri.a_2.a(new NewInstanceProvider<ji.a_2>());
    }

    public static final class NewInstanceProvider<T> implements ri.c_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            return (T) new mi.f_2();
        }
    }

    @Override
    public ji.a_2 a() {
        return provider.get();
    }

    @Override
    public ScopeHolder b() {
        return new ScopeHolder(appComponent, selfRef);
    }
}
