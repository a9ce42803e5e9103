/*
 * Forwards a chosen status to an optional filter callback. When the callback is null the call does
 * nothing.
 */
package app.attachment

import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider

internal class StatusFilterHandler(
    private val onFilter: ((RetrieveInteractionProvider.Companion.STATUS) -> Unit)?
) : Function1<RetrieveInteractionProvider.Companion.STATUS, Unit> {
    override fun invoke(filter: RetrieveInteractionProvider.Companion.STATUS) {
        onFilter?.invoke(filter)
    }
}
