package app.barchart.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

/** A card's body while its list loads: the spinner across the card. */
@Composable
fun LoadingContent() = AppComponents.LoadingIndicator(modifier = Modifier.fillMaxWidth())

/** A card's body when its list came back empty. */
@Composable
fun EmptyContent() = Text(text = "Nothing to show", color = colorResource(R.color.text))
