package app.bootstrap;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Carries the app component and the singleton holder that built it; both fields are fixed at
 * construction. Builds the activity component for one activity.
 */
public final class ScopeHolder implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final SingletonHolder singletonComponent;
    public Activity activity;

    public ScopeHolder(AppComponent appComponent, SingletonHolder singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ScopeHolder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityInjector build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityInjector(appComponent, singletonComponent);
    }
}
