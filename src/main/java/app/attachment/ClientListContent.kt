package app.attachment

import androidx.compose.foundation.lazy.LazyListScope
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

internal class ClientListContent(
    private val clients: List<ValbeZaInnerClasses.Client>,
    private val onClientSelected: (ValbeZaInnerClasses.Client) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // No keys are given, so items are identified by position. ListItemLambda supplies each
        // item's content type.
        val itemContent = ClientListItemContent(clients, onClientSelected)
        lazyListScope.items(
            count = clients.size,
            key = null,
            contentType = ListItemLambda(clients, NullFunctionLambda.instance),
        ) { index -> itemContent(index) }
    }
}
