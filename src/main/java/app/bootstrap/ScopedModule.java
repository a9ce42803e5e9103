/*
 * Fluent builder for the view-model component: each setter rejects null through checkNotNull and
 * returns this so calls chain, and build() checks both values before creating an
 * ApplicationComponent. ActivityInjector makes a new instance per request, so values set on one
 * builder are never seen by another.
 */
package app.bootstrap;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Holds the two component references it was constructed with, and builds the view-model
 * component for one SavedStateHandle.
 */
public final class ScopedModule implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final SingletonHolder singletonComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ScopedModule(AppComponent appComponent, SingletonHolder singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ScopedModule savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ScopedModule viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ApplicationComponent build() {
        // If either setter was skipped, build() throws IllegalStateException; the lifecycle is
        // required here but only the handle is passed on.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ApplicationComponent(appComponent, singletonComponent, savedStateHandle);
    }
}
