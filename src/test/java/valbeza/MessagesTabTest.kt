/*
 * Runs the Messages tab end to end in MyMobileOfficeActivity under Robolectric, against
 * StubServer. Before each test it stores the agreed-EULA and login state, launches the activity,
 * picks an office, agrees to the SPI notice and opens the tab. Helpers wrap the Compose rule.
 * shown polls the semantics tree for text. again repeats an action up to three times when the
 * tab's reload overtakes it. inThread searches the activity's View tree, because message bodies
 * are TextViews. Some tests stop StubServer mid-flow to force a failure and check the error text.
 * tearDown resets the server, tokens, snackbar queue and default time zone.
 */
package valbeza

import android.view.View
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import snackbar.SnackbarManager
import stubserver.StubServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/** The Messages tab's jobs from the start: Dashboard → Messages → …, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Typed as ElbeVexApplication, so this class relies on the app's own application class; it
     * does not override it with a plain Application as the view-model tests do.
     */
    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    /**
     * waitUntil throws ComposeTimeoutException when the text has not appeared within 60 s, which
     * fails the test.
     */
    private fun waitFor(text: String) = compose.waitUntil(60_000) { shown(text) }

    /**
     * Read when the test instance is built, before openTheMessagesTab replaces it, so tearDown can
     * put the original back for later tests.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun openTheMessagesTab() {
        // Set before launch so the times the tab formats match the ones the time and day test
        // expects.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")) // the seed's times are UTC ones
        SessionManager.indexUrl = StubServer.start()
        // Stored EULA and login state let the activity start past those screens.
        runBlocking {
            app.appScopeHolder.storeSawAndAgreedEulaAction()
            app.appScopeHolder.storeLoginActionFlow()
        }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        waitFor("Office Selector")
        // Runs once the office selector shows. The !! fails if the index has not been loaded by
        // then.
        SessionManager.mIndexTO!!.isSupportUser = false // an agent, who may act on the inbox
        compose.onNodeWithText("Pat Morgan").performClick()
        waitFor("SPI Warning")
        compose.onNodeWithText("I agree").performClick()
        compose.onNodeWithText(app.getString(R.string.sf_connect_tab_title)).performClick()
        waitFor("John Smith")
    }

    @After
    fun tearDown() {
        activity.close()
        StubServer.stop()
        SessionManager.tokenMap.clear()
        // SnackbarManager.messages is shared state, emptied so a message left by one test cannot
        // appear in the next.
        SnackbarManager.messages.value = emptyList()
        TimeZone.setDefault(zone)
    }

    /** A filter's list can be overtaken by the tab's opening reload under the old filter: pick it again. */
    private fun filter(chip: String, done: () -> Boolean) = again({ compose.onNodeWithText(chip).performClick() }, done)

    /** The tab reloads the inbox once it opens; a reload that lands after an action shows the list as it was: act again. */
    private fun again(action: () -> Unit, done: () -> Boolean) {
        // Each round runs the action, then waits up to 10 s. A successful wait returns from again
        // at once. A timeout is swallowed and the action is repeated, so the worst case is about
        // 30 s.
        repeat(3) {
            action()
            try {
                return compose.waitUntil(10_000, done)
            } catch (overtaken: ComposeTimeoutException) {
            }
        }
        // After three timed-out rounds, this checks the condition once more with a 1 ms limit. If
        // it still does not hold, it throws ComposeTimeoutException and fails the test.
        compose.waitUntil(1, done)
    }

    @Test
    fun theInboxFiltersByStatus() = filter("Follow-up") { !shown("John Smith") && shown("Ana Lopez") }

    @Test
    fun myMessagesListsTheUsersOwnConversations() =
        filter("My Messages") { shown("John Smith") && shown("Jordan Fields") && !shown("Ana Lopez") }

    /** Today's conversation shows its time, an older one its day, and a thread its sent message's time. */
    @Test
    fun theInboxAndAThreadShowTimesAndDays() {
        // Today's conversation shows a clock time, and one from three days ago shows its
        // MM/dd/yyyy date. That date is built from LocalDate.now, so the check does not depend on
        // the day the test runs.
        assertTrue(shown("3:20 p.m.") && shown(LocalDate.now().minusDays(3).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))))
        compose.onNodeWithText("John Smith").performClick()
        waitFor("3 p.m.")
    }

    @Test
    fun aStarShowsAHiddenMessageLeavesAndAnOpenedOneIsRead() {
        // Selection and star are retried together, because a reload can clear the selection before
        // the star is clicked. Success means the conversation's row now carries the Follow Up
        // description.
        again({
            select("John Smith")
            compose.onNode(hasContentDescription("Follow Up") and !hasText("", substring = true)).performClick() // the bar's star
        }) { compose.onAllNodes(hasText("John Smith") and hasContentDescription("Follow Up")).fetchSemanticsNodes().isNotEmpty() }

        select("Ana Lopez")
        // The Hide icon asks for confirmation first, and the second Hide is the dialog's button.
        compose.onNodeWithContentDescription("Hide").performClick()
        compose.onNodeWithText("Hide this item?").assertExists()
        compose.onNodeWithText("Hide").performClick()
        compose.waitUntil(10_000) { !shown("Ana Lopez") }

        // Opening the remaining unread conversation marks it read. With the other one hidden, the
        // Unread filter then has nothing to show.
        compose.onNodeWithText("John Smith").performClick()
        compose.waitUntil(20_000) { inThread("Hi John, your new driver has been added.") }
        compose.onNodeWithContentDescription("Back").performClick()
        filter("Unread") { shown("No messages") }
    }

    /** Message bodies are TextViews (links stay clickable), so they are looked for among the activity's views. */
    private fun inThread(text: String): Boolean {
        val found = ArrayList<View>()
        // onActivity runs the search on the main thread before returning. FIND_VIEWS_WITH_TEXT
        // matches views whose text contains the given string, ignoring case.
        activity.onActivity { it.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT) }
        return found.isNotEmpty()
    }

    /**
     * A long press selects a conversation, and selection is detected by the Archive action
     * appearing. It is retried because a reload can drop the selection.
     */
    private fun select(name: String) = again({ compose.onNodeWithText(name).performTouchInput { longClick() } }) {
        compose.onAllNodesWithContentDescription("Archive").fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The archive path has four steps: select the row, tap the Archive icon, confirm with the
     * dialog's Archive button, then reach the Archive Message form.
     */
    private fun openArchiveForm(name: String) {
        select(name)
        compose.onNodeWithContentDescription("Archive").performClick()
        compose.onNodeWithText("Confirm Archive?").assertExists()
        compose.onNodeWithText("Archive").performClick()
        waitFor("Archive Message")
    }

    @Test
    fun anArchivedConversationLeavesAndAFailedArchiveSaysSo() {
        openArchiveForm("John Smith")
        compose.onNodeWithText("Done").performClick()
        compose.waitUntil(10_000) { !shown("John Smith") && shown("Ana Lopez") }

        openArchiveForm("Ana Lopez")
        // Stopping the server before Done makes the archive request fail. The row must stay and
        // the error text must appear.
        StubServer.stop()
        compose.onNodeWithText("Done").performClick()
        waitFor("Unable to Archive. Please Try Again")
    }

    @Test
    fun aTextIsSentOnlyWhenNotBlankAndATemplateStandsInTheThread() {
        compose.onNodeWithText("John Smith").performClick()
        compose.waitUntil(20_000) { inThread("Hi John, your new driver has been added.") }
        // Send starts disabled and stays so for whitespace-only input. Picking a template fills
        // the field and enables it.
        val send = compose.onNodeWithContentDescription("Send").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        send.assertIsNotEnabled()
        compose.onNodeWithContentDescription("Templates").performClick()
        compose.onNodeWithText("Service").performClick()
        compose.onNodeWithText("Payment reminder").performClick()
        send.assertIsEnabled().performClick()
        compose.waitUntil(20_000) { inThread("Hi, this is a reminder that your payment is due soon.") }
    }

    @Test
    fun aNewMessageFindsTheClientByLastNameOnly() {
        compose.onNodeWithContentDescription("New Message").performClick()
        val byName = compose.onNodeWithText("Search")
        // Search stays disabled until a last name is typed; a first name is not needed.
        byName.assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Last name / Org")).performTextInput("Lopez")
        byName.assertIsEnabled().performClick()
        waitFor("Ana Lopez")
        compose.onNodeWithText("Ana Lopez").performClick()
        compose.waitUntil(20_000) { inThread("Your renters quote is ready.") }
    }

    /** The attachment's picture (the server's grey placeholder) is drawn: one that can't be decoded closes the viewer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAttachmentMarkedSensitiveIsBlockedInTheThread() {
        // NATIVE graphics mode lets captureToImage render real pixels. A grey centre pixel shows
        // the picture was decoded and drawn. It is polled because the picture loads
        // asynchronously.
        compose.onNodeWithText("John Smith").performClick()
        waitFor("View Attachment #1")
        compose.onNode(hasClickAction() and hasAnySibling(hasText("View Attachment #1"))).performClick()
        waitFor("Sent from John Smith")
        compose.waitUntil(20_000) {
            val picture = compose.onNodeWithContentDescription("Attachment").captureToImage().toPixelMap()
            picture[picture.width / 2, picture.height / 2] == Color(0xFF808080)
        }
        // Marking the attachment SPI and confirming with OK replaces it in the thread with the
        // blocked notice.
        compose.onNodeWithText(app.getString(R.string.mark_spi_title)).performClick()
        compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        waitFor("Attachment has been blocked or removed.")
    }

    @Test
    fun anAccountsTextButtonOpensItsConversation() {
        // The Dashboard's search: text typed into the first field and submitted by its IME action.
        compose.onAllNodes(hasText("Search") and hasClickAction()).onFirst().performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Smith")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        waitFor("John A Smith")
        compose.onNodeWithText("John A Smith").performClick()
        // The account's Text button appears only once the account has loaded.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Text").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Text").performClick()
        compose.waitUntil(20_000) { inThread("Hi John, your new driver has been added.") }
    }

    /**
     * Both name fields are filled, and the matching result row reads as first name, a space, then
     * last name.
     */
    private fun newMessageTo(first: String, last: String) {
        compose.onNodeWithContentDescription("New Message").performClick()
        compose.onNode(hasSetTextAction() and hasText("Last name / Org")).performTextInput(last)
        compose.onNode(hasSetTextAction() and hasText("First name")).performTextInput(first)
        compose.onNodeWithText("Search").performClick()
        waitFor("$first $last")
        compose.onNodeWithText("$first $last").performClick()
    }

    /** Jordan Fields, a prospect, texts from Ana Lopez's new number: View Options → Ok → the client search finds her. */
    private fun assignJordanToAnaLopez(beforePick: () -> Unit = {}) {
        compose.onNodeWithText("Jordan Fields").performClick()
        waitFor("No Matches Found")
        compose.onNodeWithText("View Options").performClick()
        compose.onNodeWithText(app.getString(R.string.unknown_contact_message)).assertExists()
        compose.onNodeWithText("Ok").performClick()
        compose.onNode(hasSetTextAction() and hasText("Last name / Org")).performTextInput("Lopez")
        compose.onNodeWithText("Search").performClick()
        waitFor("Ana Lopez")
        beforePick()
        compose.onNodeWithText("Ana Lopez").performClick()
    }

    @Test
    fun anUnknownContactIsAssignedToTheClientPicked() {
        assignJordanToAnaLopez()
        // After the assignment, the thread shows the picked client's fuller name from the search,
        // and the unknown-contact notice is gone.
        waitFor("Ana M Lopez")
        assertFalse(shown("No Matches Found"))
        assertTrue(inThread("Hi, it's Ana Lopez on my new phone. Is my renters quote still good?"))
    }

    @Test
    fun aFailedAssignmentSaysSoAndTheContactStaysUnknown() {
        assignJordanToAnaLopez { StubServer.stop() }
        // The failed assignment shows the network error text, and the contact stays unmatched.
        waitFor(DaslResponseBody.NETWORK_ERROR.errorMessage!!)
        assertTrue(shown("No Matches Found"))
    }

    @Test
    fun aDoNotTextClientsConversationSaysSoAndCannotBeWritten() {
        newMessageTo("Mary", "Smith")
        // A Do Not Text client's thread shows this notice, and Send stays disabled.
        waitFor("Set as \"Do Not Text\"")
        compose.onNodeWithContentDescription("Send").assertIsNotEnabled()
    }
}
