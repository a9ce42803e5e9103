package app.barchart.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.quarebex.elbevex.R
import java.util.Calendar
import theme.accentColor
import theme.contentColor
import theme.onAccentColor
import theme.surfaceColor

object AppComponents {
    val tabIndicator = ComposableSingletons.TabIndicatorLambda

    @Composable
    fun TitledDetailText(
        title: String,
        detailText: String? = null,
        maxLines: Int = Int.MAX_VALUE,
        isRed: Boolean = false,
        onClick: (() -> Unit)? = null
    ) {
        // The whole column is clickable only when isRed is true. Otherwise onClick is never
        // invoked, even if one is passed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .conditional(isRed) {
                    clickable {
                        onClick?.invoke()
                    }
                }

        ) {
            Text(
                text = title,
                color = colorResource(id = R.color.text),
                fontSize = 16.sp,
            )
            // A null or empty detailText shows the fallback text instead of a blank line. Text
            // beyond maxLines is cut with an ellipsis, and the default Int.MAX_VALUE means it is
            // never cut.
            Text(
                text = if (detailText.isNullOrEmpty()) "Not applicable" else detailText,
                modifier = Modifier.padding(vertical = 8.dp),
                color = if (isRed) colorResource(id = R.color.mmo_red) else colorResource(id = R.color.text_light_grey_1),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TimePickerDialog(
        onDismiss: () -> Unit,
        onConfirm: (TimePickerState) -> Unit,
        timeState: TimePickerState? = null
    ) {
        Dialog(onDismissRequest = onDismiss) {
            val calendarInstance = Calendar.getInstance()
            // With no timeState given, the picker starts at the current local time in 12-hour
            // display. For example, at 14:05 initialHour is 14 (HOUR_OF_DAY is 0–23), and it shows
            // as 2:05 PM.
            val state = timeState ?: TimePickerState(
                initialHour = calendarInstance[Calendar.HOUR_OF_DAY],
                initialMinute = calendarInstance[Calendar.MINUTE],
                is24Hour = false
            )

            val configuration = LocalConfiguration.current
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.h, shape = RectangleShape)
                    .padding(24.dp)
            ) {
                // Landscape gets the side-by-side layout because there is less height. Every other
                // orientation value uses the stacked layout.
                TimePicker(
                    state = state,
                    layoutType = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        TimePickerLayoutType.Horizontal
                    } else {
                        TimePickerLayoutType.Vertical
                    },
                    colors = TimePickerColors(
                        clockDialColor = MaterialTheme.colorScheme.surfaceColor(),
                        selectorColor = accentColor,
                        containerColor = Color.h,
                        periodSelectorBorderColor = accentColor,
                        clockDialSelectedContentColor = onAccentColor,
                        clockDialUnselectedContentColor = MaterialTheme.colorScheme.contentColor(),
                        periodSelectorSelectedContainerColor = accentColor,
                        periodSelectorUnselectedContainerColor = MaterialTheme.colorScheme.surfaceColor(),
                        periodSelectorSelectedContentColor = onAccentColor,
                        periodSelectorUnselectedContentColor = MaterialTheme.colorScheme.contentColor(),
                        timeSelectorSelectedContainerColor = accentColor,
                        timeSelectorUnselectedContentColor = MaterialTheme.colorScheme.contentColor(),
                        timeSelectorUnselectedContainerColor = MaterialTheme.colorScheme.surfaceColor(),
                        timeSelectorSelectedContentColor = onAccentColor
                    )
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel only dismisses. onConfirm is not called, so the picked time is
                    // dropped.
                    TextButton(
                        onClick = onDismiss,
                        content = ComposableSingletons.CancelTextButtonAltLambda
                    )

                    // Confirm passes the state to onConfirm first, then closes through onDismiss.
                    // So onDismiss runs on both cancel and confirm, and the caller reads the
                    // chosen time before the dialog goes away.
                    TextButton(
                        onClick = {
                            onConfirm(state)
                            onDismiss()
                        },
                        content = ComposableSingletons.ConfirmTextButtonLambda
                    )
                }
            }
        }
    }

    /**
     * A composable function that creates a top app bar.
     *
     * @param title the title of the top app bar
     * @param backgroundColor the background color of the top app bar
     * @param onCloseCLicked the callback to be invoked when the close button is clicked
     * @param actions the composable actions to be displayed in the top app bar
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CloseTopAppBar(
        title: String? = null,
        backgroundColor: Color? = null,
        onCloseCLicked: (() -> Unit),
        actions: @Composable RowScope.() -> Unit = ComposableSingletons.EmptyTextButtonLambda
    ) {
        // A null backgroundColor falls back to the app's background colour resource.
        val colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor ?: colorResource(id = R.color.elbeVexBackgroundWhite_Black)
        )

        // The Spacer after the caller's actions adds 10dp of padding on each side, so there is a
        // 20dp gap after the last action.
        TopAppBar(
            title = {
                title?.let {
                    // A null title leaves the title slot empty rather than showing placeholder
                    // text.
                    Text(
                        text = it,
                        color = colorResource(id = R.color.text),
                        fontSize = 20.sp
                    )
                }
            },
            navigationIcon = {
                IconButton(
                    onClick = onCloseCLicked,
                    content = ComposableSingletons.CloseIconLambda
                )
            },
            actions = {
                actions()
                Spacer(modifier = Modifier.padding(10.dp))
            },
            colors = colors
        )
    }

    @Composable
    fun SectionList(sections: List<CollapsableSection>, modifier: Modifier = Modifier) {
        // fillMaxSize is chained after the caller's modifier, so the list always fills the space
        // it is given. Modifiers passed in are applied before it.
        LazyColumn(modifier = modifier.fillMaxSize()) {
            // Each section becomes exactly one lazy item, in list order. An empty list renders
            // nothing.
            items(sections) { item ->
                SectionHeader(item)
            }
        }
    }
}
