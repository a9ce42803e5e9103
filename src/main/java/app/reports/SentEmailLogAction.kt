/*
 * An action that, when invoked, shows a "Sent Email" snackbar with no follow-up action.
 */
package app.reports

import snackbar.SnackbarManager

object SentEmailLogAction : () -> Unit {
    override fun invoke() {
        SnackbarManager.show(
            message = "Sent Email",
            actionOnceDone = null,
        )
    }
}
