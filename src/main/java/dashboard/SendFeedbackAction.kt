/*
 * Shows a "Sent Feedback" snackbar when invoked as a no-argument function.
 */
package dashboard

import snackbar.SnackbarManager

object SendFeedbackAction : () -> Unit {
    override fun invoke() {
        SnackbarManager.show("Sent Feedback", null)
    }
}
