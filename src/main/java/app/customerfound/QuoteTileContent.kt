/*
 * Holds two tile bodies, each one 56 dp white icon with a content description, which a caller
 * hands over as column content.
 */
package app.customerfound

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

/** What the new-quote tiles show: the line of business' icon. */
object QuoteTileContent {
    /**
     * Stored as ColumnScope lambdas, so a tile receives them as values and runs them inside its
     * own column.
     */
    val AUTO: @Composable ColumnScope.() -> Unit = {
        Icon(painterResource(R.drawable.lob_auto), "Auto", Modifier.size(56.dp), tint = Color.White)
    }

    val LIFE: @Composable ColumnScope.() -> Unit = {
        Icon(painterResource(R.drawable.lob_life), "Life", Modifier.size(56.dp), tint = Color.White)
    }
}
