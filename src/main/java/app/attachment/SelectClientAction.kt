package app.attachment

import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

/**
 * Binds one client to the selection callback, so a no-argument click reports that client.
 */
class SelectClientAction(
    private val onClientSelected: Function1<ValbeZaInnerClasses.Client, Unit>,
    private val client: ValbeZaInnerClasses.Client,
) : Function0<Unit> {
    override fun invoke() {
        onClientSelected(client)
    }
}
