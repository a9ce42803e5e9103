/*
 * Lays out the body of the 'having trouble' card: an icon on the left, a 16 dp gap, then a column
 * with a title above a secondary-coloured subtitle. Strings and the icon come from resources. Text
 * colours come from the Material colour scheme, so they follow the theme.
 */
package app.scan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.SpacerHeight4
import app.office.theme.OfficeTypography
import com.quarebex.elbevex.R
import theme.primaryTextColor
import theme.secondaryTextColor

/**
 * Like EnterDetailsCardContent, it extends ColumnScope to match the havingTroubleCard slot type,
 * though its body uses nothing from that scope.
 */
@Composable
fun ColumnScope.HavingTroubleCardContent () {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val havingTroubleImageView = painterResource(R.drawable.prospect_icon)


        // Color.Unspecified keeps the drawable's own colours instead of tinting it, and the null
        // description marks the icon as decorative for accessibility.
        Icon(
            painter = havingTroubleImageView,
            contentDescription = null,
            tint = Color.Unspecified,
        )


        Spacer(modifier = Modifier.width(16.dp))

        Column {
            val havingTroubleText = stringResource(R.string.having_trouble)

            Text(
                text = havingTroubleText,
                color = MaterialTheme.colorScheme.primaryTextColor(),
                style = OfficeTypography.cardTitleStyle
            )

            SpacerHeight4()

            val subTitleTextContent = stringResource(R.string.scan_license_overlay_text_2)

            Text(
                text = subTitleTextContent,
                color = MaterialTheme.colorScheme.secondaryTextColor(),
                style = OfficeTypography.cardBodyStyle
            )
        }
    }
}
