/*
 * Shows centred, full-width prompt text that invites the user to enter ID details manually, styled
 * as a card action.
 */
package app.scan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.office.theme.OfficeTypography
import com.quarebex.elbevex.R
import theme.primaryTextColor

/**
 * Declared on ColumnScope, so it can only be placed inside a column-scoped slot such as the
 * enterDetailsCard lambda.
 */
@Composable
fun ColumnScope.EnterDetailsCardContent() {
    val enterDetailsText = stringResource(R.string.enter_id_details_manually)

    Text(
        modifier = Modifier.fillMaxWidth(),
        text = enterDetailsText,
        color = MaterialTheme.colorScheme.primaryTextColor(),
        textAlign = TextAlign.Center,
        style = OfficeTypography.cardActionStyle
    )
}
