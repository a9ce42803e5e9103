/*
 * End-to-end Robolectric tests that launch MyMobileOfficeActivity against StubServer, with the
 * EULA agreement and login already stored. Before each test the dashboard's office selector must
 * appear, and then the More tab is opened. Tests drive the UI only through text-based matchers
 * wrapped in the small helpers below: visible text, click action or button role. Process-wide
 * state (the SessionManager index URL and demo flag, and SnackbarManager's messages) is changed by
 * tests. It is reset in tearDown after the activity is closed.
 */
package app.more

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.network.amssalesforce.AgentOfficeMembersTO
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.utils.officeLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import snackbar.SnackbarManager
import stubserver.StubServer
import stubserver.StubSession

/** The More tab's jobs from the start: Dashboard → More → …, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // the menu and the search form fit above the bottom bar
class MoreJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    /**
     * Assigned in openMore before any test body runs, and closed in tearDown.
     */
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    @Before
    fun openMore() {
        // The server's URL must be stored before the activity launches, so the app loads its index
        // from the stub server.
        SessionManager.indexUrl = StubServer.start()
        // runBlocking makes both stored actions complete before the activity launches and reads
        // them.
        runBlocking {
            app.appScopeHolder.storeSawAndAgreedEulaAction()
            app.appScopeHolder.storeLoginActionFlow()
        }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        // The first launch gets a 60-second allowance to load the index and reach the dashboard.
        compose.waitUntil(60_000) { shown("Office Selector") }
        tap("More")
        compose.waitUntil(5_000) { shown("Agency Hub") }
    }

    @After
    fun tearDown() {
        activity.close()
        StubSession.stop()
        SessionManager.isInDemoMode.value = false
        SnackbarManager.messages.value = emptyList()
    }

    private fun text(id: Int) = app.getString(id)
    /**
     * fetchSemanticsNodes returns a list instead of asserting, so this Boolean can be polled
     * inside waitUntil without throwing. Any number of matches above zero counts as shown.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun tap(text: String) {
        // hasClickAction narrows the match to the clickable node when the same text also sits in
        // plain labels. onNode fails if more than one node still matches.
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }
    private fun tapButton(text: String) {
        // Matches only nodes with the Button role, so a search button is told apart from other
        // nodes showing the same text.
        compose.onNode(hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
    }

    /**
     * Opens the events list, waits up to 10 s for the named event from the stub server, then opens
     * it.
     */
    private fun openEvent(name: String) {
        tap(text(R.string.agent_events_list_page_title))
        compose.waitUntil(10_000) { shown(name) }
        tap(name)
    }

    @Test
    fun theMenuOpensHelpAndFeedbackWhichIsSentOnceAStarIsChosen() {
        tap("Help & Support")
        tap(text(R.string.feedback_text_2)) // Email us: a mail to support about the app
        // Robolectric records the intent started by the tap. nextStartedActivity takes the next
        // recorded one, here the support mail.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals("mailto:" + text(R.string.sf_email), mail.dataString)
        assertEquals(text(R.string.eula_send_Feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Returns to Help & Support so the feedback entry can be tapped.
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        tap(text(R.string.feedback_title))
        val submit = compose.onNode(hasText(text(R.string.submit_feedback)) and hasClickAction())
        // Submit stays disabled until a star rating is chosen.
        submit.assertIsNotEnabled()
        // star_rating_unselected formatted with 4 matches the content description of the fourth
        // star while it is unselected. Tapping it sets a rating of four.
        compose.onNode(hasContentDescription(app.getString(R.string.star_rating_unselected, 4))).performClick()
        submit.assertIsEnabled().performClick()
        compose.waitUntil(10_000) { shown("Agency Hub") } // sent: the screen closes
    }

    @Test
    fun theProductionManagerFindsTheMonthsQuotesAndSaysWhenATypeHasNone() {
        tap(text(R.string.production_manager))
        // The first search runs with the form's default filters.
        tapButton(text(R.string.production_manager_search_button))
        compose.waitUntil(10_000) { shown("2019 Honda Civic") }
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() } // back to the search form
        // Opens the type dropdown so Life can be picked. The search then returns the no-data
        // message.
        compose.onNodeWithText("All").performClick()
        tap("Life")
        tapButton(text(R.string.production_manager_search_button))
        compose.waitUntil(10_000) { shown(text(R.string.prod_mgr_search_results_no_data)) }
    }

    /** The office's cached team is only its office entry (the seed's): the agent row still shows it and the Internet entry. */
    @Test
    fun theProductionManagerListsTheInternetAgentWhenTheTeamIsOnlyTheOffice() {
        val office = AgentOfficeMembersTO().apply { id = "OFF-1"; associateId = "OFF-1"; firstName = "Pat Morgan"; lastName = "Agency"; role = "Office" }
        // The cache row is keyed by the code of the office location stored in preferences, the
        // same key the screen reads.
        val code = officeLocation(SharedPrefHelper(app).officeLocation).code
        runBlocking(Dispatchers.IO) {
            // updateTeamMembers writes into the row with this code, so the row is inserted first.
            app.database.cacheDao().insert(Cache(code))
            app.database.cacheDao().updateTeamMembers(TeamMembersTO.PayloadTO().apply { agentOfficeMembers = listOf(office) }, code)
        }
        tap(text(R.string.production_manager))
        compose.waitUntil(10_000) { shown("Internet") }
        compose.onNodeWithText("My\nOffice").assertExists()
    }

    /** Environment: the field opens the list (it lay under the button), and the picked URL's index is loaded. */
    @Test
    fun anEnvironmentPickedFromTheListIsLoaded() {
        val url = SessionManager.indexUrl
        // The environment list is read from this system property as JSON with two URLs. The second
        // is the stub server's own URL, so loading it succeeds.
        System.setProperty("intune.appConfig.envList", "{\"envList\":[\"https://app-env4.test.example\",\"$url\"]}")
        // The finally block clears the property even when a wait times out, so later tests do not
        // inherit the list.
        try {
            tap("Environment")
            // Clicking the entry shown in the field opens the list, and then the stub server's URL
            // is picked from it.
            compose.onNodeWithText("https://app-env4.test.example").performClick()
            compose.onNodeWithText(url).performClick()
            tap("Change Environment")
            compose.waitUntil(10_000) { shown("Env has been updated") }
        } finally {
            System.clearProperty("intune.appConfig.envList")
        }
    }

    @Test
    fun inDemoModeEventsShowTheDemoDialog() {
        // Set before the tap so the events entry sees demo mode. tearDown resets it.
        SessionManager.isInDemoMode.value = true
        tap(text(R.string.agent_events_list_page_title))
        compose.onNodeWithText("This feature is not available in demo mode.").assertExists()
    }

    @Test
    fun anUpcomingEventIsOpenedAndCancelledAfterTheConfirm() {
        openEvent("County Fair Booth")
        tap(text(R.string.edit_event_button))
        tap(text(R.string.cancel_event_button))
        compose.onNodeWithText(text(R.string.cancel_event_dialog_title)).assertExists()
        tap(text(R.string.yes))
        // Both conditions must hold at once: the other event still loads and the cancelled one is
        // gone, so an empty or stale list does not pass.
        compose.waitUntil(10_000) { shown("Farmers Market Table") && !shown("County Fair Booth") }
    }

    @Test
    fun aProspectIsSavedFromTheRunningEventOnceItsProductAndInfoAreGiven() {
        openEvent("Farmers Market Table")
        tap(text(R.string.create_prospects_button))
        tap("OK") // the opt-in disclaimer
        compose.waitUntil(10_000) { shown("Auto") } // the opportunity picklists' products
        tap("Continue")
        // Continue with no product chosen must show the line-of-business error instead of moving
        // on.
        compose.onNodeWithText(text(R.string.lob_selection_error)).assertExists()
        tap("Auto")
        tap("Motorcycle")
        tap("Continue")
        // The prospect form is the screen's scrollable node. Each field is scrolled into view
        // before input, because a field below the visible area may not be reachable.
        val form = compose.onNode(hasScrollAction())
        for ((label, value) in listOf("First name" to "Jamie", "Last name" to "Quinn", "Street address" to "5 Elm St",
            "City" to "Normal", "ZIP code" to "61761", "Phone number" to "3095550100")) {
            form.performScrollToNode(hasText(label))
            // hasSetTextAction picks the editable field carrying the label, not a separate label
            // node.
            compose.onNode(hasText(label) and hasSetTextAction()).performTextInput(value)
        }
        form.performScrollToNode(hasText("State"))
        compose.onNodeWithText("State").performClick()
        compose.onNodeWithText("AL").performClick()
        form.performScrollToNode(hasText(text(R.string.save)))
        tap(text(R.string.save))
        compose.waitUntil(10_000) { shown(text(R.string.new_prospect_saved_message)) }
    }

    /** The licence scan asks for the camera; the settings dialog waits for the prompt's answer, then shows on a refusal. */
    @Test
    fun theLicenceScanOffersTheSettingsOnlyOnceTheCameraIsRefused() {
        openEvent("Farmers Market Table")
        tap(text(R.string.create_prospects_button))
        tap("OK")
        compose.waitUntil(10_000) { shown("Auto") }
        tap("Auto")
        tap("Motorcycle")
        tap("Continue")
        compose.onNodeWithText("Scan License").performClick() // its label merges apart from the clickable box
        compose.waitForIdle()
        val heading = text(R.string.camera_permission_rationale_heading)
        // The rationale must not appear while the permission prompt is still unanswered.
        assertFalse(shown(heading))
        activity.onActivity {
            // Robolectric records the last permission request. Passing PERMISSION_DENIED to
            // onRequestPermissionsResult plays the user's refusal back to the activity.
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        // Only after the refusal does the settings dialog's heading appear.
        compose.waitUntil(5_000) { shown(heading) }
    }
}
