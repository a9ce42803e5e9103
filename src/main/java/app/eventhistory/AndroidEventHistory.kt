/*
 * Owns the event history database and a lazily built single-thread executor, and offers a static
 * helper that delivers a result to an optional handler without letting the handler's exceptions
 * escape.
 */
package app.eventhistory

import com.adobe.marketing.mobile.internal.eventhub.history.EventHistoryDatabaseCreationException
import history.ResultHandler
import logging.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AndroidEventHistory @Throws(EventHistoryDatabaseCreationException::class) constructor() {

    val database = EventHistoryDatabase()
    /**
     * Factory runs only on first access to this property, so no thread is created until then.
     */
    private val singleThreadedExecutor by lazy(Factory)

    private object Factory : () -> ExecutorService {
        override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()
    }

    internal companion object {
        /**
         * Passes [value] to the [ResultHandler], if there is one, and logs any exception it throws.
         */
        @JvmStatic
        fun <T> notifyResultHandler(callback: ResultHandler<T>?, value: T) {
            if (callback != null) {
                try {
                    callback.call(value)
                } catch (e: Exception) {
                    Log.debug(
                        "MobileCore",
                        "AndroidEventHistory",
                        "Exception executing event history result handler $e"
                    )
                }
            }
        }
    }
}
