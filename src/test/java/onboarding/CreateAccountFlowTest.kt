package onboarding

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.ElbeVexApplication
import com.quarebex.elbevex.MyMobileOfficeActivity
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.pdf417.PDF417Writer
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import stubserver.StubServer

/** The quote card's create-account flow (jobs 31, 32) and an existing customer's new opportunity (34), through MyMobileOfficeActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<ElbeVexApplication>()
    private lateinit var activity: ActivityScenario<MyMobileOfficeActivity>

    @After
    fun tearDown() {
        activity.close()
        StubServer.stop()
        SessionManager.tokenMap.clear()
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private val continueButton get() = compose.onNode(hasText("Continue") and hasClickAction())

    /** On an opportunities screen: a marketing source and one product of a line of business; Continue waits for both (job 33). */
    private fun choose(source: String, lob: String, product: String) {
        compose.waitUntil(20_000) { shown("Select marketing source") }
        continueButton.assertIsNotEnabled()
        compose.onNodeWithText("Select marketing source").performClick()
        compose.onNodeWithText(source).performClick()
        continueButton.assertIsNotEnabled()
        compose.onNode(hasText("Select opportunities") and hasClickAction()).performClick()
        compose.onAllNodesWithText(lob).onLast().performClick()
        compose.onNodeWithText(product).performClick()
        continueButton.assertIsEnabled()
    }

    /** From the Dashboard's create-account-or-quote card to the product screen of the [option]. */
    private fun toProducts(option: String) {
        startAtTheDashboard()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Create an account or quote", substring = true))
        compose.onAllNodesWithText("Create an account or quote", substring = true).onFirst().performClick()
        compose.onNodeWithText(option).performClick()
    }

    /** From the Dashboard's create-account-or-quote card, without a quote, an Auto product and a marketing source, on to Personal Info. */
    private fun toPersonalInfo() {
        toProducts("Create account without a quote")
        choose("Walk-in", "Auto", "Motorcycle")
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(20_000) { shown("Personal Info") }
    }

    /** Logged in, the office picked and the SPI notice agreed; gives the stand-in server's address. */
    private fun startAtTheDashboard(): String {
        val url = StubServer.start()
        SessionManager.indexUrl = url
        runBlocking { app.appScopeHolder.storeSawAndAgreedEulaAction(); app.appScopeHolder.storeLoginActionFlow() }
        activity = ActivityScenario.launch(MyMobileOfficeActivity::class.java)
        val office = hasText("Morgan", substring = true) and hasClickAction()
        compose.waitUntil(20_000) { compose.onAllNodes(office).fetchSemanticsNodes().isNotEmpty() }   // the Dashboard's office selector
        compose.onAllNodes(office).onFirst().performClick()
        compose.waitUntil(20_000) { shown("SPI Warning") }
        compose.onNodeWithText("I agree").performClick()
        return url
    }

    /** Jobs 31, 33: Continue waits for a product and a marketing source (with nothing chosen it crashed the app). */
    @Test
    fun theQuoteCardLeadsThroughTheProductsToPersonalInfo() {
        toPersonalInfo()
        compose.onNode(hasText("Scan Driver's License") and hasClickAction()).assertExists()
        compose.onNode(hasSetTextAction() and hasText("First Name")).assertExists()
    }

    /** The stand-in camera shows a licence's PDF417 code (Marta Rivera's, of 12 Elm St, Fresno, CA 93701). */
    private fun showALicenceToTheCamera() {
        val aamva = "@\n\u001e\rANSI 636014040002DL00410278ZC03190008DLDAQD1234567\nDCSRIVERA\nDACMARTA\n" +
            "DBB01151990\nDAG12 ELM ST\nDAIFRESNO\nDAJCA\nDAK93701\n"
        val code = PDF417Writer().encode(aamva, BarcodeFormat.PDF_417, 900, 300)
        val file = File.createTempFile("licence", ".png").apply { deleteOnExit() }
        val picture = BufferedImage(code.width, code.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until code.width) for (y in 0 until code.height) picture.setRGB(x, y, if (code[x, y]) 0 else 0xffffff)
        ImageIO.write(picture, "png", file)
        System.setProperty(ProcessCameraProvider.FRAME_FILE, file.path)
        MlKitContext.initializeIfNeeded(app) // on a device ML Kit's init provider does this; Robolectric starts no provider
    }

    private fun scanTheLicence() {
        compose.onNode(hasText("Scan Driver's License") and hasClickAction()).performClick()
        compose.waitUntil(30_000) { shown("MARTA") || shown("Marta") }
        System.clearProperty(ProcessCameraProvider.FRAME_FILE)
    }

    /** Job 32: the stand-in camera shows a licence's PDF417 code, and its holder's name fills Personal Info. */
    @Test
    fun aScannedLicenceFillsPersonalInfo() {
        showALicenceToTheCamera()
        toPersonalInfo()
        scanTheLicence()
    }

    /** Job 36: Auto ticked opens the auto quote of the new customer's auto opportunity (it offered the life quote, with no opportunity). */
    @Test
    fun aQuoteForAutoOpensTheAutoQuoteOfTheNewAutoOpportunity() {
        showALicenceToTheCamera()
        toProducts("Start a new quote")
        compose.waitUntil(20_000) { shown("Select marketing source") }
        compose.onNodeWithText("Select marketing source").performClick()
        compose.onNodeWithText("Walk-in").performClick()
        continueButton.assertIsNotEnabled() // no product yet (job 33)
        compose.onAllNodes(isToggleable()).onFirst().performClick() // Auto
        continueButton.performClick()
        compose.waitUntil(20_000) { shown("Personal Info") }
        scanTheLicence()
        compose.onNode(hasSetTextAction() and hasText("Phone")).performScrollTo().performTextInput("3095550101")
        compose.onNode(hasSetTextAction() and hasText("Type")).performScrollTo().performTextInput("Mobile")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Auto").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithContentDescription("Life").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithContentDescription("Auto").performClick()
        compose.waitForIdle() // the tile's effect opens the page
        val opened = shadowOf(app).nextStartedActivity?.dataString
        assertTrue(opened, Regex("/web/launchAutoQuote.*opportunityId=OP\\d+$").containsMatchIn(opened!!))
    }

    /** Job 34: an existing customer's new opportunity, from the account overview; a failed create offers Retry, which sends it again. */
    @Test
    fun anExistingCustomersOpportunityIsRetriedAfterAFailedCreate() {
        val port = URL(startAtTheDashboard()).port
        compose.onAllNodes(hasText("Search") and hasClickAction()).onFirst().performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Smith")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        compose.waitUntil(20_000) { shown("John A Smith") }
        compose.onNodeWithText("John A Smith").performClick()
        compose.waitUntil(20_000) { shown("Create Opportunity") }
        compose.onNodeWithText("Create Opportunity").performScrollTo().performClick()
        choose("Walk-in", "Auto", "Motorcycle")
        StubServer.stop()
        compose.onNodeWithText("Continue").performClick()
        val retry = app.getString(R.string.retry_opportunity_creation)
        compose.waitUntil(30_000) { shown(retry) }
        StubServer.start(port)
        compose.onNodeWithText(retry).performClick()
        compose.waitUntil(30_000) { shown("Create Opportunity") } // created: back on the account overview
    }
}
