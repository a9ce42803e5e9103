package app.claims

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.net.URI
import stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Claims from the start: the Dashboard's claims card (49), a claim's hub (51), overview (53) and coverages (55), its repair facility (61),
 * rental provider (62), payments (59), contacts (54) and document upload (58), a customer's claims (50) and a policy's (28).
 */
@RunWith(RobolectricTestRunner::class)
class ClaimJobsTest : StartedAppTest() {

    /** Opens the Dashboard's claims card with its [status] claims shown, [claim] among them. */
    private fun openTheClaims(status: String = "OPEN", claim: String = "Rear-ended in parking lot") {
        start()
        waitFor("2 Claims")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("2 Claims"))
        compose.onNodeWithText("2 Claims").performClick()
        waitFor(status)
        compose.onNodeWithText(status).performClick()
        waitFor(claim)
    }

    /**
     * Opens a claim's hub, by default the open auto claim's (the card lies below the screen's fold), and waits for its
     * last call (the progress): a section that comes in later moves what lies below it under a tap.
     */
    private fun openTheClaim(status: String = "OPEN", claim: String = "Rear-ended in parking lot") {
        openTheClaims(status, claim)
        compose.onNodeWithText(claim).performScrollTo().performClick()
        waitFor("Recent Events")
    }

    /** Opens a link of the hub's Claim Details section. */
    private fun openClaimDetail(link: String) {
        compose.onNodeWithText("Claim Details").performScrollTo().performClick()
        waitFor(link)
        compose.onNodeWithText(link).performScrollTo().performClick()
    }

    /** Opens the open claim's document upload (the Documents' add button), the camera allowed. */
    private fun openTheUpload() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openTheClaim()
        openClaimDetail("Documents")
        waitFor("Rear bumper")
        compose.onNodeWithContentDescription("Upload Document").performClick()
    }

    /** Describes a new document in the open dialog, then the camera answers with a photo. */
    private fun takePhoto(description: String) {
        waitFor("New Document")
        compose.onNode(hasSetTextAction()).performTextInput(description)
        compose.onNodeWithText("Add").performClick()
        compose.waitForIdle()
        activity.onActivity {
            val photo = Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
            shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, photo)
        }
        waitFor(description)
    }

    @Test
    fun theClaimsCardOpensTheOfficesClaims() {
        openTheClaims()
        compose.onNodeWithText("2").assertExists() // the header counts every claim of the list
    }

    @Test
    fun theCustomersClaimsAreTabbedByLine() {
        openCustomer("smith", "John A Smith")
        waitFor("Claims")
        compose.onNodeWithText("Claims").performScrollTo().performClick()
        waitFor("13-1A2B-3C4")
        compose.onNodeWithText("Fire").performClick()
        compose.waitUntil(20_000) { !shown("13-1A2B-3C4") }
        compose.onNodeWithText("Closed").performClick() // the closed claims' section opens on a tap
        waitFor("13-9Z8Y-7X6")
    }

    @Test
    fun aClaimsCoveragesAsOfItsDateOfLoss() {
        openTheClaim()
        waitFor("View Coverages")
        compose.onNodeWithText("View Coverages").performScrollTo().performClick()
        waitFor("100 1000-A01-13")
        compose.onNodeWithText("Collision", substring = true).assertExists()
    }

    @Test
    fun aClaimsRepairFacilityIsAssigned() {
        openTheClaim()
        waitFor("Repair Facility")
        compose.onNodeWithText("Repair Facility").performScrollTo().performClick() // the section opens on a tap
        compose.onNodeWithText("Change service").performScrollTo().performClick()
        waitFor("1.2 mi") // the facilities of the current one's city
        compose.onNodeWithText("1.2 mi", substring = true).performClick()
        compose.onNodeWithText("Assign Main St Collision").performClick()
        waitFor("Service assigned successfully")
    }

    @Test
    fun aClaimsCreateTaskOpensTheTaskForm() {
        openTheClaim()
        waitFor("Create task")
        compose.onNodeWithText("Create task").performScrollTo().performClick()
        waitFor("Subject *")
    }

    @Test
    fun aClaimOpensItsHubWithTheRecentEvent() {
        openTheClaim()
        waitFor("Recent Events")
        compose.onNodeWithText("Recent Events").performScrollTo().performClick() // the section opens on a tap
        waitFor("Claim reported by the insured")
    }

    @Test
    fun aClaimsOverviewShowsItsFactsOfLoss() {
        openTheClaim()
        waitFor("Claim Details")
        compose.onNodeWithText("Claim Details").performScrollTo().performClick()
        compose.onNodeWithText("Overview").performScrollTo().performClick()
        waitFor("Insured was parked when another vehicle backed into the rear bumper.")
        compose.onNodeWithText("Claim Overview").assertExists()
    }

    @Test
    fun aClaimsRentalProviderOpensTheMapAndTheDialer() {
        openTheClaim()
        openClaimDetail("Rental") // listed once the rental call has answered
        waitFor("Prairie Car Rental")
        compose.onNodeWithText("ACTIVE").assertExists()
        compose.onNodeWithText("8:00 AM", substring = true).assertExists()
        compose.onNodeWithText("50 Airport Rd", substring = true).performClick()
        assertEquals("geo", shadowOf(app).nextStartedActivity.data?.scheme)
        compose.onNodeWithText("309-555-0700").performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aClaimWithoutPaymentsOrContactsSaysSo() {
        openTheClaim("CLOSED", "Hail damage to roof")
        openClaimDetail("Payments")
        waitFor("No payments found")
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Contacts") // the section is still open
        compose.onNodeWithText("Contacts").performScrollTo().performClick()
        waitFor("No contacts found")
    }

    @Test
    fun aPolicyWithoutClaimsSaysSo() {
        openCustomer("lopez", "Ana M Lopez")
        waitFor("Active policies and accounts")
        compose.onNodeWithText("Active policies and accounts").performScrollTo().performClick()
        waitFor("2021 Toyota RAV4")
        compose.onNodeWithText("2021 Toyota RAV4").performClick()
        waitFor("View\nClaims")
        compose.onNodeWithText("View\nClaims").performClick()
        waitFor("No claims for this policy")
    }

    @Test
    fun photosAreAddedDescribedAgainAndUploaded() {
        openTheUpload()
        takePhoto("Hood dent")
        compose.onNodeWithText("Add more documents").performClick()
        takePhoto("Rear door")
        compose.onAllNodesWithContentDescription("File Options")[0].performClick()
        compose.onNodeWithText("Edit Description").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Hood dent left side")
        compose.onNodeWithText("Save").performClick()
        waitFor("Hood dent left side") // the row shows the edit
        compose.onNodeWithText("UPLOAD").performClick()
        compose.waitUntil(20_000) { !shown("Rear door") }
        compose.onNodeWithContentDescription("Close").performClick() // back to the claim's documents, loaded again
        waitFor("Hood dent left side") // as the server took it
        compose.onNodeWithText("Rear door").assertExists()
    }

    @Test
    fun aFailedUploadOffersItsRetryAndHelpIsNoDemoNotice() {
        openTheUpload()
        takePhoto("Hood dent")
        compose.onNodeWithText("Help").performClick()
        compose.onNodeWithText("Demo mode").assertDoesNotExist()
        compose.onNodeWithText("OK").performClick()
        val port = URI(StubServer.start()).port
        StubServer.stop()
        compose.onNodeWithText("UPLOAD").performClick()
        waitFor("Error uploading 1/1 document!")
        StubServer.start(port)
        compose.onNodeWithText("Retry").performClick()
        compose.waitUntil(20_000) { !shown("Hood dent") }
    }
}
