package app.attachment

import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

/**
 * Renders the row for a single client by delegating to
 * [ClientResultItem] with a [SelectClientAction] bound to [onClientSelected].
 */
class ClientListItemContent(
    private val clients: List<ValbeZaInnerClasses.Client>,
    private val onClientSelected: Function1<ValbeZaInnerClasses.Client, Unit>,
) : uj.r_2<s1.c_2, Int, m2.j, Int, Unit> {
    override fun e(
        item: s1.c_2,
        index: Int,
        composer: m2.j,
        changed: Int,
    ) {
        // Merge change flags for the item scope and the index before deciding whether to skip.
        var dirty = changed
        // Worked example: with changed 0, K true and i true, dirty becomes 4 or 32 = 36.
        if ((changed and 6) == 0) {
            dirty = (if (composer.K(item)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        // 146 is 0x92, which means bits 2, 16 and 128 are set and bit 1 is clear. For example, 2
        // or 16 or 128 matches.
        if ((dirty and 0x93) == 146 && composer.u()) {
            composer.y()
        } else {
            // index must lie within clients, or this throws.
            val client = clients[index]

            composer.L(341304004)

            ClientResultItem(
                client,
                SelectClientAction(onClientSelected, client),
                composer,
                8,
            )

            composer.C()
        }
    }
}
