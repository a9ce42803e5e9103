package app.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.quarebex.elbevex.MyMobileOfficeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 5: the store's update check as MyMobileOfficeActivity starts it, on Play's own fake store. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateJobTest {
    @Test
    fun anAvailableUpdateStartsTheFlexibleFlowAndIsInstalledOnceDownloaded() {
        val start = Robolectric.buildActivity(MyMobileOfficeActivity::class.java)
        val store = FakeAppUpdateManager(start.get()).apply { setUpdateAvailable(2) }
        // the activity's update view model, on the fake store in place of the device's
        ViewModelProvider(start.get(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = AppUpdateViewModel(store) as T
        })[AppUpdateViewModel::class.java]
        start.setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.isConfirmationDialogVisible) // remote config's default: the flexible flow
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.isInstallSplashScreenVisible) // completeUpdate: the download is installed
        start.pause().stop().destroy()
    }
}
