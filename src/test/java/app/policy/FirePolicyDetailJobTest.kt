/*
 * Runs FirePolicyDetailViewModel against StubSession through its own IntuneVolleyHttpManager. One
 * test loads a known policy, waits for the result and checks each derived section of the state.
 * The other loads an unknown policy and collects DaslErrorViewModel.errorFlow to see the no-data
 * error. StubSession.start is called inside each test; in the error test the collector is launched
 * first. stop runs after every test.
 */
package app.policy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor
import java.util.concurrent.CopyOnWriteArrayList

/** The fire policy details job (job 27) through the real view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirePolicyDetailJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh manager and view
     * model.
     */
    private val viewModel = FirePolicyDetailViewModel(ProductsHttpRequestFactory(app), manager)

    @After
    fun stop() = StubSession.stop()

    @Test
    fun aHomeownersPolicyFillsItsSections() {
        StubSession.start(app, manager)
        viewModel.load("AK-200", "2", multi = true)
        // Waits until endorsements have arrived and isLoaded reads false. The assertions below
        // then read a single snapshot of the state.
        waitFor { viewModel.state.value.endorsements.isNotEmpty() && !viewModel.state.value.isLoaded }

        val state = viewModel.state.value
        assertEquals("Policy 13-BB-2000-1-2", state.policyNumberText)
        assertEquals(FirePolicyDetailViewModel.PolicyType.BasicPolicy, state.policyType)
        assertEquals(
            listOf("Named Insured(s)", "Policy Number", "Policy Type", "Insured Address", "Effective Date", "Status", "Total Premium"),
            state.details.map { it.title })
        // The last detail row is Total Premium, and its subtitle is the formatted premium amount.
        assertEquals("$1,034.40", state.details.last().subtitle)
        assertEquals("John Smith", state.title)
        assertEquals(listOf("Limit" to "$250,000"), state.coverages!!.single().items.map { it.description to it.code })
        assertEquals(listOf("Home Alert Discount" to "$-40"), state.discounts.map { it.title to it.subtitle })
        assertEquals("FE-5320", state.endorsements.single().title)
        // no additional interest on the building: the section shows its not-returned row
        assertEquals(listOf(viewModel.notReturnedDetail), state.additionalInterests.toList())
    }

    @Test
    fun anUnknownPolicyReachesTheErrorChannel() {
        // The collector appends on an IO thread while the test thread reads, so a thread-safe list
        // is used.
        val errors = CopyOnWriteArrayList<DaslResponseBody.DaslError>()
        val collector = CoroutineScope(Dispatchers.IO)
        // Launched before start and load, so any error the load emits is collected.
        collector.launch { DaslErrorViewModel.errorFlow.collect { errors += it } }
        StubSession.start(app, manager)
        viewModel.load("AK-999", "1", multi = false)
        waitFor { errors.isNotEmpty() }
        // Cancels the collector so it does not keep running into the next test.
        collector.cancel()
        // single() also fails unless exactly one error arrived.
        assertEquals(DaslResponseBody.NO_DATA_ERROR_CODE, errors.single().errorCode)
    }
}
