package app.bootstrap

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.microsoft.intune.mam.client.support.v7.app.MAMAppCompatActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base activity that holds the activity component manager and the retained
 * saved-state holder.
 */
abstract class GeneratedComponentActivity : MAMAppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully published instance.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered from the constructor so the listener is attached before the activity's
        // context becomes available.
        addOnContextAvailableListener(ContextInjector(this))
    }

    /**
     * Returns the component held by the activity component manager.
     */
    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and only one
     * instance is created.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onMAMCreate(bundle: Bundle?) {
        super.onMAMCreate(bundle)
        // Applies only when the application is a Hilt component manager. The retained saved-state
        // holder gets this activity's creation extras if it has none yet.
        if (application is GeneratedComponentManager<*>) {
            componentManager().initSavedStateHandleHolders()
        }
    }

    final override fun onMAMDestroy() {
        super.onMAMDestroy()
        // Cleared so the holder no longer keeps this activity's creation extras after it is
        // destroyed.
        componentManager().clearSavedStateHandleHolders()
    }
}
