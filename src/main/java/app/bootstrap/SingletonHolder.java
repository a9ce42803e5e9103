package app.bootstrap;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SingletonHolder extends BaseSingletonComponent {
    public final AppComponent appComponent;
    /**
     * selfRef is always this object. activityComponentBuilder() passes it so each ScopeHolder
     * points back to this holder.
     */
    public final SingletonHolder selfRef = this;
    public final Provider<ActivityRetainedLifecycle> provider;

    public SingletonHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The provider is created once here, and getActivityRetainedLifecycle() delegates to it on
        // every call.
        this.provider = DoubleCheck.provider(new NewInstanceProvider<ActivityRetainedLifecycle>());
    }

    public static final class NewInstanceProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return provider.get();
    }

    @Override
    public ScopeHolder activityComponentBuilder() {
        return new ScopeHolder(appComponent, selfRef);
    }
}
