/*
 * Renders a NavHost that starts on a client's policy account summary. The policy list, auto
 * details and fire details destinations are wired to real view models sharing one
 * StubSession-backed IntuneVolleyHttpManager. Tests tap rows and wait for text taken from the stub
 * server's responses. The last test skips the UI. It parses an auto detail body and passes it
 * straight to AutoPolicyDetailResponseListener to check the toolbar title when no vehicle is
 * returned.
 */
package app.policy

import android.app.Application
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.navigation.AutoDetailsRoute
import app.navigation.ClaimsDetailComposable
import app.navigation.FireDetailsComposable
import app.navigation.FireDetailsRoute
import app.navigation.PolicyAccountsComposable
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.network.amsproducts.policies.AutoPolicyDetailTO
import com.quarebex.elbevex.utils.GsonUtil
import http.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import snackbar.SnackbarManager
import stubserver.StubSession

/** Jobs 24, 25 and 27: a customer's policy list, and from it the auto and the fire policy details, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PolicyScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val products = ProductsHttpRequestFactory(app)
    private val tracker = ScreenViewTracker(app)

    @After
    fun stop() = StubSession.stop()

    /**
     * The session starts before composition, so the list's first requests reach the stub server.
     */
    private fun showPolicies(clientId: String) {
        StubSession.start(app, manager)
        val policies = PolicyListViewModel(products, manager)
        compose.setContent {
            val navController = rememberNavController()
            // The start route carries the client id, the protected flag and an email. The ID card
            // dialog later offers that email.
            NavHost(navController, "accountSummary?Client_Id_Key=$clientId&Protected_Person_key=false&email=john.smith@mail.example") {
                val list = PolicyAccountsComposable(navController, tracker)
                // One PolicyListViewModel, created outside composition, is shared by every
                // composition of the list destination.
                composable(PolicyAccountsRoute.routeWithArgs, PolicyAccountsRoute.arguments) { list(it, policies) }
                val auto = ClaimsDetailComposable(navController, tracker)
                // remember keeps a single view model across recompositions of that destination's
                // entry.
                composable(AutoDetailsRoute.routeWithArgs, AutoDetailsRoute.arguments) { auto(it, remember { AutoPolicyViewModel(manager, tracker, products) }) }
                val fire = FireDetailsComposable(navController, tracker)
                composable(FireDetailsRoute.routeWithArgs, FireDetailsRoute.arguments) { fire(it, remember { FirePolicyDetailViewModel(products, manager) }) }
            }
        }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theFireRowOpensTheFirePolicy() {
        showPolicies("C1")
        waitForText("12 Oak St, Bloomington IL")
        compose.onNodeWithText("12 Oak St, Bloomington IL").performClick()

        waitForText("Policy 13-BB-2000-1")
        compose.onNodeWithText("Status: In Force").assertExists()
    }

    @Test
    fun theAutoRowOpensTheAutoPolicyAndItsIdCardIsSent() {
        showPolicies("C1")
        waitForText("2019 Honda Civic")
        compose.onNodeWithText("2019 Honda Civic").performClick()

        waitForText("Policy 100 1000-A01-13")
        compose.onNodeWithText("2HGFC2F59KH000001").assertExists()
        // The newline matches the button label exactly as it is set, on two lines.
        compose.onNodeWithText("Send\nID Card").performClick()
        // the dialog offers the customer's e-mail from the policy list
        compose.onNodeWithText("Send").performClick()
        compose.waitForIdle()
        // SnackbarManager.messages holds every posted message. The test passes once any of them is
        // the success text, polling for up to 30 s.
        compose.waitUntil(30_000) { SnackbarManager.messages.value.any { it.message == "Success! ID card sent!" } }
    }

    @Test
    fun aCustomerWithoutPoliciesSeesTheEmptyMessage() {
        // Client C2 has no policies on the stub server, so the list shows its empty message.
        showPolicies("C2")
        waitForText("This account does not have any Active Policies or Accounts.")
    }

    /** A policy whose risk model list came back empty still gets its title, not a crash on a vehicle that isn't there. */
    @Test
    fun anAutoPolicyWithNoVehicleStillGetsItsTitle() {
        val viewModel = AutoPolicyViewModel(manager, tracker, products)
        // insurableRiskModel is an empty array, so the response has no vehicle to read.
        val body = GsonUtil.createGson().fromJson(
            """{"returnCode": 0, "payload": {"autoDetailPayload": {"agreementDisplayNumber": "100 1000", "totalPolicyPremiumAmount": 577.20,
                "fullTermStartDate": 1782864000000, "fullTermEndDate": 1798761600000, "insurableRiskModel": []}}}""",
            AutoPolicyDetailTO::class.java
        )
        // The listener is called directly with status 200, the parsed body and no network error,
        // so no request is made.
        AutoPolicyDetailResponseListener(viewModel).onHttpResponse(object : HttpResponse {
            override fun status() = 200
            override fun getResponseBody() = body
            override fun getNetworkError(): Throwable? = null
        })
        // The title is "Policy " followed by the agreementDisplayNumber "100 1000", even with no
        // vehicle present.
        assertEquals("Policy 100 1000", viewModel.uiState.value.toolbarTitle)
    }
}
