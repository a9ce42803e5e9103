/*
 * Renders the quote screens in Compose on their real view models and drives them as a user would,
 * by clicking text, toggles and content descriptions and by typing into fields. The product test
 * seeds the session's book of business, an in-memory cache row and a picklist repository. It waits
 * for the marketing sources, then reads the source and products the screen hands to its last
 * callback. The new-quote test keeps the screen's state in a mutable state and counts callback
 * calls as that state changes. The personal-info tests share one helper: it starts StubSession,
 * fills the view model from a scanned licence and shows the account-creation screen. They then
 * follow the view model's flags as server answers arrive.
 */
package app.customerfound

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.OppPicklistRepository
import app.model.BookOfBusinessItem
import app.quote.NewQuoteViewModel.NewQuoteUiState
import app.quote.PersonalInfoViewModel
import app.quote.SelectProductsViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scanner.ScanResult
import stubserver.StubSession

/** The quote screens: choosing products and a marketing source (job 33), the new-quote tiles (job 36), personal info (job 31). */
@RunWith(RobolectricTestRunner::class)
class QuoteScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = StubSession.stop()

    @Test
    fun chosenProductsAndMarketingSourceGoOnToPersonalInfo() {
        // This manager's default read timeout is raised to 20,000 ms before StubSession starts
        // with it.
        val manager = IntuneVolleyHttpManager(app, false).apply { setDefaultReadTimeoutMs(20_000) }
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        StubSession.start(app, manager)
        // The book-of-business list is shared session state. It is cleared before the single item
        // is added, so nothing from an earlier test remains in it.
        SessionManager.bookOfBusinessList.clear()
        SessionManager.bookOfBusinessList.add(
            BookOfBusinessItem("1234", "A1", "Pat Morgan", listOf("IL"), listOf("13"), mapOf("IL-1234" to "BOB1"), "13-1234", null)
        )
        // The cache row key 1234 matches the first field of the book-of-business item added above.
        db.cacheDao().insert(Cache("1234"))
        val prefs = SharedPrefHelper(app)
        // The repository works on a Dispatchers.IO scope, so its picklist loading runs off the
        // test thread. That is why the view model's marketing sources are awaited with waitFor.
        val repository = OppPicklistRepository(db, manager, SalesforceHttpRequestFactory(app), prefs, CoroutineScope(Dispatchers.IO))
        val viewModel = SelectProductsViewModel(SalesforceHttpRequestFactory(app), prefs, manager, ScreenViewTracker(app), repository)
        StubSession.waitFor { viewModel.uiState.value.marketingSources != null }

        // The screen's last callback stores the chosen marketing source and the product string as
        // a pair, so they can be checked after Continue.
        var chosen: Pair<String, String>? = null
        compose.setContent {
            SelectProductScreen(viewModel, ScreenViewTracker(app), {}, {}) { source, products -> chosen = source to products }
        }
        compose.onNode(hasText("Select Products") and hasClickAction()).performClick()
        compose.onAllNodesWithText("Auto").onLast().performClick()   // the sheet's Auto line
        compose.onNodeWithText("Motorcycle").performClick()
        compose.onNodeWithText("Select marketing source").performClick()
        compose.onNodeWithText("Walk-in").performClick()
        compose.onAllNodes(isToggleable()).onFirst().performClick()   // Auto
        compose.onNodeWithText("Continue").performClick()

        assertEquals("Walk-in", chosen?.first)
        // The products come back as one string separated by backslashes, and each part is parsed
        // with stringToProductTO. The expected list is Motorcycle and then Private Passenger, both
        // under Auto.
        assertEquals(listOf(ProductTO("Motorcycle", "Auto"), ProductTO("Private Passenger", "Auto")), chosen?.second?.split("\\")?.map { ProductTO.CREATOR.stringToProductTO(it) })
        assertTrue(viewModel.productsLoaded)
        db.close()
    }

    @Test
    fun onlyTheChosenQuotesShowAndAllDoneGoesToTheAccount() {
        // The state is a Compose mutable state, so changing its value later makes NewQuoteScreen
        // recompose with the new flags.
        val state = androidx.compose.runtime.mutableStateOf(NewQuoteUiState(quotingAuto = true, quotingLife = false, hasQuotedAuto = false))
        var autoQuotes = 0
        var toAccount = 0
        // The screen takes five callbacks. Only the first, which starts an auto quote, and the
        // third, which goes to the account, are counted here.
        compose.setContent { NewQuoteScreen(state.value, { autoQuotes++ }, {}, { toAccount++ }, {}) }

        // With quotingLife false, no node has the Life content description.
        assertEquals(0, compose.onAllNodesWithContentDescription("Life").fetchSemanticsNodes().size)
        compose.onNodeWithContentDescription("Auto").performClick()
        assertEquals(1, autoQuotes)
        assertEquals(0, toAccount)

        // the auto quote done (and the quote app visited): on to the account by itself
        state.value = state.value.copy(hasQuotedAuto = true, hasGoneToQuote = true)
        // waitForIdle lets the recomposition for the new state and its effects finish before the
        // account count is read.
        compose.waitForIdle()
        assertEquals(1, toAccount)
    }

    /** The personal-info screen on its view model, against the stand-in server, filled as a scanned [licence] does. */
    private fun personalInfo(licence: ScanResult.LicenseScanResult, onCreated: () -> Unit = {}): PersonalInfoViewModel {
        // Each call builds its own manager with a 20,000 ms read timeout and starts StubSession
        // with it.
        val manager = IntuneVolleyHttpManager(app, false).apply { setDefaultReadTimeoutMs(20_000) }
        StubSession.start(app, manager)
        val viewModel = PersonalInfoViewModel(
            manager, CustomerHttpRequestFactory(app), SharedPrefHelper(app), SalesforceHttpRequestFactory(app), ScreenViewTracker(app)
        )
        // The licence is applied before the screen is composed, so the fields appear already
        // filled.
        viewModel.onLicenseScanned(licence)
        compose.setContent {
            // collectAsState recomposes the screen each time uiState emits a new value.
            val state by viewModel.uiState.collectAsState()
            AccountCreationScreen(
                ScreenViewTracker(app), state, {}, {}, {}, viewModel::resetService, {},
                viewModel::makeCreateAccountRequest, viewModel::makeCreateOpportunityRequest, onCreated
            )
        }
        return viewModel
    }

    @Test
    fun personalInfoIsCheckedThenAnExistingCustomerIsFound() {
        // a scanned licence fills all but the ZIP code and the phone
        val viewModel = personalInfo(ScanResult.LicenseScanResult("John", "Smith", "S123", "12 Oak St", "Bloomington", "IL", null, "04121980"))
        // With the ZIP code and phone still empty, Continue shows the ZIP error and does not start
        // account creation, so loadingCreateAccount stays false.
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        compose.onNodeWithText("Valid ZIP Code is required").assertExists()
        assertEquals(false, viewModel.uiState.value.loadingCreateAccount)

        // Each field is found by having a set-text action plus its label text. performScrollTo
        // brings the field into view before typing.
        compose.onNode(hasSetTextAction() and hasText("Zip Code")).performScrollTo().performTextInput("61701")
        compose.onNode(hasSetTextAction() and hasText("Phone")).performScrollTo().performTextInput("3095550101")
        compose.onNode(hasSetTextAction() and hasText("Type")).performScrollTo().performTextInput("Mobile")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        // After the second Continue, the server's answer sets existingCustomer, and the screen
        // then shows the agent notice and the button to the account.
        StubSession.waitFor { viewModel.uiState.value.existingCustomer != null }

        compose.onNodeWithText("John Smith already has you as their agent").assertExists()
        compose.onNodeWithText("Continue to account").assertExists()
    }

    @Test
    fun aBouncedEmailIsConfirmedAndTheAddressStandardizedBeforeTheAccountIsCreated() {
        var created = 0
        // This licence includes a ZIP code. onCreated counts how many times the screen reports the
        // account as created.
        val viewModel = personalInfo(ScanResult.LicenseScanResult("Ana", "Ruiz", "R1", "7 Maple Street", "Peoria", "IL", "61602", "01021985")) { created++ }
        // The phone, phone type and e-mail are written straight into the view model's state values
        // instead of being typed on the screen.
        viewModel.uiState.value.customerInfo.apply {
            phoneNumber.value = "3095550199"
            phoneType.value = "Mobile"
            email.value = "mail.back@bounce.example"
        }
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        // The e-mail step comes first. Once emailNeedsValidation is set, there are two Continue
        // nodes on screen, and onLast picks the later one.
        StubSession.waitFor { viewModel.uiState.value.emailNeedsValidation }
        compose.onAllNodesWithText("Continue").onLast().performClick()   // the e-mail as entered
        // Address standardization follows the e-mail step. The suggested form of the street is
        // shown before Continue is pressed again.
        StubSession.waitFor { viewModel.uiState.value.needToStandardizeAddress }
        compose.onNodeWithText("7 MAPLE ST", substring = true).assertExists()
        compose.onAllNodesWithText("Continue").onLast().performClick()   // the suggested address
        // Account creation is checked in two ways: through the accountCreated flag and then
        // through the screen calling onCreated exactly once.
        StubSession.waitFor { viewModel.uiState.value.accountCreated }
        compose.waitUntil(20_000) { created == 1 }   // on to the account

        // The saved address is the standardized form. The new client id starts with C.
        assertEquals("7 MAPLE ST", viewModel.uiState.value.customerInfo.address.value)
        assertTrue(viewModel.clientId.startsWith("C"))
    }
}
