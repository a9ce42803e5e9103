package app.viewmodel

import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.mmo.data.MmoSettingsStore
import com.quarebex.elbevex.db.cache.CacheDao
import kotlinx.coroutines.CoroutineScope

/**
 * Holds its dependencies only; it declares no members of its own.
 */
class CacheViewModel(
    private val cacheDao: CacheDao,
    private val coroutineScope: CoroutineScope,
    private val dataStore: MmoSettingsStore,
    private val preferences: ScreenViewTracker,
) : ViewModel() {

}
