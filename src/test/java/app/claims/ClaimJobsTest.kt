package app.claims

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Claims from the start: the Dashboard's claims card (49), a claim's hub (51), overview (53) and coverages (55), its repair facility (61), a customer's claims (50). */
@RunWith(RobolectricTestRunner::class)
class ClaimJobsTest : StartedAppTest() {

    /** Opens the Dashboard's claims card with its open claims shown. */
    private fun openTheOpenClaims() {
        start()
        waitFor("2 Claims")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("2 Claims"))
        compose.onNodeWithText("2 Claims").performClick()
        waitFor("OPEN")
        compose.onNodeWithText("OPEN").performClick()
        waitFor("Rear-ended in parking lot")
    }

    /** Opens the open auto claim's hub (the card lies below the screen's fold). */
    private fun openTheClaim() {
        openTheOpenClaims()
        compose.onNodeWithText("Rear-ended in parking lot").performScrollTo().performClick()
    }

    @Test
    fun theClaimsCardOpensTheOfficesClaims() {
        openTheOpenClaims()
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
}
