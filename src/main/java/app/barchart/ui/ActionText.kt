package app.barchart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.accentColor

/** Text in the accent colour that runs onClick when tapped, like WebLinkText for an action. */
@Composable
fun ActionText(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        color = accentColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.W900,
        modifier = Modifier.padding(start = 16.dp).clickable(onClick = onClick),
    )
}
