package app.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import idcards.ui.IdCard
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val overview = PolicyOverview(CustomerHttpRequestFactory(app), manager, ProductsHttpRequestFactory(app))
    private val idCards = SendIdCardViewModel(ProductsHttpRequestFactory(app), manager, ScreenViewTracker(app), MainScope())

    @Before
    fun start() = StubSession.start(app, manager)

    @After
    fun stop() = StubSession.stop()

    /** The requests account.navigation.loadAccountDetailsSuspend sends for a client. */
    private fun openAccount(clientId: String) {
        manager.makeRequestWToken(overview.customerRequestFactory.getDetailRequest(clientId), AccountDetailResponseListener(overview),
            "AgencyMobility-amsCustomer", onTokenRenewalError = overview.requestToken)
        manager.makeRequestWToken(overview.productsRequestFactory.getSummaryRequest(clientId), PolicyStateListener(overview),
            "AgencyMobility-amsProducts", onTokenRenewalError = overview.requestTokenProduct)
        manager.makeRequestWToken(overview.customerRequestFactory.getHoldHoldMembers(clientId), HouseholdMembersResponseListener(overview),
            "AgencyMobility-amsCustomer", onTokenRenewalError = overview.requestTokenHouseholds)
        manager.makeRequestWToken(idCards.productsRequestFactory.getSummaryRequest(clientId), PolicyCardsListener(idCards),
            "AgencyMobility-amsProducts", onTokenRenewalError = {})
    }

    @Test
    fun accountOverviewShowsContactHouseholdAndCards() {
        openAccount("C1")
        waitFor { !overview.uiState.value.showProgress && overview.householdMembers.value != null && idCards.policies.isNotEmpty() }
        val state = overview.uiState.value
        assertEquals("John Smith", state.fullName)
        assertEquals("john.smith@mail.example", state.email)
        assertEquals(listOf(PolicyOverview.Item.MOBILE), state.customerTelephone.map { it.first })
        assertTrue(state.isTextOptIn)
        assertEquals(PolicyOverview.OverviewRow("Mary Smith", "Spouse", "C2", false), state.dataList.single())
        assertEquals("3095550101", overview.mobileNumber())
        waitFor { overview.uiState.value.termPolicy }
        assertEquals(2, overview.householdMembers.value!!.size)
        assertEquals(listOf("2019 Honda Civic"), idCards.policies.map { it.name })
    }

    @Test
    fun selectedIdCardIsEmailed() {
        openAccount("C1")
        waitFor { idCards.policies.isNotEmpty() }
        idCards.sendIdCardUiState.value.customerEmail.value = "john.smith@mail.example"
        idCards.sendAllSelectedIdCards()
        waitFor { idCards.policies.single().status == IdCard.Status.UPLOADED }
    }
}
