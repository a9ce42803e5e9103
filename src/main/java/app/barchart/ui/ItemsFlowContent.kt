/*
 * Lays out the entries of a map inside a flow row, one section per entry, in the map's own
 * iteration order. Only the HEADER_WITH_SUB style draws anything. For that style, each key becomes
 * a section header, and its value is drawn through KeyedItemContent together with the shared index
 * map and selection callback.
 */
package app.barchart.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

@OptIn(ExperimentalLayoutApi::class)
class ItemsFlowContent(
    val items: Map<Any, Any>,
    val layoutStyle: BarchartLayoutStyle,
    val indexByKey: Map<String, Int>,
    val onItemSelected: (Any) -> Unit,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // An empty map draws nothing. Any layout style other than HEADER_WITH_SUB also draws
        // nothing for every entry.
        items.forEach { (key, value) ->
            when (layoutStyle) {
                BarchartLayoutStyle.HEADER_WITH_SUB ->
                    HeaderWithSubSection(key) {
                        // A new KeyedItemContent is built and invoked right away on each
                        // composition of the section.
                        KeyedItemContent(
                            value,
                            indexByKey,
                            key,
                            onItemSelected
                        )()
                    }
                else -> Unit
            }
        }
    }
}
