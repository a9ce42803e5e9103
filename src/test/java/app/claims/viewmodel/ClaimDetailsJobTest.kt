/*
 * Runs the claim detail request through the ClaimDetails view model and checks the values its
 * listener writes back. Before each test, setup starts the stub server, points SessionManager at
 * it, turns demo mode off and loads the server's index payload into SessionManager.mIndexTO. After
 * each test, the server is stopped. Each test builds a fresh view model with loadClaim, polls with
 * waitFor until the response has been handled, and then reads the view model's fields.
 */
package app.claims.viewmodel

import stubserver.StubSession.waitFor
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.GsonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The claim details job (as ClaimOverviewLoadEffect starts it) through the real view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClaimDetailsJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun pointAtStubServer() {
        // StubServer.start returns the base URL. The same value becomes the session's index URL
        // and the prefix of the direct index fetch below.
        val base = StubServer.start()
        SessionManager.indexUrl = base
        // SessionManager is a shared object whose values outlive a single test, so demo mode is
        // set explicitly instead of trusting its current value.
        SessionManager.isInDemoMode.value = false
        // The index is read with a plain URLConnection, outside the app's HTTP manager, with a
        // bearer header set. readText takes the whole body as one string.
        val index = URL("$base/amsCustomer-v2/index").openConnection().run {
            setRequestProperty("Authorization", "Bearer test")
            getInputStream().bufferedReader().readText()
        }
        SessionManager.mIndexTO = GsonUtil.createGson().fromJson(index, IndexResponseTO::class.java).payload
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * isLoading is set true before the request is sent. Otherwise the caller's wait for it to
     * become false could pass at once, before any response has arrived.
     */
    private fun loadClaim(claimId: String): ClaimDetails {
        val viewModel = ClaimDetails(ClaimsHttpRequestFactory(app), IntuneVolleyHttpManager(app, false))
        viewModel.isLoading.value = true
        // ClaimDetailsListener receives the response, and ClaimDetailsLauncher is given any token
        // renewal error.
        viewModel.httpManager.makeRequestWToken(
            viewModel.requestFactory.getClaimDetailRequest(claimId),
            ClaimDetailsListener(viewModel),
            "AgencyMobility-amsClaims",
            "demo/claims/detailsAuto.json",
            onTokenRenewalError = ClaimDetailsLauncher(viewModel),
        )
        return viewModel
    }

    @Test
    fun claimDetailsFillTheOverview() {
        val viewModel = loadClaim("CLM1")
        waitFor { !viewModel.isLoading.value }
        assertEquals("13-1A2B-3C4", viewModel.claimNumber.value)
        assertEquals("200 Main St Bloomington IL 61701", viewModel.locationOfLoss.value)
        assertEquals("John Smith", viewModel.involvedDriver.value)
        assertEquals("N", viewModel.catastropheLoss.value)
        // The expected loss date is built from today minus nine days in MM/dd/yyyy form, so the
        // assertion holds on whatever day the test runs.
        assertEquals(LocalDate.now().minusDays(9).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), viewModel.dateOfLoss.value)
        assertFalse(viewModel.claimNotFound.value)
    }

    @Test
    fun unknownClaimShowsClaimNotFound() {
        val viewModel = loadClaim("CLM404")
        // For CLM404 the wait is on claimNotFound rather than on isLoading. The claim number then
        // stays an empty string.
        waitFor { viewModel.claimNotFound.value }
        assertEquals("", viewModel.claimNumber.value)
    }
}
