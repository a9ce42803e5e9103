package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.office.theme.BodyTextStyle
import app.office.theme.CaptionTextStyle
import app.office.theme.ErrorColor
import app.office.theme.borderColor
import app.office.theme.hintTextColor
import app.office.theme.labelTextColor
import app.office.theme.primaryTextColor
import com.quarebex.elbevex.R

@Composable
fun DateField(
    dateText: String?,
    dateSelected: MutableState<Long?>,
    errorMessage: String? = null,
    minDate: Long = Long.MAX_VALUE,
    maxDate: Long = Long.MIN_VALUE,
) {
    // Plain remember, so an open picker closes on configuration change, unlike the dropdown's
    // saveable expanded flag.
    val showDatePicker = remember { mutableStateOf(false) }
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    if (errorMessage == null) MaterialTheme.colorScheme.borderColor else ErrorColor,
                    RoundedCornerShape(6.dp)
                )
                .clip(RoundedCornerShape(6.dp))
                .clickable {
                    showDatePicker.value = true
                }
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Only null shows the hint in hint colour; an empty string shows a blank field in
                // the primary colour.
                Text(
                    text = dateText ?: stringResource(R.string.date_field_hint_text_optional),
                    color = if (dateText == null) {
                        MaterialTheme.colorScheme.hintTextColor
                    } else {
                        MaterialTheme.colorScheme.primaryTextColor
                    },
                    style = BodyTextStyle,
                )
                // Any error swaps the calendar icon for the alert icon; the tint stays the same.
                Icon(
                    painter = painterResource(
                        if (errorMessage == null) R.drawable.calendar else R.drawable.alert
                    ),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primaryTextColor,
                )
            }
        }
        // An empty message still counts as an error: red border, alert icon and a blank caption.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = ErrorColor,
                style = CaptionTextStyle,
            )
        }
    }
    if (showDatePicker.value) {
        // Opens at the current selection, or at the current time when nothing is selected yet.
        showDatePickerDialog(
            minDate,
            maxDate,
            dateSelected,
            dateSelected.value ?: System.currentTimeMillis(),
        ) {
            // Clearing the flag is what closes the dialog; without it the dialog would be composed
            // again on the next pass.
            showDatePicker.value = false
        }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    currentValue: MutableState<String?>,
    label: String,
    listOfItems: List<String>,
    onExpand: (() -> Unit)? = null,
    supportingText: String? = null
) {
    // Saveable, so an open menu stays open across recreation.
    val expanded = rememberSaveable { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        },
    ) {
        // This runs during composition, so onExpand fires on every recomposition while the menu is
        // open, not once per opening.
        if (expanded.value) {
            onExpand?.invoke()
        }
        val colorScheme = MaterialTheme.colorScheme
        // Read-only with a no-op onValueChange, so the value changes only through a menu pick;
        // null shows as empty.
        OutlinedTextField(
            value = currentValue.value ?: "",
            onValueChange = {},
            modifier = modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
            readOnly = true,
            label = { Text(text = label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            supportingText = {
                supportingText?.let {
                    Text(text = it)
                }
            },
            isError = supportingText != null,
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                focusedTextColor = colorScheme.primaryTextColor,
                unfocusedTextColor = colorScheme.primaryTextColor,
                disabledTextColor = colorScheme.primaryTextColor,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                cursorColor = colorScheme.primaryTextColor,
                focusedBorderColor = colorScheme.borderColor,
                unfocusedBorderColor = colorScheme.borderColor,
                errorBorderColor = ErrorColor,
                errorTrailingIconColor = colorScheme.primaryTextColor,
                focusedLabelColor = colorScheme.labelTextColor,
                unfocusedLabelColor = colorScheme.labelTextColor,
                disabledLabelColor = colorScheme.labelTextColor,
                errorLabelColor = ErrorColor,
                focusedPlaceholderColor = colorScheme.labelTextColor,
                unfocusedPlaceholderColor = colorScheme.labelTextColor,
                errorPlaceholderColor = colorScheme.labelTextColor,
            ),
        )
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
        ) {
            // Each entry becomes its own row, duplicates included; an empty list opens an empty
            // menu.
            listOfItems.forEach { selectedItem ->
                DropdownMenuItem(
                    text = { Text(text = selectedItem) },
                    onClick = {
                        currentValue.value = selectedItem
                        expanded.value = false
                    },
                )
            }
        }
    }
}
