/*
 * Launches the main activity against the stub server with the EULA and login already stored, then
 * opens the Reports tab and walks the hub. Each of the four reports is opened, recognised by its
 * period chip and left with Back. Finally the external reports link is tapped and the intent it
 * starts is checked. SessionManager is global, so tearDown clears its tokens after the activity
 * closes and the server stops.
 */
package app.reports

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 71 through the activity: Dashboard → Reports tab → the hub, its four reports and the Qlik Sense link. */
@RunWith(RobolectricTestRunner::class)
class ReportsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    /**
     * The sixty-second limit allows for the full activity starting and loading the dashboard
     * before any tab appears.
     */
    private fun waitFor(text: String) = compose.waitUntil(60_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    @After
    fun tearDown() {
        activity.close()
        StubServer.stop()
        SessionManager.tokenMap.clear()
    }

    @Test
    fun theReportsTabOpensEachReportAndTheQlikReports() {
        SessionManager.indexUrl = StubServer.start()
        // Storing EULA acceptance and login before launch sends the activity straight to the
        // dashboard.
        runBlocking { app.appScopeHolder.storeSawAndAgreedEulaAction(); app.appScopeHolder.storeLoginActionFlow() }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        // The office selector appears on the dashboard, so its text shows that the start has
        // finished.
        waitFor("Office Selector")
        tap(app.getString(R.string.report_tab_title))
        val qlik = "Qlik Sense Reports"
        waitFor(qlik)
        val reports = listOf("Opportunities by Stage", "Opportunities by Assigned", app.getString(R.string.quote_report_title), app.getString(R.string.apps_submitted_title))
        for (report in reports) {
            tap(report)
            // Each report opens on its monthly period.
            waitFor("This month")
            // Back returns to the hub, and waiting for the link confirms that before the next
            // report is tapped.
            activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor(qlik)
        }

        tap(qlik)
        // Robolectric records started activities instead of launching them. The link's intent is
        // taken from there and must be a view of the URL in the loaded index.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(SessionManager.mIndexTO!!.qlikSenseReports), intent.data)
    }
}
