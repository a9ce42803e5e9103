/*
 * Shows one centered line summarizing the attached quote count, which is fixed when the item is
 * constructed.
 */
package app.elbevex.opportunity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

class AttachedQuotesItem(private val quoteCount: Int) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any count above zero is inserted into the message, so 2 gives "There are 2 attached
        // Quotes available on your Desktop". Zero and negative counts both give "No attached
        // quotes".
        Text(
            text = if (quoteCount > 0) "There are $quoteCount attached Quotes available on your Desktop" else "No attached quotes",
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge.copy(color = colorResource(R.color.text), textAlign = TextAlign.Center)
        )
    }
}
