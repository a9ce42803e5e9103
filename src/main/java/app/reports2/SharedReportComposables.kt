/*
 * Shared Compose building blocks for report screens, built around a team member's total and
 * percent change. TeamMemberRow turns each member's PercentType into an icon, text and colors,
 * then hands them to ReportStatRow, which draws them as a rounded badge. ReportTeamMemberCard
 * stacks up to four of those rows and shows a loading state while its list is null.
 * ReportTeamMemberViewAll is a full-screen Scaffold for the whole list; it logs one screen view
 * and routes back presses to the caller.
 */
package app.reports2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.barchart.ui.ColoredText
import app.office.theme.OfficeTheme
import app.office.theme.OfficeTypography
import com.quarebex.elbevex.R

/**
 * The 40 percent corner radius and the 70x28 dp minimum size keep short values such as "5%" the
 * same badge size. When iconRes is null, neither the icon nor its spacer is drawn, so the text
 * sits centered alone. label is used only as the icon's content description, so it reaches
 * accessibility only when an icon is shown.
 */
@Composable
fun ReportStatRow(
    iconRes: Int?,
    iconTint: Color = Color.White,
    valueColor: Color,
    body: String,
    spacerWidth: Float = 2f,
    label: String? = null,
    bodyColor: Color = OfficeTheme.textColor(MaterialTheme.colorScheme)
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(40))
            .sizeIn(minWidth = 70.dp, minHeight = 28.dp)
            .background(valueColor)
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        iconRes?.let {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier.size(16.dp),
                tint = iconTint
            )
            // spacerWidth is read as dp, so the default 2f gives a 2 dp gap between the icon and
            // the text.
            Spacer(modifier = Modifier.width(spacerWidth.dp))
        }

        Text(
            text = body,
            color = bodyColor,
            style = OfficeTypography.body,
        )
    }
}

@Composable
fun TeamMemberRow(teamMember: TeamMemberReportItem) {
    // mergeDescendants makes the name, the total and the badge one accessibility node, so they are
    // read out together.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        ColoredText(
            modifier = Modifier.weight(1f),
            text = teamMember.name
        )
        ColoredText(
            text = (teamMember.total).toString()
        )

        SpacerHeight16()

        val icon: Int?
        val text: String
        val valueColor: Color
        val bodyColor: Color
        // The exhaustive when assigns each of the four vals exactly once. N_A gets no icon, a
        // neutral background and the theme text color instead of white text on the positive or
        // negative color.
        when (teamMember.percentType) {
            PercentType.POSITIVE -> {
                icon = R.drawable.baseline_trending_up_24
                // percent is printed as-is with a percent sign, so 12 becomes "12%".
                text = "${teamMember.percent}%"
                valueColor = OfficeTheme.positiveColor
                bodyColor = Color.White
            }

            PercentType.NEGATIVE -> {
                icon = R.drawable.baseline_trending_down_24
                text = "${teamMember.percent}%"
                valueColor = OfficeTheme.negativeColor
                bodyColor = Color.White
            }

            PercentType.N_A -> {
                icon = null
                text = "N/A"
                valueColor = OfficeTheme.neutralColor(MaterialTheme.colorScheme)
                bodyColor = OfficeTheme.textColor(MaterialTheme.colorScheme)
            }
        }

        // Every type other than POSITIVE gets "Trending Down", N_A included. For N_A the label is
        // never read, because there is no icon to describe.
        val label = if (teamMember.percentType == PercentType.POSITIVE) {
            "Trending Up"
        } else {
            "Trending Down"
        }

        ReportStatRow(
            iconRes = icon,
            valueColor = valueColor,
            bodyColor = bodyColor,
            body = text,
            label = label
        )
    }
}

/**
 * A null teamMembers means the data is still loading. DefaultCard then gets isLoading true, and
 * the body is only a 32 dp placeholder.
 */
@Composable
fun ReportTeamMemberCard(
    teamMembers: List<TeamMemberReportItem>?,
    isMonthToDate: Boolean,
    onViewAllClicked: () -> Unit
) {
    AppComponents.DefaultCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(24.dp),
        containerColor = OfficeTheme.cardColor(MaterialTheme.colorScheme),
        isLoading = teamMembers == null,
        horizontalAlignment = Alignment.CenterHorizontally,
        contentModifier = Modifier.fillMaxWidth()
    ) {
        if (teamMembers == null) {
            SpacerHeight32()
        } else {
            // At most four rows are shown. A list of exactly four shows no view-all button; five
            // or more adds it below the footnote.
            teamMembers.take(4).forEach { teamMember ->
                TeamMemberRow(teamMember)
                SpacerHeight24()
            }

            // The footnote text switches between the month-to-date and the year wording.
            Text(
                text = if (isMonthToDate) stringResource(R.string.report_team_member_data_info_month) else stringResource(
                    R.string.report_team_member_data_info_year
                ),
                color = OfficeTheme.textColor(MaterialTheme.colorScheme),
                style = OfficeTypography.body
            )

            if (teamMembers.count() > 4) {
                SpacerHeight24()
                AppComponents.ViewAllButton(onClick = { onViewAllClicked() })
            }
        }
    }
}

@Composable
fun ReportTeamMemberViewAll(
    isMonthToDate: Boolean,
    title: String,
    listOfTeamMembers: List<TeamMemberReportItem>,
    analyticsHelper: ScreenViewTracker,
    screenId: Int,
    onBackPressed: () -> Unit
) {
    // System back and the top bar's back arrow both call the same onBackPressed.
    BackHandler(onBack = onBackPressed)

    // Because the key is the constant true, the screen view is tracked once when this composable
    // enters composition, not on each recomposition.
    LaunchedEffect(true) {
        analyticsHelper.trackScreenViewById(
            screenId = screenId,
            params = mapOf("viewAll" to "View All")
        )
    }

    // A new ReportLazyColumnContent is built on each recomposition, and its bound invoke becomes
    // the LazyColumn content. The 16 dp horizontal padding is applied first, then the Scaffold's
    // insets.
    Scaffold(

        topBar = { AppComponents.TopBar(onBack = onBackPressed) },
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black),
        content = { paddingValues ->

            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(paddingValues),
                content = ReportLazyColumnContent(
                    listOfTeamMembers,
                    title,
                    isMonthToDate
                )::invoke
            )
        }
    )

}
