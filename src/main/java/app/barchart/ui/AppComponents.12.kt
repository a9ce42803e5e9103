package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import theme.dividerColor
import theme.labelTextStyle
import theme.textColor
import theme.valueTextStyle

@Composable fun TextWithRedDivider(
    text: String? = null,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
    ) {

        Column(
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null text only the spinner shows.
            if (text != null) {
                Text(
                    modifier = Modifier,
                    text = text,
                    color = colorResource(R.color.text),
                )
            }
            // A zero-size Spacer with 4dp padding on every side leaves an 8dp gap between label
            // and spinner.
            Spacer(
                modifier = Modifier
                    .padding(4.dp)
            )
            CircularProgressIndicator(
                color = colorResource(R.color.mmo_red)
            )
        }
    }
}

@Composable
fun HorizontalDividerLine(
    modifier: Modifier = Modifier
) {
    HorizontalDivider(
        modifier = modifier,
        color = MaterialTheme.colorScheme.dividerColor
    )
}

@Composable
fun TwoTextRow(
    firstText: String,
    secondText: String
) {
    // The Row and the spacer after it are emitted as siblings, so the parent decides how they
    // stack; in a Column the 24dp gap falls below the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the label take only the width the value leaves over, so a long label
        // wraps instead of pushing the value off the row.
        Text(text = firstText, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.textColor, style = labelTextStyle)
        Text(text = secondText, color = MaterialTheme.colorScheme.textColor, style = valueTextStyle)
    }
    SpacerHeight24()
}

@Composable
fun TwoTextRowWithBottomDivider(
    firstText: String,
    secondText: String
) {
    TwoTextRow(firstText, secondText)
    HorizontalDividerLine()
}

/**
 * Draws nothing for any list of tab positions.
 */
val defaultTabHeaderStyle: @Composable (List<TabPosition>) -> Unit = { }
