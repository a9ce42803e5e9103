/*
 * Renders the monthly or yearly data note of a team member report as one lazy-list item, with
 * spacers above and below. The period is fixed once through isMonthly when the instance is built.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.office.theme.ThemeColors
import app.office.theme.ThemeTypography
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight16
import com.quarebex.elbevex.R

/**
 * Renders the data info copy and spacing for team member reports.
 */
internal class DataInfoItem(
    private val isMonthly: Boolean,
) {
    /**
     * Called as item(scope) inside a lazy item. true picks the month string and false the year
     * string, so a period change needs a new instance.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SpacerHeight24()
        // Monthly or yearly data note.
        Text(
            text = stringResource(
                if (isMonthly) R.string.report_team_member_data_info_month
                else R.string.report_team_member_data_info_year,
            ),
            color = ThemeColors.secondaryTextColor(MaterialTheme.colorScheme),
            style = ThemeTypography.infoText,
        )
        SpacerHeight16()
    }
}
