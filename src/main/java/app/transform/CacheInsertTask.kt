/*
 * Serves two callbacks from one untyped pair, and each method expects different types in first and
 * second. c() hands a z0_2 wrapping the completer to the builder in second and returns a label.
 * run() stores a new Cache keyed by the item id through the view model's cacheDao.
 */
package app.transform

import androidx.concurrent.futures.b_2
import app.model.BookOfBusinessItem
import com.quarebex.elbevex.db.cache.Cache
import dashboard.DashboardViewModel
import app.transform.r0_2
import app.transform.z0_2

class CacheInsertTask(
    val first: Any?, val second: Any?
) : b_2.c_2<Any?>, vi.a_2 {

    override fun c(completer: b_2.a_2<Any?>): Any? {
        first as r0_2.c_2
        val builder = second as androidx.camera.core.impl.g_2.a_2
        builder.b(z0_2(completer))
        return "submitStillCapture"
    }

    override fun run() {
        val viewModel = first as DashboardViewModel
        val newAgent = second as BookOfBusinessItem

        val cache = Cache(newAgent.id)

        viewModel.cacheDao.insert(cache)
    }

}
