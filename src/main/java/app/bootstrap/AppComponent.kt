package app.bootstrap

import app.transition.b0_2
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import app.data.DataStoreManager
import app.settings.AppSettings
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
import fk.f0_2
import fk.g0_2
import fk.u0_2
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * App singleton component.
 */
class AppComponent(
    @JvmField val appModule: oi.a_2,
) : BaseApplicationComponent() {
    @JvmField
    val appComponent: AppComponent = this
    /**
     * Each provider passes an id to SwitchingProvider; the id must match the branch in
     * SwitchingProvider.get() that builds that type.
     */
    @JvmField
    val databaseProvider: ri.c_2<AppDatabase> = ri.a_2.a(SwitchingProvider<AppDatabase>(this, 0))
    @JvmField
    val dataStoreProvider: ri.c_2<DataStoreManager> = ri.a_2.a(SwitchingProvider<DataStoreManager>(this, 1))
    @JvmField
    val scopeProvider: ri.c_2<f0_2> = ri.a_2.a(SwitchingProvider<f0_2>(this, 2))
    @JvmField
    val analyticsProvider: ri.c_2<tb.b_2> = ri.a_2.a(SwitchingProvider<tb.b_2>(this, 3))
    @JvmField
    val settingsProvider: ri.c_2<AppSettings> = ri.a_2.a(SwitchingProvider<AppSettings>(this, 4))
    @JvmField
    val recentlyAccessedCustomerDaoProvider: ri.c_2<RecentlyAccessedCustomerDao> =
        ri.a_2.a(SwitchingProvider<RecentlyAccessedCustomerDao>(this, 5))

    override fun activityComponentFactory(): ActivityComponentFactory {
        return ActivityComponentFactory(appComponent)
    }

    /**
     * The database is resolved first, then the data store and scope; the SharedPrefHelper built
     * here is not stored.
     */
    override fun injectElbeVexApplication(application: ElbeVexApplication) {
        application.database = databaseProvider.get()
        provideSharedPrefHelper()
        application.dataStore = dataStoreProvider.get()
        application.applicationScope = scopeProvider.get()
    }

    /**
     * One provider class serves every binding, picking a branch by id. An unknown id throws
     * AssertionError. The unchecked cast means T must match the id's type, or callers fail when
     * they use the result.
     */
    class SwitchingProvider<T>(@JvmField val component: AppComponent, @JvmField val id: Int) :
        ri.c_2<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return when (id) {
                0 -> {
                    val context: Context = component.appModule.a
                    p3.d_2.d(context)
                    if ("appDatabase".isBlank()) {
                        throw IllegalArgumentException(
                            "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                        )
                    }
                    val migrationContainer = androidx.room.q_2.d_2()
                    val executor: p.b_2 = p.c_2.d
                    val openHelperFactory = v7.g_2()
                    val systemService = context.getSystemService("activity")
                    // getSystemService("activity") is the ActivityManager service; if it is
                    // missing or another type, the cast yields null and TRUNCATE is chosen.
                    val manager = systemService as? ActivityManager
                    // Write-ahead logging unless the device reports low RAM
                    val journalMode = if (manager != null && !manager.isLowRamDevice) {
                        androidx.room.q_2.c_2.WRITE_AHEAD_LOGGING
                    } else {
                        androidx.room.q_2.c_2.TRUNCATE
                    }
                    // The same executor is passed in both executor positions.
                    val configuration = androidx.room.e_2(
                        context,
                        "appDatabase",
                        openHelperFactory,
                        migrationContainer,
                        ArrayList(),
                        journalMode,
                        executor,
                        executor,
                        false,
                        true,
                        LinkedHashSet(),
                        ArrayList(),
                        ArrayList()
                    )
                    // Locate the generated "<Name>_Impl" class next to AppDatabase
                    val fullPackage = AppDatabase::class.java.`package`!!.name
                    var canonicalName = AppDatabase::class.java.canonicalName!!
                    if (fullPackage.isNotEmpty()) {
                        // Example: canonical name "a.b.Outer.Inner" in package "a.b" becomes
                        // "Outer.Inner", then "Outer_Inner_Impl", loaded as
                        // "a.b.Outer_Inner_Impl". With an empty package nothing is stripped.
                        canonicalName = canonicalName.substring(fullPackage.length + 1)
                    }
                    val implName = canonicalName.replace('.', '_') + "_Impl"
                    // These three failures are rethrown as RuntimeException with a message naming
                    // AppDatabase; other reflection errors, such as a missing no-arg constructor,
                    // propagate unchanged.
                    val instance = try {
                        Class.forName(
                            if (fullPackage.isEmpty()) implName else "$fullPackage.$implName",
                            true,
                            AppDatabase::class.java.classLoader
                        ).getDeclaredConstructor().newInstance()
                    } catch (e: ClassNotFoundException) {
                        throw RuntimeException(
                            "Cannot find implementation for " + AppDatabase::class.java.canonicalName +
                                ". " + implName + " does not exist"
                        )
                    } catch (e: IllegalAccessException) {
                        throw RuntimeException("Cannot access the constructor " + AppDatabase::class.java.canonicalName)
                    } catch (e: InstantiationException) {
                        throw RuntimeException("Failed to create an instance of " + AppDatabase::class.java.canonicalName)
                    }
                    val database = instance as androidx.room.q_2
                    // The instance is configured before it is handed out; callers never see an
                    // unconfigured database.
                    database.init(configuration)
                    database as T
                }

                1 -> {
                    val context: Context = component.appModule.a
                    p3.d_2.d(context)
                    DataStoreManager(context) as T
                }

                2 -> g0_2.a(b0_2.b().A(u0_2.b)) as T
                3 -> {
                    val context: Context = component.appModule.a
                    p3.d_2.d(context)
                    // The class-level lock means only the first caller creates tb.d_2.a, using the
                    // application context when it is available and the given context otherwise;
                    // later calls reuse the stored value.
                    val holder = synchronized(tb.d_2::class.java) {
                        if (tb.d_2.a == null) {
                            tb.d_2.a = tb.r_2(h6.a_2(context.applicationContext ?: context))
                        }
                        tb.d_2.a
                    }
                    (holder.a.zza() as tb.b_2) as T
                }

                4 -> AppSettings() as T
                5 -> {
                    // Resolving this DAO resolves databaseProvider first, so it builds the
                    // database if that has not happened yet.
                    val database = component.databaseProvider.get()
                    val dao = database.recentlyAccessedCustomerDao()
                    p3.d_2.d(dao)
                    dao as T
                }

                else -> throw AssertionError(id)
            }
        }
    }

    fun provideSharedPrefHelper(): SharedPrefHelper {
        val context: Context = appModule.a
        p3.d_2.d(context)
        return SharedPrefHelper(context)
    }

    companion object {
        @JvmStatic
        fun provideCacheDao(component: AppComponent): CacheDao {
            // Also goes through databaseProvider, so it builds the database if needed before
            // returning the DAO.
            val database = component.databaseProvider.get()
            val dao = database.cacheDao()
            p3.d_2.d(dao)
            return dao
        }

        @JvmStatic
        fun provideClaimsHttpRequestFactory(component: AppComponent): ClaimsHttpRequestFactory {
            val application: Application = oi.b_2.a(component.appModule)
            return ClaimsHttpRequestFactory(application)
        }

        @JvmStatic
        fun provideCustomerHttpRequestFactory(component: AppComponent): CustomerHttpRequestFactory {
            val context: Context = component.appModule.a
            p3.d_2.d(context)
            return CustomerHttpRequestFactory(context)
        }

        @JvmStatic
        fun provideIntuneVolleyHttpManager(component: AppComponent): IntuneVolleyHttpManager {
            val application: Application = oi.b_2.a(component.appModule)
            val instance = IntuneHttpManagerFactory.getInstance(application)
            p3.d_2.d(instance)
            return instance
        }

        @JvmStatic
        fun provideProductsHttpRequestFactory(component: AppComponent): ProductsHttpRequestFactory {
            val context: Context = component.appModule.a
            p3.d_2.d(context)
            return ProductsHttpRequestFactory(context)
        }

        @JvmStatic
        fun provideSalesforceHttpRequestFactory(component: AppComponent): SalesforceHttpRequestFactory {
            val context: Context = component.appModule.a
            p3.d_2.d(context)
            return SalesforceHttpRequestFactory(context)
        }

        @JvmStatic
        fun provideValbeZaRequestFactory(component: AppComponent): ValbeZaRequestFactory {
            val context: Context = component.appModule.a
            p3.d_2.d(context)
            return ValbeZaRequestFactory(context)
        }
    }
}
