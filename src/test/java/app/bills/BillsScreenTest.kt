package app.bills

import account.navigation.AccountBillingLoader
import account.navigation.AccountBillsRoute
import account.navigation.BillDetailsRoute
import account.navigation.BillingHistoryLoader
import account.navigation.NavigateToBillDetails
import android.app.Application
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import billing.BillingDetailViewModel
import billing.BillingDetailsViewModel
import com.quarebex.elbevex.network.amsbilling.BillingHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubSession

/** Jobs 29 and 30: a customer's bills, loaded as the accountBills route's loader does, and a bill's details. */
@RunWith(RobolectricTestRunner::class)
class BillsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = IntuneVolleyHttpManager(app, false)

    @After
    fun stop() = StubSession.stop()

    @Test
    fun theCustomersBillsAreListedAndOneOpens() {
        StubSession.start(app, manager)
        val bills = BillingDetailsViewModel(manager, BillingHttpRequestFactory(app))
        var pressed: BillingDetailsViewModel.BillItem? = null
        compose.setContent {
            NavHost(rememberNavController(), "accountBills?Client_Id_Key=C3") {
                composable("accountBills?Client_Id_Key={Client_Id_Key}", listOf(navArgument("Client_Id_Key") { type = NavType.StringType })) {
                    LaunchedEffect(it) { AccountBillingLoader(ScreenViewTracker(app), bills, it)() }
                    BillsScreen(bills._uiState.collectAsState().value, { bill -> pressed = bill }, {})
                }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("BA-5003")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("$640.00").assertExists()
        compose.onNodeWithText("Payment Schedule: Semi-Annual").assertExists()

        compose.onNodeWithText("BA-5003").performClick()
        assertEquals("Direct", pressed?.type)
    }

    /** The accountBills and billDetails destinations as the account graph registers them, with hand-built view models. */
    private fun openTheBillOf(clientId: String, bill: String) {
        StubSession.start(app, manager)
        val factory = BillingHttpRequestFactory(app)
        val tracker = ScreenViewTracker(app)
        val bills = BillingDetailsViewModel(manager, factory)
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, "accountBills?Client_Id_Key=$clientId") {
                composable(AccountBillsRoute.routeWithArgs, AccountBillsRoute.arguments) {
                    LaunchedEffect(it) { AccountBillingLoader(tracker, bills, it)() }
                    BillsScreen(bills._uiState.collectAsState().value, NavigateToBillDetails(nav), {})
                }
                composable(BillDetailsRoute.routeWithArgs, BillDetailsRoute.arguments) {
                    val detail = remember { BillingDetailViewModel(manager, factory, tracker) }
                    LaunchedEffect(it) { BillingHistoryLoader(tracker, detail, it)() }
                    BillDetailOverallScreen(detail, tracker) { nav.popBackStack() }
                }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(bill)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(bill).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Payment History")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aBillShowsItsAmountDetailsAndPaymentHistory() {
        openTheBillOf("C1", "BA-5001")
        compose.onNodeWithText("$182.40").assertExists()
        compose.onAllNodes(hasText("EFT (**4321)")).assertCountEquals(2)
    }

    @Test
    fun aBillWithoutPaymentsSaysSo() {
        openTheBillOf("C4", "BA-5004")
        compose.onNodeWithText("No payment history available for this account").assertExists()
    }
}
