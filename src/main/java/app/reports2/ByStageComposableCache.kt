/*
 * Holds one shared lazy-list item lambda that shows the by-stage team members title, styled and
 * coloured from the theme, followed by a 32-height spacer.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R
import app.barchart.ui.SpacerHeight32
import theme.TitleTextStyle
import theme.titleTextColor

internal object ByStageComposableCache {

    /**
     * Stored as a val on an object, so every caller receives this same lambda instance.
     */
    internal val byStageTeamMembersTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.by_stage_team_members_title),
            color = MaterialTheme.colorScheme.titleTextColor(),
            style = TitleTextStyle
        )
        SpacerHeight32()
    }
}
