/*
 * Exercises MessageThreadViewModel and AttachmentViewModel without any UI, against StubServer.
 * Each test starts a session (server plus loaded index) before it runs and stops it afterwards.
 * openThread builds an in-memory Room database and a TemplatesRepository, sets the thread's
 * session and client fields, then loads messages and runs the main looper until loading ends. The
 * tests then read the loaded list, send a text, and mark an attachment SPI through both view
 * models. Finally they read the thread again to see the mark come back from the server.
 */
package valbeza

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenViewTracker
import app.events.TemplatesRepository
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubSession
import stubserver.StubSession.waitFor

/** An SF Connect conversation through its view models, the ValbeZa request factory and the HTTP manager, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageThreadViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager by lazy { IntuneVolleyHttpManager(app, false) }
    private val factory by lazy { ValbeZaRequestFactory(app) }
    /**
     * Dispatchers.Unconfined starts launched work on the calling thread, so coroutine steps begin
     * right away on the test thread instead of waiting for a dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun loadIndex() = StubSession.start(app, manager)

    @After
    fun stopServer() = StubSession.stop()

    private fun openThread(): MessageThreadViewModel {
        // Robolectric runs the test on the main thread, where Room would otherwise refuse queries.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val templates = TemplatesRepository(db, manager, factory, SharedPrefHelper(app), scope)
        return MessageThreadViewModel(app, factory, ScreenViewTracker(app), manager, scope, templates).apply {
            // These fields are set before retrieveMessages is called. sendMessage later receives
            // clientNumber back as its recipient.
            sessionId = "C1"
            clientName = "John Smith"
            clientNumber = "(309) 555-0101"
            retrieveMessages()
            waitFor { !uiState.value.isLoading }
        }
    }

    /**
     * Keeps only MessageBubble items and drops DateHeader and any other row type, so index 1 is
     * the second bubble, not the second row. The !! fails if messages has not been loaded.
     */
    private fun MessageThreadViewModel.bubbles() = messages.value!!.filterIsInstance<MessageBubble>()

    @Test
    fun conversationLoadsAndASentTextIsAppended() {
        val thread = openThread()
        val items = thread.messages.value!!
        assertTrue(items.first() is DateHeader)
        // Each pair is a sender name and its isSender flag: the first bubble is the user's own
        // ("Me", true), and the second is the client's (false).
        assertEquals(listOf("Me" to true, "John Smith" to false), thread.bubbles().map { it.nameOfSender to it.isSender })
        assertTrue(thread.uiState.value.isMessagingEnabled.value)

        // The pending text is set first so the last assertion can show that a successful send
        // clears it.
        thread.uiState.value.pendingMessageText.value = "See you at 3."
        thread.sendMessage("See you at 3.", thread.clientNumber)
        // Two loaded bubbles plus the one just sent make three.
        waitFor { thread.bubbles().size == 3 }
        assertTrue(thread.bubbles().any { it.body == "See you at 3." && it.nameOfSender == "Me" })
        assertEquals("", thread.uiState.value.pendingMessageText.value)
    }

    @Test
    fun attachmentOpensWithItsUrlAndMarkingItSpiBlocksIt() {
        val thread = openThread()
        // The client's bubble; single() fails unless it carries exactly one attachment.
        val attachment = thread.bubbles()[1].attachment!!.single()
        val viewer = AttachmentViewModel(app, factory, manager)
        viewer.selectAttachment(attachment)
        // Comparing with false, rather than negating, keeps waiting while the value is still null.
        waitFor { viewer.isAttachmentLoading.value == false }
        val shown = viewer.selectedAttachment.value!!
        assertTrue(shown.url!!.endsWith("/media/licence-1.png"))

        // Both view models are told. The wait below expects the viewer to drop its selection, and
        // the next assertion expects the thread's own bubble to carry the mark.
        viewer.markAsSpi(shown)
        thread.markAttachmentAsSpi(shown)
        waitFor { viewer.selectedAttachment.value == null }
        assertTrue(thread.bubbles()[1].attachment!!.single().attachment!!.isMarkedSPI!!)
        // the server keeps the mark: the thread read again shows it blocked
        thread.retrieveMessages(trackEvents = true)
        // getOrNull and the safe calls keep the condition from throwing while the reload has not
        // yet rebuilt the list.
        waitFor { thread.bubbles().getOrNull(1)?.attachment?.single()?.attachment?.isMarkedSPI == true }
    }
}
