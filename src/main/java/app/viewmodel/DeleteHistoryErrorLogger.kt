package app.viewmodel

import com.quarebex.elbevex.utils.AppLogger

/**
 * A callback function for the "on error" event of a lookup history delete action.
 *
 * This function logs a message about the failed delete.
 */
object DeleteHistoryErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Logs the same fixed message whatever throwable is passed in.
        AppLogger.log("Unable to delete Recent History", null)
    }
}
