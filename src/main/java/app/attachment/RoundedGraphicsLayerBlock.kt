/*
 * Graphics layer block that sets a 20dp rounded-corner shape and enables clip, cutting content to
 * that outline.
 */
package app.attachment

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

object RoundedGraphicsLayerBlock : (GraphicsLayerScope) -> Unit {
    override fun invoke(it: GraphicsLayerScope) {
        it.shape = RoundedCornerShape(20.dp)
        it.clip = true
    }
}
