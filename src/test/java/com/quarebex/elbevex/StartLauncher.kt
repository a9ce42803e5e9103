package com.quarebex.elbevex

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The start (README, "Start"), the host's part only: starts the stand-in server, points the app at
 * it through the Intune app config's envList, starts MyMobileOfficeActivity, prints the text on its
 * screen and saves target/start.png. Not a test (surefire's default names leave it out of
 * `mvn -q test`); run it with `mvn -q test -Dtest=StartLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    @get:Rule
    val compose = createAndroidComposeRule<MyMobileOfficeActivity>()

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            System.setProperty("intune.appConfig.envList", "{\"envList\":[\"${StubServer.start()}\"]}")
        }
    }

    @Test
    fun start() {
        compose.waitForIdle()
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println(texts.joinToString("\n"))
        val png = File("target/start.png")
        png.outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Saved ${png.absolutePath}")
    }
}
