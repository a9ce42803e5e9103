/*
 * Checks DocumentUploadViewModel's upload of claim photos: how many photos are counted for
 * sending, which ones leave the list, and whether the whole upload ends marked complete. One
 * IntuneVolleyHttpManager is shared by the view model and by StubSession, which is started before
 * and stopped after each test. takePhoto adds items straight into the view model's documents list.
 * Each test then calls uploadDocuments and polls with waitFor.
 */
package app.claims.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.claims.viewmodel.DocumentItem.UploadStatus
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** Uploading claim photos through the real view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentUploadJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    /**
     * JUnit creates a new instance of the class for each test, so every test gets its own view
     * model and manager.
     */
    private val viewModel = DocumentUploadViewModel(ScreenViewTracker(app), ClaimsHttpRequestFactory(app), manager)

    @Before
    fun start() = StubSession.start(app, manager)

    @After
    fun stop() = StubSession.stop()

    /** As the screen adds a photo: the description typed first, then the captured JPEG. */
    private fun takePhoto(description: String, size: Int = 100) {
        // The item is added to the list already held in documents, changing it in place rather
        // than setting a new list.
        viewModel.documents.value!!.add(DocumentItem().apply {
            this.description = description
            bytes = ByteArray(size)
            // An item is marked TOO_BIG when size / 125000 exceeds 17. The default 100 bytes gives
            // 0.0008 and stays unmarked, while 2,500,000 gives 20 and is marked.
            if (size / 125000f > 17f) status = UploadStatus.TOO_BIG
        })
    }

    @Test
    fun uploadedPhotosLeaveTheListAndTheUploadCompletes() {
        viewModel.claimId = "CLM1"
        takePhoto("Front bumper")
        takePhoto("Rear door")
        viewModel.uploadDocuments()
        // The count is read right after uploadDocuments returns, with no wait, so it is already
        // set by the time the call returns.
        assertEquals(2, viewModel.totalDocuments.value)
        waitFor { viewModel.uploadComplete.value == true }
        assertEquals(0, viewModel.documents.value!!.size)
    }

    @Test
    fun failedUploadStaysAsErredAndTooBigIsNotSent() {
        viewModel.claimId = "CLM404"
        takePhoto("Hood")
        takePhoto("Huge", size = 2_500_000)
        viewModel.uploadDocuments()
        // Only one of the two photos is counted, because the TOO_BIG item is left out of the
        // total.
        assertEquals(1, viewModel.totalDocuments.value)
        waitFor { viewModel.documents.value!![0].status == UploadStatus.ERRED }
        // After the failure, both items stay in the list in the order they were added: the sent
        // one as ERRED, the oversized one still TOO_BIG.
        assertEquals(listOf(UploadStatus.ERRED, UploadStatus.TOO_BIG), viewModel.documents.value!!.map { it.status })
        assertEquals(false, viewModel.uploadComplete.value)
    }
}
