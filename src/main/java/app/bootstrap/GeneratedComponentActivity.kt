package app.bootstrap

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

/**
 * Base activity that holds the activity component manager and the retained
 * saved-state holder.
 */
abstract class GeneratedComponentActivity : i.c_2(), qi.b_2 {
    /**
     * Set in onMAMCreate; its field a is cleared again in onMAMDestroy.
     */
    @JvmField
    var viewModelHolder: ni.f_2? = null

    /**
     * Volatile so the unlocked null check in componentManager() sees a fully published instance.
     */
    @Volatile
    @JvmField
    var componentManager: ni.a_2? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered from the constructor so the listener is attached before the activity's
        // context becomes available.
        addOnContextAvailableListener(ActivityContextAvailableListener(this))
    }

    /**
     * Returns the component held by the activity component manager.
     */
    final override fun a(): Any {
        return componentManager().a()
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val base = super.getDefaultViewModelProviderFactory()
        val factories = (a.b_2.p(mi.a_2::class.java, this) as mi.a_2).a()
        return mi.c_2(
            factories.a,
            base,
            factories.b
        )
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and only one
     * instance is created.
     */
    fun componentManager(): ni.a_2 {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ni.a_2(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onMAMCreate(bundle: Bundle?) {
        super.onMAMCreate(bundle)
        // Applies only when the application implements qi.b_2; otherwise viewModelHolder stays
        // null and onMAMDestroy does nothing.
        if (application is qi.b_2) {
            val saveableStateRegistry = componentManager().n
            val savedStateHandle = saveableStateRegistry.d
            val factory = ni.b_2(saveableStateRegistry.e)
            val provider = y6.c_2(
                savedStateHandle.viewModelStore,
                factory,
                savedStateHandle.defaultViewModelCreationExtras
            )
            val modelClass = ni.c_2.b_2::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key has the same form ViewModelProvider uses for get(modelClass), so a lookup by
            // class finds this same instance.
            val holder = (provider.a(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                modelClass
            ) as ni.c_2.b_2).b
            this.viewModelHolder = holder

            // Filled only when empty, so a holder that already has extras keeps them.
            if (holder.a == null) {
                holder.a = defaultViewModelCreationExtras
            }
        }
    }

    final override fun onMAMDestroy() {
        super.onMAMDestroy()
        val viewModelHolder = this.viewModelHolder
        if (viewModelHolder != null) {
            // Cleared so the holder no longer keeps this activity's creation extras after it is
            // destroyed.
            viewModelHolder.a = null
        }
    }
}
