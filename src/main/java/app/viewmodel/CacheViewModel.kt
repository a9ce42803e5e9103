package app.viewmodel

import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.mmo.data.MmoSettingsStore
import com.quarebex.elbevex.db.cache.CacheDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The login screen's view model (LoginViewModel): the login handler reads these members, and
 * accepting the EULA goes through it.
 */
class CacheViewModel(
    @JvmField val cacheDao: CacheDao,
    val coroutineScope: CoroutineScope,
    val mmoSettingsStore: MmoSettingsStore,
    val preferences: ScreenViewTracker,
) : ViewModel() {

    /** Runs once a sign-in has its token (set by MyMobileOfficeActivity.ensureSignedIn). */
    var complianceCallback: (() -> Unit)? = null

    /** Stores that the agreement was seen and accepted; the start then goes on to login. */
    fun acceptEula() {
        coroutineScope.launch { mmoSettingsStore.storeSawAndAgreedEulaAction() }
    }
}
