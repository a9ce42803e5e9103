/*
 * Exercises the quote view models directly against StubSession. PersonalInfoViewModel creates or
 * finds a customer account. SelectProductsViewModel reads products and marketing sources through
 * OppPicklistRepository. NewQuoteViewModel moves a life opportunity to quoting and builds its
 * quote URL. Before each test, SessionManager holds exactly one book-of-business entry, and an
 * in-memory Room database holds a cache row for its code. Tests poll uiState with waitFor. After
 * each, the session stops and the database closes.
 */
package app.quote

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.OppPicklistRepository
import app.model.BookOfBusinessItem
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor
import java.util.Calendar

/** Jobs 31, 33 and 36 (new customer, products and marketing source, quoting) through the quote view models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuoteJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The read timeout is raised to 20 s.
     */
    private val manager = IntuneVolleyHttpManager(app, false).apply { setDefaultReadTimeoutMs(20_000) }
    private val prefs = SharedPrefHelper(app)
    /**
     * allowMainThreadQueries lets start() insert the cache row on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @Before
    fun start() {
        StubSession.start(app, manager)
        // Cleared first so the list holds only the entry added next.
        SessionManager.bookOfBusinessList.clear()
        SessionManager.bookOfBusinessList.add(
            BookOfBusinessItem("1234", "A1", "Pat Morgan", listOf("IL"), listOf("13"), mapOf("IL-1234" to "BOB1"), "13-1234", null)
        )
        // The key "1234" matches the book entry's first value above.
        db.cacheDao().insert(Cache("1234"))   // the selected book's cache row, as CacheInsertTask makes it
    }

    @After
    fun stop() {
        StubSession.stop()
        db.close()
    }

    private fun personalInfo() = PersonalInfoViewModel(
        manager, CustomerHttpRequestFactory(app), prefs, SalesforceHttpRequestFactory(app), ScreenViewTracker(app)
    )

    /**
     * Fills the customer fields the tests rely on. The month is given 1-based and converted to
     * Calendar's 0-based month, so 6 becomes index 5 (June). The time is set to 12:00.
     */
    private fun PersonalInfoViewModel.fill(first: String, last: String, year: Int, month: Int, day: Int) =
        uiState.value.customerInfo.apply {
            firstName.value = first
            lastName.value = last
            dateOfBirthLong.value = Calendar.getInstance().apply { set(year, month - 1, day, 12, 0) }.timeInMillis
            address.value = "5 Elm St"
            city.value = "Normal"
            state.value = "IL"
            zip.value = "61761"
            phoneNumber.value = "(309) 555-0101"
            phoneType.value = "Mobile"
            driversLicense.value = "D1234567"
            stateOfIssuance.value = "IL"
        }

    @Test
    fun newCustomerGetsAnAccountAndItsOpportunities() {
        val viewModel = personalInfo()
        viewModel.fill("Mia", "Novak", 1990, 6, 2)
        // One Auto and one Life product, so both an auto and a life opportunity id are expected.
        viewModel.products = listOf(ProductTO("Private Passenger", "Auto"), ProductTO("Life Insurance", "Life"))
        viewModel.sourceCode = "Referral"
        viewModel.makeCreateAccountRequest(null)
        // Waits for either outcome, so a failed opportunity also ends the wait. The next line then
        // fails the test.
        waitFor { viewModel.uiState.value.accountCreated || viewModel.uiState.value.oppFailed }

        assertFalse(viewModel.uiState.value.oppFailed)
        // Only the id prefixes are checked, not exact values.
        assertTrue(viewModel.clientId.startsWith("C"))
        assertTrue(viewModel.autoOpportunityId.startsWith("OP"))
        assertTrue(viewModel.lifeOpportunityId.startsWith("OP"))
    }

    @Test
    fun existingCustomerOfThisOfficeIsFound() {
        val viewModel = personalInfo()
        viewModel.fill("John", "Smith", 1980, 4, 12)
        viewModel.makeCreateAccountRequest(null)
        // For a customer the stub server already has, the view model reports the existing account
        // instead of creating one.
        waitFor { viewModel.uiState.value.existingCustomer != null }

        val state = viewModel.uiState.value
        assertTrue(state.accountFound)
        assertTrue(state.customerFoundIsYours)
        assertEquals("C1", state.existingCustomer?.clientId)
        assertEquals("C1", viewModel.clientId)
    }

    @Test
    fun productsAndMarketingSourcesComeFromThePicklist() {
        val repository = OppPicklistRepository(db, manager, SalesforceHttpRequestFactory(app), prefs, CoroutineScope(Dispatchers.IO))
        val viewModel = SelectProductsViewModel(SalesforceHttpRequestFactory(app), prefs, manager, ScreenViewTracker(app), repository)
        // Waits until the picklist has been read into productMap. loading is then expected to be
        // false.
        waitFor { viewModel.uiState.value.productMap != null }

        val state = viewModel.uiState.value
        assertFalse(state.loading)
        assertEquals(listOf("Private Passenger", "Motorcycle"), state.productMap?.get("Auto"))
        assertEquals(listOf("Life Insurance"), state.productMap?.get("Life"))
        // Facebook is left out and each source is listed once
        assertEquals(listOf("Referral", "Walk-in"), state.marketingSources)
    }

    @Test
    fun startingALifeQuoteMovesTheOpportunityToQuoting() {
        val repository = OppPicklistRepository(db, manager, SalesforceHttpRequestFactory(app), prefs, CoroutineScope(Dispatchers.IO))
        // Loads the picklist for IL, from which the Life / Life Insurance product system name is
        // taken.
        repository.updatePicklist("IL")
        val viewModel = NewQuoteViewModel(prefs, app, ScreenViewTracker(app), manager, SalesforceHttpRequestFactory(app), repository)
        viewModel.clientId = "C3"
        viewModel.lifeOpportunityId = "OP1"
        // Sets the state directly to quoting only Life, not yet quoted.
        viewModel.uiState.value = NewQuoteViewModel.NewQuoteUiState(quotingAuto = false, quotingLife = true, hasQuotedLife = false)
        // Sends the opportunity update. hasQuotedLife turning true marks its completion.
        viewModel.updateOpportunity(false)
        waitFor { viewModel.uiState.value.hasQuotedLife }

        // the picklist's product system name for Life / Life Insurance goes into the quote URL
        waitFor { viewModel.buildLifeQuoteUrl().contains("productSystemName=TERM_2") }
        // The URL ends with the clientId and lifeOpportunityId set above.
        assertTrue(viewModel.buildLifeQuoteUrl().endsWith("clientId=C3&opportunityId=OP1"))
    }
}
