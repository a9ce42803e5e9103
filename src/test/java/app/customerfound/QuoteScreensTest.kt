package app.customerfound

import android.app.Application
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.OppPicklistRepository
import app.model.BookOfBusinessItem
import app.quote.NewQuoteViewModel.NewQuoteUiState
import app.quote.SelectProductsViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.Cache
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
import stubserver.StubSession

/** The quote screens: choosing products and a marketing source (job 33), and the new-quote tiles (job 36). */
@RunWith(RobolectricTestRunner::class)
class QuoteScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = StubSession.stop()

    @Test
    fun marketingSourceAndAutoGoOnToPersonalInfo() {
        val manager = IntuneVolleyHttpManager(app, false).apply { setDefaultReadTimeoutMs(20_000) }
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        StubSession.start(app, manager)
        SessionManager.bookOfBusinessList.clear()
        SessionManager.bookOfBusinessList.add(
            BookOfBusinessItem("1234", "A1", "Pat Morgan", listOf("IL"), listOf("13"), mapOf("IL-1234" to "BOB1"), "13-1234", null)
        )
        db.cacheDao().insert(Cache("1234"))
        val prefs = SharedPrefHelper(app)
        val repository = OppPicklistRepository(db, manager, SalesforceHttpRequestFactory(app), prefs, CoroutineScope(Dispatchers.IO))
        val viewModel = SelectProductsViewModel(SalesforceHttpRequestFactory(app), prefs, manager, ScreenViewTracker(app), repository)
        StubSession.waitFor { viewModel.uiState.value.marketingSources != null }

        var chosen: Pair<String, String>? = null
        compose.setContent {
            SelectProductScreen(viewModel, ScreenViewTracker(app), {}, {}) { source, products -> chosen = source to products }
        }
        compose.onNodeWithText("Select marketing source").performClick()
        compose.onNodeWithText("Walk-in").performClick()
        compose.onAllNodes(isToggleable()).onFirst().performClick()   // Auto
        compose.onNodeWithText("Continue").performClick()

        assertEquals("Walk-in", chosen?.first)
        assertEquals(listOf(ProductTO("Private Passenger", "Auto")), chosen?.second?.split("\\")?.map { ProductTO.CREATOR.stringToProductTO(it) })
        assertTrue(viewModel.productsLoaded)
        db.close()
    }

    @Test
    fun onlyTheChosenQuotesShowAndAllDoneGoesToTheAccount() {
        val state = androidx.compose.runtime.mutableStateOf(NewQuoteUiState(quotingAuto = true, quotingLife = false, hasQuotedAuto = false))
        var autoQuotes = 0
        var toAccount = 0
        compose.setContent { NewQuoteScreen(state.value, { autoQuotes++ }, {}, { toAccount++ }, {}) }

        assertEquals(0, compose.onAllNodesWithContentDescription("Life").fetchSemanticsNodes().size)
        compose.onNodeWithContentDescription("Auto").performClick()
        assertEquals(1, autoQuotes)
        assertEquals(0, toAccount)

        // the auto quote done (and the quote app visited): on to the account by itself
        state.value = state.value.copy(hasQuotedAuto = true, hasGoneToQuote = true)
        compose.waitForIdle()
        assertEquals(1, toAccount)
    }
}
