/*
 * Tests single claim screens in isolation. Each test builds a real view model on the shared
 * IntuneVolleyHttpManager and ClaimsHttpRequestFactory, starts its load, and waits on its state
 * with StubSession.waitFor. Only then does it set Compose content from that state and assert on
 * texts and on what the callbacks received. A StubSession is started before and stopped after
 * every test. A few tests skip the screen and check the view model's state, or the errors emitted
 * on DaslErrorViewModel.errorFlow.
 */
package app.claims

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.claims.documentupload.ClaimDocumentsScreen
import app.claims.navigation.loadClaimDocumentsCoroutine
import app.claims.payments.renderPaymentsScreen
import app.claims.viewmodel.ClaimDocumentsViewModel
import app.claims.viewmodel.ClaimPaymentsViewModel
import app.claims.viewmodel.DocumentItem
import app.claims.viewmodel.DocumentUploadViewModel
import app.claims.viewmodel.PaymentsResponseListener
import app.claims.viewmodel.PaymentsServiceLauncher
import app.claims.navigation.ClaimsDashboardContent
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import dashboard.DashboardClaimsViewModel
import app.claims.viewmodel.ClaimsDashboardViewModel
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import ixrimex.EventsScreen
import androidx.compose.ui.test.onNodeWithContentDescription
import app.estimate.ClaimDocuments
import app.viewmodel.RetrieveDocumentViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.claims.navigation.PolicyClaimsContent
import app.claims.viewmodel.PolicyClaimsViewModel
import app.navigation.PolicyClaimsRoute
import app.claims.viewmodel.ClaimsRentalViewModel
import app.claims.viewmodel.CymeRelViewModel
import app.claims.viewmodel.EstimatesViewModel
import app.claims.navigation.CymeRelFetchJob
import app.cymerel.contactsScreen
import app.estimate.EstimateScreen
import app.rental.RentalProviderScreen
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.runBlocking
import app.claims.navigation.ClaimRepairsScreen
import app.claims.viewmodel.AssignTalteTorViewModel
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.progress.ClaimsProgressTO
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** The claim's documents, upload and payments screens over their real view models and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClaimScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The manager, factory and tracker are shared by every view model built in a test, and
     * StubSession.start is given this manager.
     */
    private val manager = IntuneVolleyHttpManager(app, false)
    private val factory = ClaimsHttpRequestFactory(app)
    private val tracker = ScreenViewTracker(app)

    @Before
    fun start() = StubSession.start(app, manager)

    @After
    fun stop() = StubSession.stop()

    @Test
    fun documentsListShowsTheClaimsDocumentsAndOpensOne() {
        val viewModel = ClaimDocumentsViewModel(factory, manager)
        // The load coroutine runs under runBlocking, and loading is still awaited afterwards, so
        // the screen is composed from the finished state.
        runBlocking { loadClaimDocumentsCoroutine(tracker, ClaimType.AUTO, viewModel, "CLM1") }
        waitFor { !viewModel.uiState.value.loading }
        var opened = ""
        compose.setContent {
            // The second argument is the open callback, and it records the id of the tapped
            // document.
            ClaimDocumentsScreen(viewModel.uiState.collectAsState().value, { opened = it }, {}, {})
        }
        compose.onNodeWithText("Rear bumper").performClick()
        assertEquals("DOC1", opened)
    }

    @Test
    fun uploadSendsTheTakenPhotoFromTheTopBar() {
        val viewModel = DocumentUploadViewModel(tracker, factory, manager).apply { claimId = "CLM1" }
        // A document with ten bytes is put straight into the documents list, bypassing the camera;
        // the !! relies on the view model starting with a non-null list.
        viewModel.documents.value!!.add(DocumentItem().apply { name = "Hood"; description = "Hood"; bytes = ByteArray(10) })
        compose.setContent { ClaimDocumentsScreen(viewModel) {} }
        // Cancel is tapped first so that the Hood row and the top bar's UPLOAD can be reached.
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Hood").assertExists()
        compose.onNodeWithText("UPLOAD").performClick()
        waitFor { viewModel.uploadComplete.value == true }
        // Once uploadComplete turns true, the uploaded row must be gone from the list.
        compose.onNodeWithText("Hood").assertDoesNotExist()
    }

    @Test
    fun confirmingTheExitDialogLeavesTheUploadScreen() {
        val viewModel = DocumentUploadViewModel(tracker, factory, manager).apply { claimId = "CLM1" }
        viewModel.documents.value!!.add(DocumentItem().apply { name = "Hood"; description = "Hood"; bytes = ByteArray(10) })
        var left = false
        compose.setContent { ClaimDocumentsScreen(viewModel) { left = true } }
        compose.onNodeWithText("Cancel").performClick()
        // Close opens a confirmation dialog instead of leaving; only Confirm calls the screen's
        // exit callback.
        compose.onNodeWithContentDescription("Close").performClick()
        compose.onNodeWithText("Exit document upload").assertExists()
        compose.onNodeWithText("Confirm").performClick()
        assertEquals(true, left)
    }

    @Test
    fun paymentsShowTheClaimsPayment() {
        val viewModel = ClaimPaymentsViewModel(factory, manager)
        // loading is set to true by hand because the test issues the request itself rather than
        // through a view-model method, and the wait below ends when loading turns false.
        viewModel.uiState.value = ClaimPaymentsViewModel.ClaimPaymentsUiState(loading = true)
        // PaymentsResponseListener and PaymentsServiceLauncher are both bound to the view model
        // and passed to makeRequestWToken, so the answer lands in the view model's uiState.
        manager.makeRequestWToken(factory.getAutoPaymentsRequest("CLM1"), PaymentsResponseListener(viewModel),
            "AgencyMobility-amsClaims", "demo/claims/paymentsAuto.json", null, PaymentsServiceLauncher(viewModel))
        waitFor { !viewModel.uiState.value.loading }
        compose.setContent { renderPaymentsScreen(viewModel.uiState.collectAsState().value) {} }
        compose.onNodeWithText("John Smith").assertExists()
        compose.onNodeWithText("Rental reimbursement").assertExists()
    }

    @Test
    fun autoEstimateShowsItsAmountsAndOpensTheDocument() {
        // No load method is called before the wait, so EstimatesViewModel starts its fetch from
        // the claimType, claimId and vehNumber in the SavedStateHandle when it is constructed.
        val viewModel = EstimatesViewModel(SavedStateHandle(mapOf("claimType" to "AUTO", "claimId" to "CLM1", "vehNumber" to "1")), tracker, factory, manager)
        waitFor { !viewModel.uiState.value.isLoading }
        var opened = ""
        // The trailing lambda receives the document id when View Estimate is tapped.
        compose.setContent { EstimateScreen(viewModel.uiState.collectAsState().value, {}) { opened = it } }
        compose.onNodeWithText("Main St Collision").assertExists()
        compose.onNodeWithText("View Estimate").performScrollTo().performClick()
        assertEquals("DOC1", opened)
    }

    @Test
    fun contactsShowTheHandlerAndHandTheTappedPhoneOn() {
        val viewModel = CymeRelViewModel(factory, manager)
        // CymeRelFetchJob.run is driven directly under runBlocking, then isLoading is awaited
        // before composing.
        runBlocking { CymeRelFetchJob("AUTO", tracker, viewModel, "CLM1").run() }
        waitFor { !viewModel.isLoading.value }
        var tapped = "" to ""
        compose.setContent { contactsScreen(viewModel, {}) { key, value -> tapped = key to value } }
        compose.onNodeWithText("Claim Handler").assertExists()
        // The phone row is found by a substring of its number, and the callback's key must be
        // Phone.
        compose.onNodeWithText("0900", substring = true).performClick()
        assertEquals("Phone", tapped.first)
    }

    @Test
    fun rentalProviderShowsTheRentalHandedOver() {
        // The rental payload is parsed from inline JSON with Gson, so no request is made for it.
        val rental = Gson().fromJson("""{"name": {"organization": "Prairie Car Rental"}, "phones": [{"area": "309", "local": "555", "number": "0700"}],
            "address": {"line": "50 Airport Rd", "city": "Bloomington", "state": "IL", "postalCode": "61704"}, "rentalStatusCode": "ACTIVE"}""",
            ClaimsRentalTO.PayloadTO.RentalPayloadTo::class.java)
        val viewModel = ClaimsRentalViewModel()
        // submitClaimsRental gets the first phone (null if there is none), the address and the
        // whole payload. Its result is awaited through the name becoming non-empty.
        viewModel.submitClaimsRental(rental.phones?.firstOrNull(), rental.address, rental, tracker)
        waitFor { viewModel.uiState.value.name.isNotEmpty() }
        var tapped = 0
        compose.setContent { RentalProviderScreen(viewModel.uiState.collectAsState().value, { tapped = it }) {} }
        compose.onNodeWithText("Prairie Car Rental").assertExists()
        compose.onNodeWithText("309-555-0700").performClick()
        // Tapping the phone hands the phone_number string resource id to the callback, and the
        // area, local and number parts are accepted as a valid phone number.
        assertEquals(com.quarebex.elbevex.R.string.phone_number, tapped)
        assertEquals(true, viewModel.uiState.value.isPhoneNumberValid)
    }

    @Test
    fun claimsDashboardFiltersByStatus() {
        val viewModel = DashboardClaimsViewModel(SalesforceHttpRequestFactory(app), manager, factory)
        // The test makes no load call; it composes the dashboard, idles, and then waits for
        // loading to end with the auto claims list present.
        compose.setContent { ClaimsDashboardContent(viewModel, tracker, { _, _ -> }, {}) }
        compose.waitForIdle()
        waitFor { !viewModel.uiStateFlow.value.loading && viewModel.uiStateFlow.value.autoClaimsList != null }
        // No claim row shows until a status is chosen, and each status chip shows its own claim.
        compose.onNodeWithText("Rear-ended in parking lot").assertDoesNotExist()
        compose.onNodeWithText("OPEN").performClick()
        compose.onNodeWithText("Rear-ended in parking lot").assertExists()
        compose.onNodeWithText("CLOSED").performClick()
        compose.onNodeWithText("Hail damage to roof").assertExists()
    }

    @Test
    fun claimEventsListTheProgressEvents() {
        val viewModel = ClaimsDashboardViewModel(CustomerHttpRequestFactory(app), factory, manager, tracker)
        viewModel.claimsSummary.value = Gson().fromJson("""{"claimId": "CLM1", "extClientid": "C1", "type": "Auto", "lineOfBusiness": "A", "vehicleNumber": "1"}""",
            ClaimsSummaryTO.PayloadTO.ClaimsSummary::class.java)
        // claimsSummary is set before startClaimsProgressService because the progress call is made
        // for that summary's claim.
        viewModel.startClaimsProgressService()
        waitFor { viewModel.uiState.value.claimProgressEvents != null }
        // The !! on events relies on the wait above and on the answer for CLM1 holding events.
        compose.setContent { EventsScreen(viewModel.uiState.value.claimProgressEvents!!.events!!) {} }
        compose.onNodeWithText("03/02/26").assertExists()
        compose.onNodeWithText("Claim reported by the insured").assertExists()
    }

    @Test
    fun progressOfAnUnknownClaimClearsTheEventAndAMissingIdSendsTheSomethingError() {
        // The list is thread-safe because the collector runs on Dispatchers.IO while the test
        // thread reads it, and the collector is launched before the view model is used.
        val errors = CopyOnWriteArrayList<DaslResponseBody.DaslError>()
        val collector = CoroutineScope(Dispatchers.IO)
        collector.launch { DaslErrorViewModel.errorFlow.collect { errors += it } }
        val viewModel = ClaimsDashboardViewModel(CustomerHttpRequestFactory(app), factory, manager, tracker)
        // mostRecentEvent is seeded with an empty Event so that its clearing to null can be
        // observed.
        viewModel.uiState.update { it.copy(mostRecentEvent = ClaimsProgressTO.PayloadTO.Event()) }
        // Two rounds run, one for CLM9 and one with an empty claim id. Each round waits until
        // either the event has been cleared or some error has come in.
        for (claimId in listOf("CLM9", "")) {
            viewModel.claimsSummary.value = Gson().fromJson("""{"claimId": "$claimId", "extClientid": "C1", "lineOfBusiness": "A"}""",
                ClaimsSummaryTO.PayloadTO.ClaimsSummary::class.java)
            viewModel.startClaimsProgressService()
            waitFor { viewModel.uiState.value.mostRecentEvent == null || errors.isNotEmpty() }
        }
        waitFor { errors.isNotEmpty() }
        // The collector scope is cancelled before the assert, so no further errors are added while
        // it runs.
        collector.cancel()
        // single() demands exactly one error over both rounds, and that error must be
        // SOMETHING_ERROR.
        assertEquals(DaslResponseBody.SOMETHING_ERROR, errors.single())
    }

    @Test
    fun repairFacilitiesNotFoundOrNotAssignable() {
        val viewModel = AssignTalteTorViewModel(factory, tracker, manager, app).apply { claimNumber = "CLM1"; vehicleNumber = "1" }
        // claimNumber and vehicleNumber are set before any search or assignment. The first search,
        // for Springfield, IL, fills facilityList before the screen is shown.
        viewModel.startTalteTorSearch(factory.getClaimRepairSearchRequest("Springfield", "IL"))
        waitFor { viewModel.uiState.value.facilityList.isNotEmpty() }
        compose.setContent { ClaimRepairsScreen(viewModel) {} }
        compose.onNode(hasSetTextAction()).performTextInput("Nowhere")
        compose.onNodeWithText("Search").performClick() // the geocoder finds no such place
        compose.onNodeWithText("No repair facilities found").assertExists()
        // The facility from the first search can still be tapped after the search that found
        // nothing.
        compose.onNodeWithText("Capitol Body Shop").performClick()
        compose.onNodeWithText("Assign Capitol Body Shop").performClick() // the shop takes no assignments: the server answers 500
        // The server error is awaited through shouldShowBackendServerError before the on-screen
        // message is checked.
        waitFor { viewModel.uiState.value.shouldShowBackendServerError }
        compose.onNodeWithText("The service is unavailable", substring = true).assertExists()
    }

    @Test
    fun policyClaimsShowOnlyTheClaimsOfTheRoutesLineOfBusiness() {
        val viewModel = PolicyClaimsViewModel(tracker, factory, manager)
        // PolicyClaimsContent takes a back-stack entry carrying PolicyClaimsRoute's arguments, so
        // a NavHost with an empty start destination is built. nav is assigned inside setContent,
        // before runOnIdle uses it to navigate.
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") {}
                composable(PolicyClaimsRoute.routeWithArgs, PolicyClaimsRoute.arguments) { PolicyClaimsContent(viewModel, it, tracker, {}) {} }
            }
        }
        compose.runOnIdle { nav.navigate(PolicyClaimsRoute.buildRoute(ClaimType.AUTO, "C1", false, "")) }
        compose.waitForIdle()
        waitFor { viewModel.uiState.value.claimList.isNotEmpty() }
        // With ClaimType.AUTO in the route, only the first claim number may show, and the other
        // must be absent.
        compose.onNodeWithText("13-1A2B-3C4").assertExists()
        compose.onNodeWithText("13-9Z8Y-7X6").assertDoesNotExist()
    }

    @Test
    fun documentViewerShowsTheClaimsPhoto() {
        val viewModel = RetrieveDocumentViewModel(app, manager, factory)
        viewModel.retrieveDocument("CLM1", "DOC1")
        // The wait holds until imageDoc is set; the rendered image is then found by its content
        // description.
        waitFor { viewModel.uiState.value.imageDoc != null }
        compose.setContent { ClaimDocuments(viewModel.uiState.collectAsState().value, { _, _ -> }) {} }
        compose.onNodeWithContentDescription("Rear bumper").assertExists()
    }
}
