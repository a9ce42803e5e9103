/*
 * A click handler that calls NameFormatter.reset with the context and then runs the onDismiss
 * callback.
 */
package app.barchart.ui

import android.content.Context
import com.quarebex.elbevex.utils.NameFormatter

class ClearStatesAction(val context: Context, val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        // The reset runs before onDismiss, so the dismiss callback runs after the reset.
        NameFormatter.reset(context); onDismiss()
    }
}
