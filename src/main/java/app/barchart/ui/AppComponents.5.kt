package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

val composableContent: @Composable () -> Unit = {}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarWithActions(
    title: String? = null,
    backButtonAction: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior? = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState()),
    actions: List<TopBarAction>? = null,
    containerColor: Color? = null
) {
    val context = LocalContext.current
    // A null containerColor falls back to the theme resource colour.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor ?: colorResource(R.color.elbeVexBackgroundWhite_Black)
    )
    // Taller bar when the user has enlarged the system font
    val height = context.resources.configuration.let { configuration ->
        configuration.fontScale.let { fontScale ->
            if (fontScale <= 1) 64 else 82
        }
    }
    // Font scale 1.0 gives a 64dp bar; 1.15 gives 82dp.
    TopAppBar(
        title = {
            if (title != null) {
                // A null title leaves the title slot empty.
                Text(
                    title,
                    color = colorResource(R.color.text),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = { backButtonAction() }) {
                BackIcon()
            }
        },
        actions = {
            actions?.forEach {
                // Every action shows the same TabIndicator icon; only the click handler differs
                // per action.
                IconButton(onClick = { it.actionOnClick() }) {
                    TabIndicator()
                }
                // Added after each action, including the last, so a gap also trails the final
                // icon.
                Spacer(modifier = Modifier.padding(10.dp))
            }
        },
        colors = colors,
        expandedHeight = height.dp,
        scrollBehavior = scrollBehavior
    )
}

/**
 * Every exit, whether confirm, cancel or outside tap, calls onDismiss; the caller must stop
 * composing this dialog there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDatePickerDialog(
    startUs: Long = Long.MAX_VALUE,
    endUs: Long = Long.MIN_VALUE,
    dateSelected: MutableState<Long>,
    selected: Long? = null,
    onDismiss: () -> Unit
) {
    // A null selected opens with no date chosen.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selected,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Bounds are inclusive with endUs as the lower limit and startUs as the upper, so
                // the defaults make every date selectable; endUs above startUs leaves none.
                return utcTimeMillis in endUs..startUs
            }
        }
    )
    DatePickerDialog(
        colors = datePickerColors(),
        modifier = Modifier.verticalScroll(rememberScrollState()),
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = {
                datePickerState.selectedDateMillis?.let {
                    // Confirming with no date picked leaves dateSelected unchanged but still
                    // dismisses.
                    dateSelected.value = it
                }
                onDismiss()
            }) {
                Text(text = "OK")
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(text = "Cancel")
            }
        }
    ) {
        DatePicker(
            state = datePickerState,
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
            showModeToggle = false,
            colors = datePickerColors()
        )
    }
}
