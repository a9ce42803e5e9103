/*
 * Draws a dropdown entry's label as one 16sp line in the text color; it is private to this file
 * and callable only where a RowScope receiver is in scope.
 */
package app.claims.documentupload

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

@Composable
private fun RowScope.DropdownItemContent(
    text: String
) {
    Row {
        Text(
            text = text,
            color = colorResource(id = R.color.text),
            fontSize = 16.sp
        )
    }
}
