/*
 * Selects a status when invoked.
 */
package app.attachment

import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider.Companion.STATUS
import androidx.compose.runtime.MutableState

class SelectStatusAction(
    private val status: STATUS,
    private val onStatusSelected: Function1<STATUS, Unit>?,
    private val statusState: MutableState<STATUS>,
) : Function0<Unit> {
    override fun invoke() {
        // The state is set first, so the selection shows even when onStatusSelected is null.
        statusState.value = status
        onStatusSelected?.invoke(status)
    }
}
