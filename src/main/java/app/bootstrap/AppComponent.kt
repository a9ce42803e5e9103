/*
 * Dagger/Hilt singleton component that builds app-wide objects and fills the application's fields.
 * Each singleton field wraps a SwitchingProvider in DoubleCheck, so its numbered branch in
 * SwitchingProvider.get runs once and later get() calls return the cached instance.
 * injectApplication pulls the database, settings store and coroutine scope into
 * ElbeVexApplication. The companion's static methods build network factories and the cache DAO
 * from the same context module. ActivityComponentFactory passes this component on to each
 * activity-retained component.
 */
package app.bootstrap

import android.app.Application
import android.content.Context
import app.events.EventListContainer
import app.mmo.data.MmoSettingsStore
import androidx.room.Room
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.CacheDao
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomerDao
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.intune.IntuneHttpManagerFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * App singleton component.
 */
class AppComponent(
    @JvmField val appModule: ApplicationContextModule,
) : BaseApplicationComponent() {
    /**
     * Self-reference handed to ActivityComponentFactory; it is always the same object as this.
     */
    @JvmField
    val appComponent: AppComponent = this
    /**
     * The database is built on the first get() and then shared, including by the DAO provider with
     * id 5 and by provideCacheDao.
     */
    @JvmField
    val databaseProvider: Provider<AppDatabase> = DoubleCheck.provider<AppDatabase>(SwitchingProvider<AppDatabase>(this, 0))
    @JvmField
    val dataStoreProvider: Provider<MmoSettingsStore> = DoubleCheck.provider<MmoSettingsStore>(SwitchingProvider<MmoSettingsStore>(this, 1))
    /**
     * SupervisorJob means a failing child coroutine does not cancel its siblings or the scope;
     * work runs on Dispatchers.IO.
     */
    @JvmField
    val scopeProvider: Provider<CoroutineScope> = DoubleCheck.provider<CoroutineScope>(SwitchingProvider<CoroutineScope>(this, 2))
    /**
     * Holds the Play Core AppUpdateManager built in case 3, not an analytics object.
     */
    @JvmField
    val analyticsProvider: Provider<AppUpdateManager> = DoubleCheck.provider<AppUpdateManager>(SwitchingProvider<AppUpdateManager>(this, 3))
    @JvmField
    val eventListContainerProvider: Provider<EventListContainer> = DoubleCheck.provider<EventListContainer>(SwitchingProvider<EventListContainer>(this, 4))
    @JvmField
    val recentlyAccessedCustomerDaoProvider: Provider<RecentlyAccessedCustomerDao> =
        DoubleCheck.provider<RecentlyAccessedCustomerDao>(SwitchingProvider<RecentlyAccessedCustomerDao>(this, 5))

    /**
     * Each call returns a new factory that keeps only the component reference.
     */
    override fun retainedComponentBuilder(): ActivityComponentFactory {
        return ActivityComponentFactory(appComponent)
    }

    /**
     * Fills the application's fields from the memoized providers; a second call assigns the same
     * database, store and scope instances again.
     */
    override fun injectApplication(application: ElbeVexApplication) {
        application.database = databaseProvider.get()
        provideSharedPrefHelper()
        application.appScopeHolder = dataStoreProvider.get()
        application.appScope = scopeProvider.get()
    }

    /**
     * One provider class serves every singleton field: id picks the branch in get() and must match
     * the index given in that field's initializer (0 database through 5 DAO). An unknown id throws
     * AssertionError.
     */
    class SwitchingProvider<T>(@JvmField val component: AppComponent, @JvmField val id: Int) :
        Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return when (id) {
                0 -> {
                    // checkNotNullFromProvides throws if the context module returns null; the same
                    // check guards each context lookup below.
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // Room finds the generated AppDatabase_Impl next to AppDatabase, and uses
                    // write-ahead logging unless the device reports low RAM.
                    val database = Room.databaseBuilder(context, AppDatabase::class.java, "appDatabase").build()
                    // Unchecked cast: because of erasure, an id that does not match the field's
                    // type only fails later where the caller uses the value.
                    database as T
                }

                1 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    Preconditions.checkNotNullFromProvides(context)
                    MmoSettingsStore(context) as T
                }

                2 -> CoroutineScope(SupervisorJob().plus(Dispatchers.IO)) as T
                3 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    Preconditions.checkNotNullFromProvides(context)
                    AppUpdateManagerFactory.create(context) as T
                }

                4 -> EventListContainer() as T
                5 -> {
                    // Reuses the memoized database instead of building another, so the DAO belongs
                    // to the same AppDatabase instance.
                    val database = component.databaseProvider.get()
                    val dao = database.recentlyAccessedCustomerDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }

                else -> throw AssertionError(id)
            }
        }
    }

    /**
     * Not memoized: each call builds a new SharedPrefHelper over the application context.
     */
    fun provideSharedPrefHelper(): SharedPrefHelper {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        Preconditions.checkNotNullFromProvides(context)
        return SharedPrefHelper(context)
    }

    /**
     * Nothing here is cached by this component; each call runs its factory or constructor again,
     * and only provideCacheDao reaches shared state through the memoized database.
     */
    companion object {
        @JvmStatic
        fun provideCacheDao(component: AppComponent): CacheDao {
            val database = component.databaseProvider.get()
            val dao = database.cacheDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun provideClaimsHttpRequestFactory(component: AppComponent): ClaimsHttpRequestFactory {
            // This factory and provideIntuneHttpManager receive the Application object rather than
            // a plain Context.
            val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
            return ClaimsHttpRequestFactory(application)
        }

        @JvmStatic
        fun provideCustomerHttpRequestFactory(component: AppComponent): CustomerHttpRequestFactory {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
            Preconditions.checkNotNullFromProvides(context)
            return CustomerHttpRequestFactory(context)
        }

        @JvmStatic
        fun provideIntuneHttpManager(component: AppComponent): IntuneVolleyHttpManager {
            val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
            // Any reuse of the instance is up to IntuneHttpManagerFactory.getInstance; a null
            // result makes checkNotNullFromProvides throw.
            val instance = IntuneHttpManagerFactory.getInstance(application)
            Preconditions.checkNotNullFromProvides(instance)
            return instance
        }

        @JvmStatic
        fun provideProductsHttpRequestFactory(component: AppComponent): ProductsHttpRequestFactory {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
            Preconditions.checkNotNullFromProvides(context)
            return ProductsHttpRequestFactory(context)
        }

        @JvmStatic
        fun provideSalesforceHttpRequestFactory(component: AppComponent): SalesforceHttpRequestFactory {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
            Preconditions.checkNotNullFromProvides(context)
            return SalesforceHttpRequestFactory(context)
        }

        @JvmStatic
        fun provideValbeZaRequestFactory(component: AppComponent): ValbeZaRequestFactory {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
            Preconditions.checkNotNullFromProvides(context)
            return ValbeZaRequestFactory(context)
        }
    }
}

/**
 * Builds the activity-retained component (SingletonHolder) from the app component; Hilt asks for
 * one per activity that survives configuration changes.
 */
class ActivityComponentFactory(@JvmField val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
    /**
     * Must be set through savedStateHandleHolder() before build() is called, otherwise build()
     * throws IllegalStateException.
     */
    @JvmField
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityComponentFactory {
        // Preconditions.checkNotNull rejects a null holder with a NullPointerException, so the
        // field is never reset to null here.
        savedStateHandleHolder = Preconditions.checkNotNull(holder)
        return this
    }

    override fun build(): SingletonHolder {
        checkNotNull(savedStateHandleHolder) { SavedStateHandleHolder::class.java.canonicalName + " must be set" }
        // The holder is only checked, not passed on: the SingletonHolder is built from the app
        // component alone.
        return SingletonHolder(appComponent)
    }
}
