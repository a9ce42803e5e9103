package stubserver

import android.app.Application
import android.os.Looper
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.utils.NameFormatter
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import http.HttpResponse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** View-model tests' session: the stand-in server started and its index loaded, as the welcome screen does. */
object StubSession {
    fun start(app: Application, manager: IntuneVolleyHttpManager) {
        SessionManager.indexUrl = StubServer.start()
        SessionManager.isInDemoMode.value = false
        SessionManager.mIndexTO = null
        manager.makeRequestWToken(CustomerHttpRequestFactory(app).getIndexRequest(), object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                SessionManager.mIndexTO = response.requireBody<IndexResponseTO>().payload
            }
        }, SessionManager.amsCustomer) {}
        waitFor { SessionManager.mIndexTO != null }
    }

    /** Selects the index's first office as the dashboard does: its book of business, saved index and cache row. */
    fun selectFirstOffice(app: Application, db: AppDatabase): SharedPrefHelper {
        NameFormatter.updateIndexPayload(SessionManager.mIndexTO!!)
        db.cacheDao().insert(Cache(SessionManager.bookOfBusinessList[0].id))
        return SharedPrefHelper(app).apply { officeLocation = 0 }
    }

    /** Stops the server and forgets the tokens it was given, as the next test expects a fresh session. */
    fun stop() {
        StubServer.stop()
        SessionManager.tokenMap.clear()
    }

    /** Runs the main looper (where Volley answers) until the condition holds, for at most 10 s. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }
}
