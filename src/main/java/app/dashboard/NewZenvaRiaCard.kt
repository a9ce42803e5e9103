/*
 * Draws a notice that there are zero new hot prospects. A checkmark icon and a bold headline sit
 * in one vertically centred row, followed by a message that all have been assigned, with 24 dp
 * spacers above and below. The row gets its accessibility description from NewZenvaRiaSemantics
 * rather than from its children. Both counts are fixed strings, so the card shows zero whatever
 * the data.
 */
package app.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

object NewZenvaRiaCard {
    /**
     * The ColumnScope receiver means it must run inside a Column's content lambda. It emits
     * several siblings, and the parent Column stacks them vertically.
     */
    val instance: @Composable (ColumnScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(
                    mergeDescendants = false,
                    properties = NewZenvaRiaSemantics.instance
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the checkmark as decorative, so accessibility
            // services get no label for the icon itself.
            Image(
                painter = painterResource(R.drawable.checkmark_circle),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(8.dp))
            // Keep this text in step with NewZenvaRiaSemantics, or screen readers will
            // announce a different count from the one shown.
            Text(
                text = "0 New hot prospects",
                color = colorResource(id = R.color.text),
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "Nice work! All new hot prospects have been assigned.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = colorResource(id = R.color.text),
            fontSize = 18.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
