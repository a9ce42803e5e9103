/*
 * Lazily builds one ActivityInjector per holder and caches it in a volatile field. A
 * double-checked lock on a private monitor makes concurrent callers of generatedComponent share a
 * single instance. createComponent gets an ActivityComponentBuilder through the ActivityEntryPoint
 * looked up for componentFactory, then passes that builder's app and retained components to the
 * injector. When the activity's Application is not a generated component manager, it throws
 * instead of building anything.
 */
package hilt;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import bootstrap.ActivityComponentBuilder;
import app.bootstrap.ActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityComponentHolder implements GeneratedComponentManager<Object> {
    public final ComponentActivityOwner componentFactory;
    public volatile ActivityInjector component;
    public final Activity activity;
    public final Object lock = new Object();

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException for any activity that is not a ComponentActivity, so
        // construction itself rejects plain activities.
        this.componentFactory = new ComponentActivityOwner((ComponentActivity) activity);
    }

    public final ActivityInjector createComponent() {
        ActivityComponentBuilder componentBuilder;
        Activity activity = this.activity;
        if (activity.getApplication() instanceof GeneratedComponentManager) {
            componentBuilder = ((ActivityEntryPoint) a.b_2.p(ActivityEntryPoint.class, this.componentFactory)).activityComponentBuilder();
            return new ActivityInjector(componentBuilder.appComponent, componentBuilder.retainedComponent);
        }
        StringBuilder sb = new StringBuilder("Hilt Activity must be attached to an @HiltAndroidApp Application. ");
        // An exact Application class means no custom application class was registered, so the
        // message gives a manifest hint; for any subclass it names the class found.
        if (Application.class.equals(activity.getApplication().getClass())) {
            sb.append("Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?");
        } else {
            sb.append("Found: ");
            sb.append(activity.getApplication().getClass());
        }
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    // Gives access to the activity component builder from the retained component.
    public interface ActivityEntryPoint {
        ActivityComponentBuilder activityComponentBuilder();
    }
}
