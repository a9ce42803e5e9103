package app.barchart.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

object AppComponents {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ExpandableSection(
        header: String,
        viewType: ExpandableViewType,
        data: Map<Any, Any>,
        colors: Map<String, Int>,
        visibility: PolicyVisibility = PolicyVisibility.HIDDEN,
        onExpandableHeaderClick: (visibility: PolicyVisibility) -> Unit,
        onExpandableItemClick: (item: Any) -> Unit,
    ) {
        DropdownCard(
            title = header,
            visibility = visibility,
            onHeaderClick = { onExpandableHeaderClick(it) }
        ) {
            FlowRow(modifier = Modifier.fillMaxWidth()) {
                ItemsFlowContent(data, viewType, colors, onExpandableItemClick)
            }
        }
    }

    @Composable
    fun OutlinedIconButton2(
        modifier: Modifier = Modifier,
        iconRes: Int? = null,
        text: String = "Test",
        textAlign: TextAlign? = null,
        badge: Int? = null,
        enabled: Boolean = true,
        onClick: (() -> Unit)? = null,
    ) {
        // The dark-mode check applies only to the enabled state. A disabled button uses the same
        // resource color in both themes.
        val borderColor = if (enabled) {
            if (isDarkMode()) AppTheme.outlineDark else AppTheme.outlineLight
        } else {
            colorResource(id = R.color.background_disabled)
        }
        OutlinedButton(
            onClick = { onClick?.invoke() },
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(8),
            border = BorderStroke(1.dp, borderColor),
        ) {
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                // This gap exists only when an icon is shown, so text-only buttons have no leading
                // offset.
                Spacer(modifier = Modifier.width(16.dp))
            }
            val textColor = if (enabled) MaterialTheme.colorScheme.outlinedButtonText else colorResource(id = R.color.red_button_text_disabled)
            Text(
                text = text,
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth(),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = textAlign ?: TextAlign.Center
            )
        }
    }

    @Composable
    fun TitleDescriptionRow(
        title: String,
        description: String,
        colorRes: Int?,
        onItemClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 15.dp,
                    end = 10.dp,
                    bottom = 10.dp
                )
                .fillMaxWidth()
                .clickable { onItemClick() }
        ) {
            Text(
                text = title,
                color = colorResource(R.color.text),
                fontSize = 16.sp
            )

            Text(
                text = description,
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(if (colorRes != null && description != "N/A") colorRes else R.color.text_light_grey_1),
                fontSize = 14.sp
            )
        }
    }

    @Composable
    fun PagerIndicator(
        modifier: Modifier = Modifier,
        pagerState: PagerState,
        selectedColor: Color = Color.White,
        unselectedColor: Color = Color.Transparent,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // A pageCount of zero draws no dots. Each dot is followed by a 10.dp spacer, the last
            // one included.
            for (i in 0 until pagerState.pageCount) {
                Box(
                    modifier = modifier
                        .clip(CircleShape)
                        .border(1.dp, selectedColor, CircleShape)
                        .background(
                            if (pagerState.currentPage == i) selectedColor else unselectedColor
                        )
                        .size(8.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }

    @Composable
    fun <T> ShowIfNotNull(
        value: T?,
        composeWithSafeItem: @Composable (T) -> Unit,
    ) {
        // If value is null, nothing is composed. Otherwise the lambda receives the value as a
        // non-null T.
        if (value != null) composeWithSafeItem(value)
    }


    // Tab indicator that takes no space and draws nothing.
    private val defaultStyle: @Composable (tabPositions: List<TabPosition>) -> Unit = {
        Box(
            Modifier
                .tabIndicatorOffset(it[0])
                .size(width = 0.dp, height = 0.dp)
                .background(color = Color.Unspecified)
        )
    }
}
