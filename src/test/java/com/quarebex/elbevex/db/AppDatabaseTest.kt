/*
 * Checks the app's Room database through its own DAOs on an in-memory instance. It covers two
 * parts: the per-agent template cache, which stores an update only when the agent's row exists,
 * and the recent-customer list, which keeps ten entries, newest first.
 */
package com.quarebex.elbevex.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomer
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses
import com.quarebex.elbevex.network.amssfconnect.message.TemplatesTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Room database, built from its generated AppDatabase_Impl, through its own DAOs. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * The database lives in memory, so each test instance starts with empty tables. Main-thread
     * queries are allowed because the recent-customer DAO is called straight from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun templatesAreCachedPerAgentAndReadBack() = runBlocking {
        val cache = db.cacheDao()
        val template = ValbeZaInnerClasses.Template().apply { title = "Birthday"; track = "Happy birthday!" }
        val payload = TemplatesTO.Payload().apply {
            templates = listOf(ValbeZaInnerClasses.TemplateType().apply { title = "Greetings"; templates = listOf(template) })
        }
        cache.updateTemplates(payload, "A1") // no row for A1 yet: nothing changes
        assertNull(cache.getTemplates("A1").first())

        // Once a Cache row keyed by A1 exists, the same update is stored. It reads back as the
        // nested structure: a template type holding its templates.
        cache.insert(Cache("A1"))
        cache.updateTemplates(payload, "A1")
        val read = cache.getTemplates("A1").first()!!.templates!!.single()
        assertEquals("Greetings", read.title)
        assertEquals("Happy birthday!", read.templates!!.single().track)
        // Another agent's key still reads null, so cached rows are kept apart by agent.
        assertNull(cache.getTemplates("B2").first())
    }

    @Test
    fun recentCustomersKeepTheTenNewest() {
        val recent = db.recentlyAccessedCustomerDao()
        (1..12).forEach { recent.saveSearchResult(RecentlyAccessedCustomer("C$it", "Customer $it", null, "A1", it.toLong())) }
        recent.saveSearchResult(RecentlyAccessedCustomer("C5", "Customer 5", null, "A1", 100L)) // seen again: moves to the top

        // The first twelve saves carry timestamps 1 to 12, and the last save gives C5 the
        // timestamp 100. Newest first, C5 leads and C12 down to C6 follow. C5 appears only once,
        // and the list stops at ten, so C2 and C1 are dropped.
        assertEquals(listOf("C5", "C12", "C11", "C10", "C9", "C8", "C7", "C6", "C4", "C3"), recent.getAll().blockingFirst().map { it.clientId })
    }
}
