/*
 * Sends the account-opening requests by hand through the shared HTTP manager to the stub server,
 * and hands each reply to a listener that updates PolicyOverview or SendIdCardViewModel. The tests
 * then check the resulting state, drive the ID card and overview screens, and edit the account.
 * openAccount issues four independent requests, so each test waits on the specific state it needs
 * rather than on an order of replies. The update tests build an AccountUpdateViewModel on the same
 * manager and check two cases: a successful save is read back, and a rejected one leaves
 * updatedAccount false.
 */
package app.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.account.overview.AccountOverviewScreen
import idcards.ui.IdCard
import idcards.ui.IdCardsScreen
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** Opening a customer's account (details, policy state, household, ID cards) and e-mailing an ID card, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountOverviewJobTest {
    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val overview = PolicyOverview(CustomerHttpRequestFactory(app), manager, ProductsHttpRequestFactory(app))
    /**
     * It runs on a MainScope that nothing here cancels.
     */
    private val idCards = SendIdCardViewModel(ProductsHttpRequestFactory(app), manager, ScreenViewTracker(app), MainScope())

    /**
     * Every test starts the stub session on the one manager that all requests use.
     */
    @Before
    fun start() = StubSession.start(app, manager)

    @After
    fun stop() = StubSession.stop()

    /** The requests account.navigation.loadAccountDetailsSuspend sends for a client. */
    private fun openAccount(clientId: String) {
        // Each request names its service and passes a token-renewal callback. The ID cards request
        // passes an empty one.
        manager.makeRequestWToken(overview.customerRequestFactory.getDetailRequest(clientId), AccountDetailResponseListener(overview),
            "AgencyMobility-amsCustomer", onTokenRenewalError = overview.requestToken)
        manager.makeRequestWToken(overview.productsRequestFactory.getSummaryRequest(clientId), PolicyStateListener(overview),
            "AgencyMobility-amsProducts", onTokenRenewalError = overview.requestTokenProduct)
        manager.makeRequestWToken(overview.customerRequestFactory.getHouseholdMembers(clientId), HouseholdMembersResponseListener(overview),
            "AgencyMobility-amsCustomer", onTokenRenewalError = overview.requestTokenHouseholds)
        manager.makeRequestWToken(idCards.productsRequestFactory.getSummaryRequest(clientId), PolicyCardsListener(idCards),
            "AgencyMobility-amsProducts", onTokenRenewalError = {})
    }

    @Test
    fun accountOverviewShowsContactHouseholdAndCards() {
        openAccount("C1")
        // The three replies are awaited separately because each request finishes on its own.
        waitFor { !overview.uiState.value.showProgress && overview.householdMembers.value != null && idCards.policies.isNotEmpty() }
        val state = overview.uiState.value
        assertEquals("John Smith", state.fullName)
        assertEquals("john.smith@mail.example", state.email)
        // Only the telephone types are compared, taken from the first element of each pair.
        assertEquals(listOf(PolicyOverview.Item.MOBILE), state.customerTelephone.map { it.first })
        assertTrue(state.isTextOptIn)
        // single() also asserts that there is exactly one row.
        assertEquals(PolicyOverview.OverviewRow("Mary Smith", "Spouse", "C2", false), state.dataList.single())
        assertEquals("3095550101", overview.mobileNumber())
        // termPolicy depends on the policy summary reply, which may land after the others, so it
        // gets its own wait.
        waitFor { overview.uiState.value.termPolicy }
        assertEquals(2, overview.householdMembers.value!!.size)
        assertEquals(listOf("2019 Honda Civic"), idCards.policies.map { it.name })
    }

    @Test
    fun idCardsScreenEmailsTheSelectedCard() {
        // The screen is composed before the requests are sent, so it observes the cards as they
        // arrive.
        compose.setContent { IdCardsScreen(ScreenViewTracker(app), idCards, {}, {}, {}) }
        openAccount("C1")
        waitFor { idCards.policies.isNotEmpty() }
        compose.onNodeWithText("1 ID card(s) selected").assertExists()
        // Send stays disabled while no e-mail address is set.
        compose.onNodeWithText("Send").assertIsNotEnabled()
        // Setting the address through the view model's state enables Send without typing into the
        // field.
        idCards.sendIdCardUiState.value.customerEmail.value = "john.smith@mail.example"
        compose.onNodeWithText("Send").assertIsEnabled().performClick()
        // Sending uploads the single card, and its status becomes UPLOADED once the server has
        // replied.
        waitFor { idCards.policies.single().status == IdCard.Status.UPLOADED }
        compose.onNodeWithText("ID card sent", substring = true).assertExists()
    }

    @Test
    fun overviewScreenOpensHouseholdMemberAndIdCards() {
        // This records what the screen's callbacks are asked to open, in the order they are
        // called.
        val opened = mutableListOf<String>()
        compose.setContent {
            AccountOverviewScreen.showAccountOverview(
                overview.uiState.collectAsState().value, ScreenViewTracker(app),
                {}, {}, {}, {}, {}, {}, {}, {},
                sendIdCardAction = { opened += "sendIdCard" }, createTaskAction = {}, createOpportunityAction = {},
                onRetryAction = {}, handleErrorAction = {}, onAccountSummarySearchResultClick = {},
                navigateToCustomerDetails = { opened += it },
            )
        }
        openAccount("C1")
        waitFor { overview.uiState.value.termPolicy && !overview.uiState.value.showProgress }
        compose.onNodeWithText("John Smith").assertExists()
        compose.onNodeWithText("Mary Smith").performScrollTo().performClick()
        compose.onNodeWithText(app.getString(com.quarebex.elbevex.R.string.email_id_card_s)).performScrollTo().performClick()
        // The household row passes its client ID, and the ID card action fires after it.
        assertEquals(listOf("C2", "sendIdCard"), opened)
    }

    @Test
    fun editedMobileNumberIsSavedToTheAccount() {
        openAccount("C1")
        waitFor { overview.customerDetails.value != null }
        val edit = AccountUpdateViewModel(CustomerHttpRequestFactory(app), manager, SharedPrefHelper(app))
        val info = edit.uiState.value.accountInfo
        // The edit form is seeded from the loaded details, so only the mobile number changes.
        info.setUpAccountInfo(overview.customerDetails.value!!)
        info.mobilePhoneNumber.value = "3095550199"
        edit.updateAccountInfo()
        waitFor { edit.uiState.value.updatedAccount }
        // Clearing the details lets the wait below detect the second load rather than see the
        // first one again.
        overview.customerDetails.value = null
        openAccount("C1")
        waitFor { overview.customerDetails.value != null }
        // The reload shows the number the server stored.
        assertEquals("3095550199", overview.mobileNumber())
    }

    @Test
    fun anAccountUpdateTheServerRejectsIsNotMarkedSaved() {
        val edit = AccountUpdateViewModel(CustomerHttpRequestFactory(app), manager, SharedPrefHelper(app))
        val info = edit.uiState.value.accountInfo
        info.clientId = "C9" // no such customer: the server answers with an error and no payload
        info.mobilePhoneNumber.value = "3095550199"
        edit.updateAccountInfo()
        // This waits for loading to end, because updatedAccount stays false whether or not a reply
        // has arrived, so it cannot show the reply came.
        waitFor { !edit.uiState.value.loading }
        assertFalse(edit.uiState.value.updatedAccount)
    }
}
