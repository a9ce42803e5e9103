package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

/**
 * The action line at the foot of a detail section: bold text across the section, in the primary
 * colour, greyed out and not clickable when disabled; a spinner in its place while loading.
 */
@Composable
fun ActionButton(
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled && !loading, onClick = onClick)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colorResource(R.color.colorPrimary))
        } else {
            ActionText(text, enabled)
        }
    }
}

/** Two actions side by side at the foot of a section, for example "View More" and "Create Task". */
@Composable
fun ActionButtonText(
    text: String,
    onClick: () -> Unit,
    secondaryText: String,
    secondaryOnClick: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        Box(modifier = Modifier.clickable(onClick = onClick).padding(8.dp)) { ActionText(text, true) }
        Box(modifier = Modifier.clickable(onClick = secondaryOnClick).padding(8.dp)) { ActionText(secondaryText, true) }
    }
}

@Composable
private fun ActionText(text: String, enabled: Boolean) {
    Text(
        text = text,
        color = colorResource(if (enabled) R.color.colorPrimary else R.color.text_grey),
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
    )
}
