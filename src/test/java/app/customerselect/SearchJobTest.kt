/*
 * Drives the customer Search tab end to end under Robolectric. Each test launches the real main
 * activity against StubServer and clicks through the office selector and the agreement dialog into
 * Search. It then exercises searching, account details and edits, history, contact intents and the
 * account's rows. Before launching, setup points SessionManager at the server and stores the
 * agreement and login actions. Teardown closes the activity, stops the server and resets
 * SessionManager's token map and demo flag, because that state is shared by every test in the
 * process. The helpers wait on semantics text instead of fixed delays.
 */
package app.customerselect

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The Search tab's jobs from the start: Dashboard → Search → a customer's account, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    /**
     * An empty compose rule hosts no content of its own. It attaches to the hierarchy the launched
     * activity sets, so node lookups only work once start has launched the activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    /**
     * The scenario is lateinit because start assigns it. If start throws before the launch line,
     * stop's close call fails with an uninitialized-property error.
     */
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    @Before
    fun start() {
        // The index URL is set before launch so that the app's requests go to the local
        // StubServer.
        SessionManager.indexUrl = StubServer.start()
        // runBlocking makes both stored actions finish before the activity is launched and reads
        // them.
        runBlocking {
            app.appScopeHolder.storeSawAndAgreedEulaAction()
            app.appScopeHolder.storeLoginActionFlow()
        }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        // This first wait covers the whole launch sequence up to the office selector, so it gets
        // the longest timeout.
        compose.waitUntil(60_000) { shown("Office Selector") }
        compose.onNodeWithText("Pat Morgan").performClick()
        compose.waitUntil(20_000) { shown("SPI Warning") }
        compose.onNodeWithText("I agree").performClick()
        // Requiring a click action skips plain labels reading Search. onFirst takes the earliest
        // match in the tree when several clickable nodes carry that text.
        compose.onAllNodes(hasText("Search") and hasClickAction()).onFirst().performClick()
    }

    @After
    fun stop() {
        activity.close()
        StubServer.stop()
        SessionManager.tokenMap.clear()
        SessionManager.isInDemoMode.value = false
    }

    /**
     * hasText with its default settings matches a node whose text equals the argument exactly.
     * fetchSemanticsNodes returns the matches without asserting, so it can serve as a waitUntil
     * condition.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    /**
     * On timeout the whole semantics tree is printed to depth 100 before the error is rethrown, so
     * a failed wait shows what the screen held.
     */
    private fun waitShown(text: String) = try { compose.waitUntil(10_000) { shown(text) } } catch (e: Throwable) {
        println(compose.onAllNodes(isRoot()).printToString(maxDepth = 100)); throw e
    }

    /**
     * The first text field is looked up afresh for each step, and the IME action submits the query
     * without a separate search button.
     */
    private fun search(term: String) {
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(term)
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
    }

    @Test
    fun aSearchWithoutMatchesShowsTheNoResultsDialog() {
        search("Zzyzx")
        waitShown("No Results Found")
        compose.onNodeWithText("Refine Search").performClick()
        // The check for the advanced-search entry runs only after the dialog is gone, so it sees
        // the screen behind the dialog.
        compose.waitUntil(5_000) { !shown("No Results Found") }
        assertTrue(shown("Advanced search"))
    }

    @Test
    fun aQuickSearchListsItsMatchesByLastName() {
        search("IL")
        waitShown("John A Smith")
        // boundsInRoot.top grows downward, so a smaller top means the row is drawn higher in the
        // list.
        fun top(name: String) = compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top
        // This assertion passes only if the Lopez row sits above the Smith row, which is the
        // last-name order.
        assertTrue(top("Ana M Lopez") < top("John A Smith"))
    }

    private fun openJohnSmith() {
        search("Smith")
        compose.waitUntil(10_000) { shown("John A Smith") }
        compose.onNodeWithText("John A Smith").performClick()
        compose.waitUntil(10_000) { shown("Edit Account") }
    }

    @Test
    fun editAccountFlagsAnInvalidPhoneAndSavesAValidOne() {
        openJohnSmith()
        // performScrollTo brings the button into view before the click, since it can lie below the
        // fold.
        compose.onNodeWithText("Edit Account").performScrollTo().performClick()
        val mobile = compose.onNode(hasSetTextAction() and hasText("Mobile"))
        // The mobile field is edited only after the form shows TDD, so its data is already in
        // place.
        compose.waitUntil(10_000) { shown("TDD") }
        // "123" must raise the validation message, and the ten-digit number must clear it before
        // Save is pressed.
        mobile.performTextReplacement("123")
        compose.onNodeWithText("Must be a valid phone number").assertExists()
        mobile.performTextReplacement("3095550199")
        assertTrue(!shown("Must be a valid phone number"))
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(10_000) { !shown("Save") } // saved: the form closes
    }

    @Test
    fun editAccountOpensWithTheDetailsOfACustomerWhoseAddressHasAHash() {
        search("Lopez") // Ana M Lopez lives at "400 Elm Ave, Apt #2"
        waitShown("Ana M Lopez")
        compose.onNodeWithText("Ana M Lopez").performClick()
        waitShown("Edit Account")
        compose.onNodeWithText("Edit Account").performScrollTo().performClick()
        // This waits on a detail that only the loaded account carries, then checks the email text.
        // That shows the details arrived for an address containing '#'.
        waitShown("City Hospital")
        compose.onNodeWithText("ana.lopez@mail.example").assertExists()
    }

    /** Clicks through the node's own click action: a gesture can land while a reload swaps the screen's content. */
    private fun tap(text: String) = compose.onNodeWithText(text).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun advancedSearchIsEnabledByALastNameAndFindsTheIndividual() {
        compose.onNodeWithText("Advanced search").performClick()
        // Excluding selectable nodes and text fields leaves the clickable Search button rather
        // than the tab or the input. The matcher is resolved lazily, so it can be defined before
        // the form appears.
        val searchButton = compose.onNode(hasText("Search") and hasClickAction() and !isSelectable() and !hasSetTextAction())
        compose.waitUntil(5_000) { shown("Last Name") }
        // The button starts disabled, and typing the partial last name "Lop" is enough to enable
        // it.
        searchButton.assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Last Name")).performTextInput("Lop")
        searchButton.assertIsEnabled().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        waitShown("Ana M Lopez")
        // Only the Lopez match is listed; the Smith row must be absent.
        assertTrue(!shown("John A Smith"))
    }

    @Test
    fun advancedSearchInAnotherBookFindsThatBooksCustomer() {
        compose.onNodeWithText("Advanced search").performClick()
        // The first node with the dropdown-list role is opened to pick another book.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.DropdownList)).onFirst().performClick()
        compose.waitUntil(5_000) { shown("Lee Park Lee Park") }
        compose.onNodeWithText("Lee Park Lee Park").performClick()
        compose.onNode(hasSetTextAction() and hasText("Last Name")).performTextInput("Chen")
        compose.onNode(hasText("Search") and hasClickAction() and !isSelectable() and !hasSetTextAction())
            .performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // A substring match is used because the result row's text holds more than the term "Wei".
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Wei", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Back is sent through the activity's OnBackPressedDispatcher inside onActivity, which is the
     * same path a system back press takes.
     */
    private fun back() = activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun aRecentCustomerReopensAndClearHistoryEmptiesTheList() {
        openJohnSmith()
        back()
        // After back, the screen can be either the results or the recent list, so the wait accepts
        // both and the next line handles the results case.
        compose.waitUntil(10_000) { shown("Search Results") || shown("Recently Viewed") }
        if (shown("Search Results")) compose.onNode(hasContentDescription("Back")).performClick()
        waitShown("Recently Viewed")
        tap("Recently Viewed")
        tap("John A Smith")
        waitShown("Edit Account")
        back()
        waitShown("Clear History")
        tap("Clear History")
        // Clearing history removes the Recently Viewed section entirely, so the wait is for its
        // absence.
        compose.waitUntil(10_000) { !shown("Recently Viewed") }
    }

    /**
     * Robolectric records activities started from the application. nextStartedActivity removes and
     * returns the oldest one, or null when none is left, so each call consumes one intent.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun theContactOptionsDialAndMailTheCustomer() {
        openJohnSmith()
        compose.onNode(hasContentDescription("Phone")).performClick()
        // The dial intent's data is the formatted number as a tel: URI.
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:(309) 555-0101", it.dataString) }
        compose.onNode(hasContentDescription("Email")).performClick()
        assertEquals("mailto:john.smith@mail.example", started().dataString)
    }

    @Test
    fun aSavedQuoteOpensTheAutoQuoteAndInDemoModeTheDialog() {
        openJohnSmith()
        tap("Retrieve quotes")
        waitShown("Retrieve Quotes")
        waitShown("2019 Honda Civic")
        // Demo mode is switched on before the tap so that the row shows the demo dialog. Switching
        // it off afterwards lets the second tap start an activity, whose URL is then checked.
        SessionManager.isInDemoMode.value = true
        tap("2019 Honda Civic")
        waitShown("Demo mode")
        compose.onNodeWithText("OK").performClick()
        SessionManager.isInDemoMode.value = false
        tap("2019 Honda Civic")
        val url = started().dataString!!
        assertTrue(url, url.endsWith("/web/launchAutoQuote?state=IL")) // the state's own quote page
    }

    @Test
    fun theOpportunitiesRowListsTheAccountsOpportunities() {
        openJohnSmith()
        tap("Opportunities")
        waitShown("Open")
    }

    @Test
    fun theOverviewsRowsOpenIdCardsPoliciesAndBills() {
        openJohnSmith()
        // Each pair maps a row label to text expected on the screen that row opens. The first
        // label comes from a string resource.
        for ((row, shows) in listOf(app.getString(com.quarebex.elbevex.R.string.email_id_card_s) to "1 ID card(s) selected",
                "Active policies and accounts" to "12 Oak St, Bloomington IL", "Billing" to "BA-5001")) {
            waitShown(row)
            tap(row)
            waitShown(shows)
            // After each row, back returns to the account, and the wait for Edit Account makes the
            // next row's tap land on that screen.
            back()
            waitShown("Edit Account")
        }
    }
}
