package app.attachment

import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider.Companion.STATUS
import m2.p1_2

class SelectStatusAction(
    private val status: STATUS,
    private val onStatusSelected: Function1<STATUS, Unit>?,
    private val statusState: p1_2<STATUS>,
) : Function0<Unit> {
    override fun invoke() {
        // State updates before the callback. With a null callback, only the state changes.
        statusState.value = status
        onStatusSelected?.invoke(status)
    }
}
