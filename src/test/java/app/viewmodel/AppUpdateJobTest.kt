package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 5: the store's update check as MyMobileOfficeActivity starts it, on Play's own fake store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateJobTest {
    @Test
    fun anAvailableUpdateStartsTheFlexibleFlowAndItsDownloadCompletesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val store = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
        val viewModel = AppUpdateViewModel(store)
        val info = store.appUpdateInfo
        info.addOnSuccessListener { AppUpdateResultListener(viewModel, activity, info)(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.isConfirmationDialogVisible) // remote config's default: the flexible flow
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        assertTrue(viewModel.uiState.value.updateCompleted)
    }
}
