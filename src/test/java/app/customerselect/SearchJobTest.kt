package app.customerselect

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.viewmodel.SearchViewModel
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** Quick customer search (the search bar's IME action) through the real view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = IntuneVolleyHttpManager(app, false)
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val viewModel = SearchViewModel(CustomerHttpRequestFactory(app), SharedPrefHelper(app), ScreenViewTracker(app),
        db.recentlyAccessedCustomerDao(), manager)

    @Before
    fun start() = StubSession.start(app, manager)

    @After
    fun stop() {
        StubSession.stop()
        db.close()
    }

    @Test
    fun searchShowsMatchingCustomers() {
        SearchCustomersAction(viewModel)("Smith")
        waitFor { viewModel.getUiState().showResults }
        assertEquals(listOf("John A Smith", "Mary Smith"), viewModel.searchResults.value!!.map { it.name })
        assertEquals("12 Oak St, Bloomington, IL 61701", viewModel.searchResults.value!!.first().address)
        assertFalse(viewModel.getUiState().showNoResultsDialog)
    }

    @Test
    fun noMatchShowsTheNoResultsDialog() {
        SearchCustomersAction(viewModel)("Zzyzx")
        waitFor { viewModel.getUiState().showNoResultsDialog }
        assertFalse(viewModel.getUiState().loading)
    }
}
