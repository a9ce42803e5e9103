package app.startup

import app.transition.JobFactory
import core.EntryPoints
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.ErrorResponseFactory

/**
 * Holds the error handler for presentation coroutines and hands out the
 * factory for their scope.
 */
class UiServiceLauncher {
    
    /**
     * Logs exceptions thrown while a presentation is processed.
     */
    class ServiceErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Only logs the failure and never rethrows it, so an uncaught exception ends at this
         * handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorResponseFactory.log(
                "Services", 
                "AEPUIService", 
                "An error occurred while processing the presentation: ${exception.message}", 
                exception
            )
        }
    }
    
    /**
     * Keyed by the CoroutineExceptionHandler companion, the standard key, so launch in the scope
     * routes uncaught exceptions here.
     */
    val errorHandler = ServiceErrorHandler(CoroutineExceptionHandler)

    init {
        // Scope on the main dispatcher with its own job and the error handler above
        EntryPoints.defer { CoroutineScope(Dispatchers.Main + JobFactory.newJob() + errorHandler) }
    }
}
