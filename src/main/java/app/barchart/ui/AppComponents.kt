/*
 * Supplies the shared Compose building blocks for the app's screens: form fields with date and
 * dropdown pickers, buttons, cards that pulse while loading, top bars, dividers, detail rows and
 * tab indicators. The top-level composables hold the behaviour. The AppComponents object mostly
 * wraps them under the names screens call, so a change to a base such as TopBar,
 * OutlinedLoadingCard or TitledDetailText reaches every wrapper built on it. Pickers and dropdowns
 * write the user's choice into a MutableState the caller owns, and keep only their own open or
 * expanded flag. The feature-flagged button and container read SessionManager when composed, and
 * on each tap choose between a demo dialog, a feature-flag dialog and the caller's action.
 */
package app.barchart.ui

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.office.theme.BodyTextStyle
import app.office.theme.CaptionTextStyle
import app.office.theme.ErrorColor
import app.office.theme.borderColor
import app.office.theme.hintTextColor
import app.office.theme.labelTextColor
import app.office.theme.primaryTextColor
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.FeatureFlaggedName
import com.quarebex.elbevex.data.FlaggedFeature
import com.quarebex.elbevex.data.SessionManager
import java.util.Calendar
import theme.AccentColor
import theme.ButtonContainerColor
import theme.ButtonContentColor
import theme.CardTitleStyle
import theme.ColorTokens
import theme.DisabledCardDark
import theme.DisabledCardLight
import theme.LinkStyle
import theme.TextStyles
import theme.accentColor
import theme.cardBorderColor
import theme.cardContentColor
import theme.contentColor
import theme.dividerColor
import theme.labelTextStyle
import theme.onAccentColor
import theme.surfaceColor
import theme.textColor
import theme.valueTextStyle

/**
 * Shows a bordered, tappable field that opens a date picker and writes the chosen day's
 * milliseconds into dateSelected. The shown text comes from dateText, not from dateSelected, so
 * the caller must format the new value and pass it back in. While dateText is null, the
 * optional-date hint shows in the hint colour. A non-null errorMessage turns the border to
 * ErrorColor, swaps the calendar icon for the alert icon and adds the message under the field.
 * minDate and maxDate bound the days that can be picked, and their defaults leave every day open.
 */
@Composable
fun DateField(
    dateText: String?,
    dateSelected: MutableState<Long?>,
    errorMessage: String? = null,
    minDate: Long = Long.MIN_VALUE,
    maxDate: Long = Long.MAX_VALUE,
) {
    // Uses plain remember, not rememberSaveable, so an open picker closes if the activity is
    // recreated.
    val showDatePicker = remember { mutableStateOf(false) }
    Column {
        // The border comes before clip and uses the same 6dp corner, so the ripple from clickable
        // stays inside the rounded outline.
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
                    // This only opens the dialog. dateSelected changes later, in the dialog's
                    // confirm button.
                    showDatePicker.value = true
                }
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = dateText ?: stringResource(R.string.date_field_hint_text_optional),
                    color = if (dateText == null) {
                        MaterialTheme.colorScheme.hintTextColor
                    } else {
                        MaterialTheme.colorScheme.primaryTextColor
                    },
                    style = BodyTextStyle,
                )
                Icon(
                    painter = painterResource(
                        if (errorMessage == null) R.drawable.calendar else R.drawable.alert
                    ),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primaryTextColor,
                )
            }
        }
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = ErrorColor,
                style = CaptionTextStyle,
            )
        }
    }
    // maxDate goes to startUs and minDate to endUs, because showDatePickerDialog accepts days in
    // endUs..startUs. For minDate = 1000 and maxDate = 5000, the range is 1000..5000. When nothing
    // has been chosen yet, the picker opens on the current time.
    if (showDatePicker.value) {
        showDatePickerDialog(
            maxDate,
            minDate,
            dateSelected,
            dateSelected.value ?: System.currentTimeMillis(),
        ) {
            // showDatePickerDialog calls this for OK, for Cancel and for a dismissal outside the
            // dialog, so the flag is cleared whichever way the dialog closes.
            showDatePicker.value = false
        }
    }
}


/**
 * A read-only outlined field whose value is picked from listOfItems in an exposed dropdown menu.
 * Picking an item writes it into currentValue and closes the menu, and tapping the field toggles
 * the menu. supportingText also acts as the error flag: any non-null text shows under the field
 * and turns the border and label to ErrorColor. The expanded flag is saved across recreation,
 * while the selected value lives in the caller's currentValue.
 */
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
    val expanded = rememberSaveable { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        },
    ) {
        // This runs as an effect keyed on the expanded flag, so onExpand fires once per opening.
        LaunchedEffect(expanded.value) {
            if (expanded.value) {
                onExpand?.invoke()
            }
        }
        val colorScheme = MaterialTheme.colorScheme
        // A null currentValue shows as an empty field. onValueChange ignores input because
        // readOnly blocks typing, so a menu item is the only way to set a new value. menuAnchor
        // ties the menu's position and the box's toggle to this field.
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
        // onDismissRequest only closes the menu, so tapping outside leaves currentValue unchanged.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
        ) {
            // Items appear in list order. With an empty list, the menu still opens but has no
            // entries.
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

/**
 * An empty composable lambda; invoking it emits nothing.
 */
val defaultContent: @Composable () -> Unit = {}

// ═══════════════════════════════════════════════════════════
// PDF PAGE LIST — rendered pages in a vertical lazy list,
// optional caller content after the last page
// ═══════════════════════════════════════════════════════════

@Composable
fun PdfPageList(
    pdfPages: SnapshotStateList<ImageBitmap>,
    content: (@Composable () -> Unit)? = null,
    ) {

    // Shows each rendered page image at full width in a lazy list. The optional content is placed
    // inside the item of the last page, so it scrolls into view after the final page instead of
    // staying fixed below the list.
    Column {
        // weight(1f) gives the list the Column's remaining height, which is the bounded size the
        // lazy list needs in order to scroll.
        LazyColumn(
            modifier = Modifier
                .padding(10.dp)
                .weight(1f),
            contentPadding = PaddingValues(bottom = 6.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(pdfPages) { page ->
                Image(
                    bitmap = page,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Compares this item's bitmap with the list's last element. An empty list builds
                // no items, so last() is never reached and content never shows.
                if (page == pdfPages.last()) {
                    content?.invoke()
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════
// OUTLINED ICON BUTTON — optional icon + label
// ═══════════════════════════════════════════════════════════
@Composable
fun OutlinedIconButton(
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    text: String ="Test",
    textAlign: TextAlign? = null,
    textColor: Int? = null,
    enabled: Boolean = true,
    clicker: (() -> Unit)? = null,
) {
    // A pill-shaped outlined button (50 percent corners) with an optional icon before the label.
    // clicker may be null, and then a tap does nothing. When enabled is false, the border and text
    // switch to the disabled colours. textColor is a colour resource id that replaces the default
    // text colour, and only while the button is enabled.
    OutlinedButton(
        onClick = { clicker?.invoke() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        border = BorderStroke(2.dp, if (enabled) colorResource(R.color.mmo_red) else colorResource(R.color.background_disabled)),
    ) {
        // Color.Unspecified keeps the icon's own colours. The 16dp spacer appears only when there
        // is an icon.
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            Spacer(Modifier.width(16.dp))
        }
        // fillMaxWidth gives textAlign room to take effect. A null textAlign centres the label.
        Text(
            text = text,
            color = if(enabled){ colorResource(textColor ?:R.color.text) } else colorResource( R.color.red_button_text_disabled),
            fontSize = 16.sp,
            textAlign = textAlign ?: TextAlign.Center,
            modifier = Modifier.padding(12.dp).fillMaxWidth(),
        )
    }
}

// ═══════════════════════════════════════════════════════════
// PRIMARY BUTTON — solid primary CTA
// ═══════════════════════════════════════════════════════════
@Composable
fun PrimaryButton(
    modifier: Modifier? = Modifier,
    text: String ="Test",
    enabled: Boolean = true,
    clicker: (() -> Unit)? = null,
) {
    // A null modifier renders nothing at all, because the whole button sits inside this check.
    if( modifier!= null) {
        // While enabled, the container uses ColorTokens.ctaText and the label uses
        // ColorTokens.ctaBgTint. When disabled, both switch to the shared disabled resources.
        Button(
            onClick = { clicker?.invoke() },
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(8),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorTokens.ctaText,
                disabledContainerColor = colorResource(R.color.background_disabled),
            ),
        ) {

            Text(
                text = text,
                color = if(enabled){ ColorTokens.ctaBgTint } else colorResource( R.color.red_button_text_disabled),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(12.dp),
            )
        }
    }
}

// ═══════════════════════════════════════════════════════════
// LOADING SPINNER
// ═══════════════════════════════════════════════════════════

@Composable
fun LoadingSpinner() {
    // A fixed 70dp square spinner in the action colour. It is indeterminate because no progress
    // value is passed.
    CircularProgressIndicator(
        modifier = Modifier.height(70.dp).width(70.dp),
        color = colorResource(R.color.action_color),
    )
}

/**
 * Another empty composable lambda that emits nothing when invoked.
 */
val placeholderContent: @Composable () -> Unit = {}

/**
 * A rounded card in the tertiary container colour. A header row holds a 48dp circular badge with a
 * 24dp icon, followed by the title. Below it, a tertiary-coloured panel with 24dp horizontal
 * padding holds the caller's content.
 */
@Composable
fun TitledCard(
    icon: Int,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
    ) {
        // Icon badge and title are read as a single accessibility node
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clip comes before background so the tertiary fill is circular. size sets the 48dp
            // badge that the icon is centred in.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.tertiary)
                    .size(48.dp),
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = MaterialTheme.colorScheme.cardContentColor,
                )
            }
            RowSpacer()
            Text(
                text = title,
                color = MaterialTheme.colorScheme.cardContentColor,
                style = CardTitleStyle,
            )
        }
        // The 2dp padding leaves a thin rim of the card colour around the inner panel.
        Box(
            modifier = Modifier
                .padding(2.dp)
                .fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.tertiary)
                    .padding(horizontal = 24.dp),
            ) {
                content()
            }
        }
    }
}

/**
 * A plain top bar on the background colour, with the title in the theme's titleLarge style and no
 * navigation icon or actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Header(
    title: String,
) {
    TopAppBar(
        title = { Text(text = title, style = MaterialTheme.typography.titleLarge) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
    )
}

/**
 * A top bar with a bold title and one accent-tinted icon button per TopBarAction, each followed by
 * a spacer. The bar's expanded height depends on the system font scale.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBarWithActions(
    title: String,
    actions: List<TopBarAction>? = null,
) {
    val context = LocalContext.current
    val colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
    // fontScale is read from the context's resources configuration during composition. A scale of
    // 1.15 gives 82dp, while exactly 1.0 keeps 64dp.
    val fontScale = context.resources.configuration.fontScale
    // Taller bar when the system font is enlarged
    val appBarHeight = if (fontScale > 1.0f) 82.dp else 64.dp
    TopAppBar(
        title = {
            Text(
                text = title,
                color = colorResource(R.color.text),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        },
        actions = {
            actions?.forEach { action ->
                IconButton(
                    onClick = { action.onClick() },
                    colors = IconButtonDefaults.iconButtonColors(contentColor = AccentColor),
                ) {
                    ActionIcon(action = action)
                }
                // Padding on a Spacer adds 10dp on every side, so each action is followed by a
                // 20dp gap.
                Spacer(modifier = Modifier.padding(10.dp))
            }
        },
        expandedHeight = appBarHeight,
        colors = colors,
    )
}

/**
 * A divider over a centred accent label reading view all. The whole column is one click target and
 * one merged accessibility node.
 */
@Composable
fun ViewAllLink(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .semantics(mergeDescendants = true) {},
    ) {
        HorizontalDivider(color = MaterialTheme.colorScheme.dividerColor)
        Text(
            text = stringResource(R.string.view_all),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            color = AccentColor,
            textAlign = TextAlign.Center,
            style = LinkStyle,
        )
    }
}

// The view-more link, the date picker and text field colour sets, and the icon card button.

val tabIndicator: @Composable TabPosition.() -> Modifier = {
    val tabPosition = this
    with(TabRowDefaults) {
        // Builds the indicator modifier for a TabPosition receiver. It offsets the line to the
        // tab's slot, makes it 3dp tall, insets it 40dp on each side and fills it white with 2dp
        // rounded corners. For a 200dp tab, the line is 120dp wide. with(TabRowDefaults) puts
        // tabIndicatorOffset in scope as that object's member extension.
        Modifier
            .tabIndicatorOffset(tabPosition)
            .height(3.dp)
            .padding(horizontal = 40.dp)
            .background(
                shape = RoundedCornerShape(2.dp),
                color = Color.White
            )
    }
}

/**
 * A divider over a centred, red, semi-bold label reading view more. The column is one click
 * target, and its merged node carries the fixed English description set below.
 */
@Composable
fun ViewMoreLink(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .clickable(onClick = { onClick() })
            .semantics(mergeDescendants = true) {
                contentDescription = "View More, Button, Double Tap to Activate"
            }
    ) {
        HorizontalDivider(
            color = colorResource(R.color.div)
        )

        Text(
            text = stringResource(R.string.view_more),
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            color = colorResource(R.color.mmo_red),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The colour set shared by the dialog container and the DatePicker inside it. The selected day and
 * year are red, headings and days use the text colour, and days and years outside the selectable
 * range are grey.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun datePickerColors(): DatePickerColors {
    return DatePickerDefaults.colors(
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black),
        selectedDayContainerColor = colorResource(id = R.color.mmo_red),
        selectedDayContentColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black),
        titleContentColor = colorResource(id = R.color.text),
        headlineContentColor = colorResource(id = R.color.text),
        weekdayContentColor = colorResource(id = R.color.text),
        yearContentColor = colorResource(id = R.color.text),
        selectedYearContainerColor = colorResource(id = R.color.mmo_red),
        currentYearContentColor = colorResource(id = R.color.text),
        subheadContentColor = colorResource(id = R.color.text),
        selectedYearContentColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black),
        dayContentColor = colorResource(id = R.color.text),
        todayContentColor = colorResource(id = R.color.text),
        navigationContentColor = colorResource(id = R.color.text),
        disabledDayContentColor = colorResource(id = R.color.text_grey_1),
        disabledYearContentColor = colorResource(id = R.color.text_grey_1),
    )
}

/**
 * Colours for the filled TextField in featureFlaggedDropdown. Every indicator colour equals the
 * container tint, so the underline blends into the field's background in all states. Trailing
 * icons are grey in both focus states.
 */
@Composable
fun textFieldColors(): TextFieldColors {
    return TextFieldDefaults.colors(
        focusedLabelColor = colorResource(id = R.color.text),
        focusedTrailingIconColor = Color.Gray,
        unfocusedTrailingIconColor = Color.Gray,
        focusedContainerColor = colorResource(id = R.color.background_tint_text_fields),
        unfocusedContainerColor = colorResource(id = R.color.background_tint_text_fields),
        disabledContainerColor = colorResource(id = R.color.background_tint_text_fields),
        focusedIndicatorColor = colorResource(id = R.color.background_tint_text_fields),
        unfocusedIndicatorColor = colorResource(id = R.color.background_tint_text_fields),
        disabledIndicatorColor = colorResource(id = R.color.background_tint_text_fields),
        focusedTextColor = colorResource(id = R.color.text),
        focusedPlaceholderColor = colorResource(id = R.color.text),
        disabledTextColor = colorResource(id = R.color.text),
        unfocusedTextColor = colorResource(id = R.color.text),
        unfocusedPlaceholderColor = colorResource(id = R.color.text),
        unfocusedLabelColor = colorResource(id = R.color.text),
        disabledLabelColor = colorResource(id = R.color.text)
    )
}

/** ElevatedCard showing an icon above a title; calls onClick when clicked while enabled. */
@Composable
fun DoubleClickButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The semantics block is remembered per title, so a new lambda is built only when the title
    // changes. It gives the merged node the title plus a fixed English hint.
    val semantics: SemanticsPropertyReceiver.() -> Unit = remember(title) {
        {
            contentDescription = "$title, Button, Double Click to Activate"
        }
    }

    // enabled gates the card's onClick. The disabled colour is set both on the card and on the
    // inner column, because the column paints its own background over the card.
    ElevatedCard(
        onClick = onClick,
        modifier = modifier
            .semantics(
                mergeDescendants = true,
                properties = semantics
            ),
        enabled = enabled,
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
            disabledContainerColor = colorResource(R.color.background_disabled),
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 12.dp),
    ) {
        Column(
            modifier = Modifier
                .background(
                    if (enabled) {
                        colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
                    } else {
                        colorResource(R.color.background_disabled)
                    }
                )
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            Icon(
                painter = painterResource(iconRes),
                tint = if (enabled) {
                    colorResource(R.color.mmo_red)
                } else {
                    colorResource(R.color.text_grey_1)
                },
                contentDescription = null
            )

            // The title wraps to at most two lines and ends with an ellipsis beyond that.
            Text(
                text = title,
                color = colorResource(id = R.color.text),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * An empty composable lambda; invoking it emits nothing.
 */
val composableContent: @Composable () -> Unit = {}

/**
 * A top bar with a back button, an optional bold title and an icon button per TopBarAction. A null
 * containerColor falls back to the white/black background resource. scrollBehavior defaults to a
 * pinned behaviour built from a freshly remembered TopAppBarState, so the bar does not scroll
 * away; passing null gives the bar no scroll behaviour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarWithActions(
    title: String? = null,
    backButtonAction: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior? = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState()),
    actions: List<TopBarAction>? = null,
    containerColor: Color? = null
) {
    // The context supplies the configuration whose fontScale picks the bar height. A scale of 1.0
    // yields 64 and 1.3 yields 82, and the number becomes dp at expandedHeight.
    val context = LocalContext.current
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor ?: colorResource(R.color.elbeVexBackgroundWhite_Black)
    )
    // Taller bar when the user has enlarged the system font
    val height = context.resources.configuration.let { configuration ->
        configuration.fontScale.let { fontScale ->
            if (fontScale <= 1) 64 else 82
        }
    }
    TopAppBar(
        title = {
            if (title != null) {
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
                // Each action shows its own icon and runs its own click handler.
                IconButton(onClick = { it.onClick() }) {
                    ActionIcon(action = it)
                }
                // As in AppBarWithActions, each action is followed by a 20dp gap.
                Spacer(modifier = Modifier.padding(10.dp))
            }
        },
        colors = colors,
        expandedHeight = height.dp,
        scrollBehavior = scrollBehavior
    )
}

/**
 * A modal date picker dialog. It writes the chosen day into dateSelected only when OK is pressed
 * with a day selected, and OK, Cancel and an outside dismissal all call onDismiss. A day can be
 * selected when its UTC millis fall in endUs..startUs, so endUs is the lower bound and startUs the
 * upper, and the defaults allow every day. selected only sets the first highlight, because the
 * picker state reads it once, when the state is first remembered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDatePickerDialog(
    startUs: Long = Long.MAX_VALUE,
    endUs: Long = Long.MIN_VALUE,
    dateSelected: MutableState<Long?>,
    selected: Long? = null,
    onDismiss: () -> Unit
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selected,
        selectableDates = object : SelectableDates {
            // The range check includes both ends. With endUs = 100 and startUs = 200, the values
            // 100 and 200 are both selectable and 201 is not.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                return utcTimeMillis in endUs..startUs
            }
        }
    )
    // verticalScroll lets the dialog content scroll when the picker is taller than the space
    // available.
    DatePickerDialog(
        colors = datePickerColors(),
        modifier = Modifier.verticalScroll(rememberScrollState()),
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = {
                datePickerState.selectedDateMillis?.let {
                    // A null selection leaves dateSelected unchanged, so pressing OK with nothing
                    // picked just closes the dialog.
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
        // showModeToggle = false keeps the calendar view and hides the switch to text input.
        DatePicker(
            state = datePickerState,
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
            showModeToggle = false,
            colors = datePickerColors()
        )
    }
}

/**
 * A tab indicator slot that ignores its three arguments and draws nothing.
 */
val TabIndicator1: @Composable (Modifier, Int, TabPosition) -> Unit = { _, _, _ -> }

/**
 * One or two equal-width red text buttons under a divider. The second button, and the vertical
 * line before it, appear only when both onClick2 and title2 are given. If either is missing, the
 * first button fills the whole row.
 */
@Composable
fun DividedButtons(
    title1: String,
    onClick1: () -> Unit,
    title2: String? = null,
    onClick2: (() -> Unit)? = null
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        HorizontalDivider(color = colorResource(R.color.div))
        // IntrinsicSize.Min sizes the row to its tallest child, which gives the vertical divider's
        // fillMaxHeight a definite height to match the buttons.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            TextButton(onClick = onClick1, modifier = Modifier.weight(1f)) {
                Text(
                    text = title1,
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = colorResource(R.color.mmo_red),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
            if (onClick2 != null) {
                if (title2 != null) {
                    // Vertical line between the two buttons
                    VerticalDivider(
                        modifier = Modifier.width(1.dp).fillMaxHeight(),
                        thickness = 1.dp,
                        color = colorResource(R.color.div)
                    )
                    TextButton(onClick = onClick2, modifier = Modifier.weight(1f)) {
                        Text(
                            text = title2,
                            modifier = Modifier.padding(vertical = 10.dp),
                            color = colorResource(R.color.mmo_red),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * A full-width row with a title and a grey chevron, clickable only when onClick is given. Without
 * onClick, the title turns to the disabled colour and the accessibility text ends in Disabled
 * instead of the tap hint.
 */
@Composable
fun NavigationRow(
    title: String,
    onClick: (() -> Unit)? = null
) {
    // padding comes before clickable, so the 12dp above and below the text lies outside the touch
    // and ripple area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .semantics {
                contentDescription = title +
                    if (onClick != null) ", Button, Double Tap to Activate" else ", Button, Disabled"
            },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            color = if (onClick != null) {
                colorResource(R.color.text)
            } else {
                colorResource(R.color.background_disabled)
            },
            fontSize = 16.sp
        )
        Icon(
            painter = painterResource(R.drawable.grey_right_carrot),
            contentDescription = null,
            tint = colorResource(R.color.text_grey_1)
        )
    }
}

/**
 * A divider over a centred title that acts as a click target. exclusiveConditional receives
 * allowSupportUser and two modifier builders. The first is clickable whenever enabled is true. The
 * second also requires that the session's mIndexTO reports a non-support user. The text turns
 * light grey when enabled is false.
 */
@Composable
fun ConditionalClickableTitle(
    title: String,
    enabled: Boolean = true,
    allowSupportUser: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .exclusiveConditional(
                allowSupportUser,
                { clickable(enabled = enabled) { onClick?.invoke() } },
                {
                    // Support users get a disabled click target
                    val clickEnabled = enabled && SessionManager.mIndexTO?.isSupportUser == false
                    // mIndexTO?.isSupportUser == false evaluates to false both for a support user
                    // and when mIndexTO is null, so either case leaves the click disabled.
                    then(clickable(enabled = clickEnabled) { onClick?.invoke() })
                }
            )
            .semantics(mergeDescendants = true) {
                contentDescription = "$title, Button, Double Click to View"
            }
    ) {
        HorizontalDivider(color = colorResource(R.color.div))
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 10.dp).fillMaxWidth(),
            color = if (enabled) {
                colorResource(R.color.mmo_red)
            } else {
                colorResource(R.color.text_light_grey_1)
            },
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * An outlined, 12dp-rounded, full-width card whose column holds the caller's content. While
 * isLoading is true, its container colour follows an endless pulse of 1000 ms each way that
 * reverses at each end; otherwise backgroundColor is used. The transition keeps running when
 * isLoading is false, and only its use is gated.
 */
@Composable
fun OutlinedLoadingCard(
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(0.dp),
    innerPadding: PaddingValues = PaddingValues(24.dp),
    backgroundColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
    isLoading: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    innerModifier: Modifier = Modifier,
    border: BorderStroke = BorderStroke(
        width = 1.dp,
        color = MaterialTheme.colorScheme.cardBorderColor
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    // Pulses between white and light gray while loading.
    val shimmerColor by rememberInfiniteTransition(label = stringResource(R.string.loading)).animateColor(
        initialValue = Color.White,
        targetValue = Color.LightGray,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = stringResource(R.string.loading)
    )
    // padding comes before fillMaxWidth, so outerPadding lies outside the card's outline and
    // insets the border.
    OutlinedCard(
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.outlinedCardColors(
            containerColor = if (isLoading) {
                shimmerColor
            } else backgroundColor
        ),
        border = border
    ) {
        // innerPadding is appended to innerModifier, so any padding the caller puts in
        // innerModifier adds to it rather than replacing it.
        Column(
            modifier = innerModifier.padding(innerPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            content()
        }
    }
}


/**
 * The clickable version of the outlined loading card. It is enabled only when onClick is given and
 * ignores taps while isLoading is true. During loading it pulses whether it is enabled or
 * disabled. A disabled card uses disabledBackgroundColor, whose default follows the system
 * dark-theme setting.
 */
@Composable
fun ClickableLoadingCard(
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(0.dp),
    innerPadding: PaddingValues = PaddingValues(24.dp),
    backgroundColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
    disabledBackgroundColor: Color = if (isSystemInDarkTheme()) DisabledCardDark else DisabledCardLight,
    onClick: (() -> Unit)? = null,
    isLoading: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit
) {
    // Pulses between white and light gray while loading.
    val shimmerColor by rememberInfiniteTransition(label = stringResource(R.string.loading)).animateColor(
        initialValue = Color.White,
        targetValue = Color.LightGray,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = stringResource(R.string.loading)
    )
    // Taps during loading are dropped here rather than through enabled, so the card keeps its
    // enabled look while it loads.
    OutlinedCard(
        onClick = { if (!isLoading) onClick?.invoke() },
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth(),
        enabled = onClick != null,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.outlinedCardColors(
            containerColor = if (isLoading) shimmerColor else backgroundColor,
            disabledContainerColor = if (isLoading) shimmerColor else disabledBackgroundColor
        ),
        // The border is only visible when the card is clickable.
        border = BorderStroke(
            width = if (onClick != null) 1.dp else 0.dp,
            color = MaterialTheme.colorScheme.cardBorderColor
        )
    ) {
        // Content is always start-aligned, because this card takes no horizontal alignment
        // parameter.
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

/**
 * An outlined card with an error state. When visible is true, the border thickens to 2dp in the
 * error colour and errorMessage appears below the card. Otherwise a 1dp border in the scheme's
 * border colour shows and the message is left out. OutlinedLoadingCard draws the card itself.
 */
@Composable
fun ErrorCard(
    visible: Boolean,
    errorMessage: String,
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(all = 0.dp),
    innerPadding: PaddingValues = PaddingValues(all = 24.dp),
    containerColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
    enabled: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    contentModifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column {
        // The arguments are passed by position, so they must stay in the same order as
        // OutlinedLoadingCard's parameters. Reordering either list rebinds values without any
        // compile error wherever the types still match.
        OutlinedLoadingCard(
            modifier,
            outerPadding,
            innerPadding,
            containerColor,
            enabled,
            verticalArrangement,
            horizontalAlignment,
            contentModifier,
            BorderStroke(
                if (visible) 2.dp else 1.dp,
                if (visible) ColorTokens.errorColor else ColorTokens.borderColor(MaterialTheme.colorScheme),
            ),
            content,
        )
        if (visible) {
            ItemSpacer()

            Text(
                text = errorMessage,
                color = ColorTokens.errorColor,
                style = TextStyles.errorText,
            )
        }
    }
}

/**
 * A card with a tappable header that expands and collapses content with an animation. The open
 * state starts from state, is then held inside this card and is saved across recreation, so later
 * changes to the state argument do not move it. Each tap flips the state, reports the new value to
 * onStateChange and then calls onClick. A disabled card ignores taps and takes the disabled
 * colour.
 */
@Composable
fun DropdownCard(
    modifier: Modifier = Modifier,
    title: String,
    state: PolicyVisibility = PolicyVisibility.HIDDEN,
    onStateChange: ((PolicyVisibility) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    containerColor: Color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
    content: @Composable () -> Unit,
) {
    val internalState = rememberSaveable { mutableStateOf(state) }
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (enabled) containerColor else colorResource(R.color.background_disabled),
        ),
    ) {
        Column {
            Row(
                modifier = Modifier
                    // Tapping the header toggles the expand state.
                    .composed {
                        // With enabled false, the clickable ignores taps, so neither callback runs
                        // and the state stays as it is.
                        Modifier.clickable(enabled = enabled) {
                            // For example, from HIDDEN a tap sets VISIBLE, calls
                            // onStateChange(VISIBLE) and then calls onClick.
                            val newState =
                                if (internalState.value == PolicyVisibility.VISIBLE) PolicyVisibility.HIDDEN else PolicyVisibility.VISIBLE
                            internalState.value = newState
                            onStateChange?.invoke(newState)
                            onClick?.invoke()
                        }
                    }
                    .padding(horizontal = 15.dp)
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title is the only weighted child, so it takes all the width the 28dp icon
                // leaves.
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 24.dp, bottom = 24.dp).weight(9f),
                    color = colorResource(R.color.text),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )

                // The description spells out the current state and what a double tap would do,
                // such as Dropdown, Collapsed, Double Tap to Expand while the card is hidden.
                Icon(
                    imageVector = if (internalState.value == PolicyVisibility.VISIBLE) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = "Dropdown, " +
                        (if (internalState.value == PolicyVisibility.VISIBLE) "Expanded" else "Collapsed") +
                        ", Double Tap to " +
                        (if (internalState.value == PolicyVisibility.VISIBLE) "Collapse" else "Expand"),
                    modifier = Modifier.size(28.dp),
                    tint = colorResource(R.color.text),
                )
            }

            // AnimatedVisibility applies its default enter and exit animations as the state
            // changes.
            AnimatedVisibility(
                visible = internalState.value == PolicyVisibility.VISIBLE,
            ) {
                content()
            }
        }
    }
}

/**
 * A top-level indicator lambda that forwards to AppComponents.TabIndicator.
 */
val defaultStyle: @Composable (List<TabPosition>, Int) -> Unit = { tabPositions, selectedTabIndex ->
    AppComponents.TabIndicator(tabPositions, selectedTabIndex)
}

/**
 * A primary-style button whose tap first passes demo-mode and feature-flag checks. It looks up the
 * FlaggedFeature for featureEnum in SessionManager's list. It keeps two saved flags, which make
 * the demo dialog or the feature-flag dialog show on the next composition.
 */
@Composable
fun featureFlaggedButton(
    featureEnum: FeatureFlaggedName,
    demoAllowed: Boolean,
    modifier: Modifier = Modifier,
    text: String = "Test",
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // find returns the first feature with this name, or null when none matches. A null feature
    // never blocks the click.
    val feature: FlaggedFeature? = SessionManager.flaggedFeatureList.find { it.nameOfFeatureFlaggedName == featureEnum }

    // Create/save the state of the dialog visibility
    val showFeatureFlagDialog = rememberSaveable { mutableStateOf(false) }
    // If the state is true then the dialog is shown
    if (showFeatureFlagDialog.value) {
        DemoDialogs.showFeatureFlagDialog(showFeatureFlagDialog, feature)
    }
    // Create/save the state of the demo mode dialog visibility
    val showDemoModeDialog = rememberSaveable { mutableStateOf(false) }
    // If the state is true then the dialog is shown
    if (showDemoModeDialog.value) {
        DemoDialogs.showDemoModeDialog(showDemoModeDialog)
    }

    // The checks run in order. Demo mode with demoAllowed wins even over an enabled flag. Next, an
    // enabled flag shows its dialog. Only otherwise does onClick run. isInDemoMode.value == true
    // treats a null value as not in demo mode.
    val onActualClick: () -> Unit = {
        if (SessionManager.isInDemoMode.value == true && demoAllowed) {
            // Show demo mode dialog
            showDemoModeDialog.value = true
        } else if (feature?.isFlagEnabled == true) {
            // Set the dialog to show
            showFeatureFlagDialog.value = true
        } else {
            // Do action
            onClick?.invoke()
        }
    }

    // Button draws the disabled state itself, and onActualClick never runs while enabled is false.
    Button(
        onClick = onActualClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ButtonContainerColor,
            disabledContainerColor = colorResource(R.color.background_disabled)
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = if (enabled) ButtonContentColor else colorResource(R.color.red_button_text_disabled),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The card form of the same gate. A tap goes to the demo dialog, the feature-flag dialog or
 * onClick, in that priority, and every other parameter passes straight to the clickable Card. A
 * null name matches only a feature whose name is also null; when nothing matches, the flag check
 * is skipped.
 */
@Composable
fun featureFlaggedContainer(
    name: FeatureFlaggedName?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    demoAllowed: Boolean = true,
    enabled: Boolean = true,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(),
    border: BorderStroke? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable ColumnScope.() -> Unit,
) {
    val feature: FlaggedFeature? = SessionManager.flaggedFeatureList.find { it.nameOfFeatureFlaggedName == name }

    // Create/save the state of the dialog visibility
    val showFeatureFlagDialog = rememberSaveable { mutableStateOf(false) }
    // If the state is true then the dialog is shown
    if (showFeatureFlagDialog.value) {
        DemoDialogs.showFeatureFlagDialog(showFeatureFlagDialog, feature)
    }

    val showDemoModeDialog = rememberSaveable { mutableStateOf(false) }
    // If the state is true then the dialog is shown
    if (showDemoModeDialog.value) {
        DemoDialogs.showDemoModeDialog(showDemoModeDialog)
    }

    // Unlike the button, onClick here is non-null, so the last branch always has an action to run.
    val onActualClick = {
        if (SessionManager.isInDemoMode.value == true && demoAllowed) {
            // Show demo mode dialog
            showDemoModeDialog.value = true
        } else if (feature?.isFlagEnabled == true) {
            // Set the dialog to show
            showFeatureFlagDialog.value = true
        } else {
            // Do action
            onClick()
        }
    }

    Card(
        onClick = onActualClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        interactionSource = interactionSource,
        content = content
    )
}

/**
 * A filled, read-only dropdown field that opens only when listOfItems has entries. Opening it
 * calls onDropdownClick. Picking an item writes it into currentValue, closes the menu and then
 * calls onItemSelect with the item. A null currentValue shows a single space, and any
 * supportingText shows under the field and marks it as an error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun featureFlaggedDropdown(
    modifier: Modifier = Modifier,
    currentValue: MutableState<String?>,
    label: String,
    listOfItems: List<String>,
    onDropdownClick: (() -> Unit)? = null, // Gives a chance for the activator to set the state when the dropdown is clicked
    supportingText: String? = null,
    onItemSelect: ((String) -> Unit)? = null,
) {
    /* ==== Dropdown values / show drop down part ==== */
    val expanded = rememberSaveable { mutableStateOf(false) }
    // toggle showing the dropdown when there are items to show
    val currentShowState: (Boolean) -> Unit = {
        if (listOfItems.isNotEmpty()) {
            // The box's requested value is ignored and the saved flag is flipped instead, so an
            // empty list keeps the menu closed whatever the box asks.
            expanded.value = !expanded.value
            // Runs only on the change to open, not on closing.
            if (expanded.value) onDropdownClick?.let { it() }
        }
    }
    /* ==== Text Field values ==== */
    val textValue = currentValue.value ?: " "
    /* ==== Text Field ==== */
    ExposedDropdownMenuBox(
        expanded = expanded.value, onExpandedChange = currentShowState
    ) {
        // menuAnchor's second argument enables the anchor, so taps on the field reach
        // onExpandedChange.
        TextField(
            value = textValue,
            onValueChange = {},
            modifier = modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, true),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            supportingText = { if (supportingText != null) Text(supportingText) },
            isError = supportingText != null,
            colors = textFieldColors(),
        )
        ExposedDropdownMenu(
            modifier = Modifier.background(
                color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                shape = RectangleShape,
            ),
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
        ) {
            // Each item closes the menu and updates currentValue before onItemSelect runs, so the
            // callback sees the new value.
            listOfItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        currentValue.value = item
                        expanded.value = false
                        onItemSelect?.invoke(item)
                    }
                )
            }
        }
    }
}

/**
 * Shows an optional line of text above a red indeterminate spinner, centred on the white/black
 * background resource inside a Surface. The spacer between them is 8dp tall, from 4dp padding on
 * each side. A null text leaves the spacer and the spinner.
 */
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
            if (text != null) {
                Text(
                    modifier = Modifier,
                    text = text,
                    color = colorResource(R.color.text),
                )
            }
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

/**
 * A divider in the theme's divider colour. The Divider-named wrappers in AppComponents draw
 * through it.
 */
@Composable
fun HorizontalDividerLine(
    modifier: Modifier = Modifier
) {
    HorizontalDivider(
        modifier = modifier,
        color = MaterialTheme.colorScheme.dividerColor
    )
}

/**
 * A label on the left and a value on the right, 24dp below whatever comes before, followed by
 * SpacerHeight24. The row and the spacer are emitted into the caller's layout. The label's weight
 * lets it wrap in the leftover width, while the value keeps its natural width at the end.
 */
@Composable
fun TwoTextRow(
    firstText: String,
    secondText: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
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
    // Adds the divider after the row's trailing spacer, as the next sibling in the caller's
    // layout.
    TwoTextRow(firstText, secondText)
    HorizontalDividerLine()
}

/**
 * A tab header style that draws nothing.
 */
val defaultTabHeaderStyle: @Composable (List<TabPosition>) -> Unit = { }

/** One key of an expandable section: the key as a header over its entries. */
@Composable
fun HeaderWithSubSection(header: Any, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // header may be of any type, and its toString() supplies the text.
        Text(
            text = header.toString(),
            modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 5.dp),
            color = colorResource(R.color.text),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        content()
    }
}

/**
 * The entries under one key: a map gives title and description rows, a list one row per element.
 * The description takes the colour given for the key; a click hands the entry's title to
 * [onItemSelected].
 */
class KeyedItemContent(
    private val value: Any,
    private val colorByKey: Map<String, Int>,
    private val key: Any,
    private val onItemSelected: (Any) -> Unit,
) {
    /**
     * Turns value into title/description pairs. A Map gives one pair per entry, any other Iterable
     * gives one pair per element with a null description, and anything else gives a single pair.
     * For value = mapOf("Fee" to 12) and key "k", the row shows title Fee and description 12 in
     * colorByKey["k"]. For listOf("A", "B"), two rows show N/A in grey.
     */
    @Composable
    operator fun invoke() {
        val rows: List<Pair<Any?, Any?>> = when (value) {
            is Map<*, *> -> value.entries.map { it.key to it.value }
            is Iterable<*> -> value.map { it to null }
            else -> listOf(value to null)
        }
        // A null title prints as the text null, and clicking its row passes the whole value
        // instead.
        rows.forEach { (title, description) ->
            AppComponents.TitleDescriptionRow(
                title = title.toString(),
                description = description?.toString() ?: "N/A",
                colorRes = colorByKey[key.toString()],
                onItemClick = { onItemSelected(title ?: value) },
            )
        }
    }
}

/**
 * Holds the named components that screens call. Most are thin wrappers over the top-level
 * composables above, and a few have their own layout. Wrappers that reuse a top-level name call it
 * by its full package path, so the call reaches the top-level function rather than the member.
 */
object AppComponents {
    /**
     * An indicator lambda for a TabRow slot that forwards to TabIndicator below.
     */
    val tabIndicator: @Composable (List<TabPosition>, Int) -> Unit = { tabPositions, selectedTabIndex ->
        TabIndicator(tabPositions, selectedTabIndex)
    }

    /**
     * A title over a smaller detail line, padded 16dp at the sides. A null or empty detail shows
     * Not applicable. isRed turns the detail red and is passed to conditional, together with a
     * clickable that invokes onClick, which may be null. maxLines limits the detail, with an
     * ellipsis beyond it.
     */
    @Composable
    fun TitledDetailText(
        title: String,
        detailText: String? = null,
        maxLines: Int = Int.MAX_VALUE,
        isRed: Boolean = false,
        onClick: (() -> Unit)? = null
    ) {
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

    /**
     * A dialog with a TimePicker and Cancel/OK buttons. Without a timeState, a fresh 12-hour state
     * starts at the device's current hour and minute. OK passes the state to onConfirm and then
     * calls onDismiss, while Cancel only calls onDismiss. The picker uses the horizontal layout in
     * landscape.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TimePickerDialog(
        onDismiss: () -> Unit,
        onConfirm: (TimePickerState) -> Unit,
        timeState: TimePickerState? = null
    ) {
        Dialog(onDismissRequest = onDismiss) {
            // Calendar.getInstance() uses the default time zone and locale, so the starting time
            // is the device's local time.
            val calendarInstance = Calendar.getInstance()
            val state = timeState ?: rememberTimePickerState(
                initialHour = calendarInstance[Calendar.HOUR_OF_DAY],
                initialMinute = calendarInstance[Calendar.MINUTE],
                is24Hour = false
            )

            val configuration = LocalConfiguration.current
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.secondaryContainer, shape = RectangleShape)
                    .padding(24.dp)
            ) {
                // Selected parts take accentColor with onAccentColor content, and unselected parts
                // use the scheme's surface and content colours. The picker's own container is
                // transparent, so the column's background shows through.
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
                        containerColor = Color.Transparent,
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
                    TextButton(
                        onClick = onDismiss,
                        content = { Text(text = "Cancel") }
                    )

                    // onConfirm runs first, so the caller reads the state before the dialog
                    // closes.
                    TextButton(
                        onClick = {
                            onConfirm(state)
                            onDismiss()
                        },
                        content = { Text(text = "OK") }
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
        actions: @Composable RowScope.() -> Unit = {}
    ) {
        val colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor ?: colorResource(id = R.color.elbeVexBackgroundWhite_Black)
        )

        // The caller's actions are followed by a spacer with 10dp padding, which leaves a 20dp gap
        // at the end. The close icon always carries the fixed description Close.
        TopAppBar(
            title = {
                title?.let {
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
                    content = { Icon(imageVector = Icons.Filled.Close, contentDescription = "Close") }
                )
            },
            actions = {
                actions()
                Spacer(modifier = Modifier.padding(10.dp))
            },
            colors = colors
        )
    }

    /**
     * A lazy column filling the modifier's bounds, with one item per section. Each item composes
     * the section's own content through SectionHeader(section).
     */
    @Composable
    fun SectionList(sections: List<CollapsableSection>, modifier: Modifier = Modifier) {
        LazyColumn(modifier = modifier.fillMaxSize()) {
            items(sections) { item ->
                SectionHeader(item)
            }
        }
    }


    /**
     * An expandable card titled with header. Its body lays out data in a FlowRow through
     * ItemsFlowContent, which is built from data, viewType, colors and onExpandableItemClick and
     * invoked with the FlowRow scope. visibility sets only the first open state. Each toggle
     * reports the new state to onExpandableHeaderClick.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ExpandableSection(
        header: String,
        viewType: BarchartLayoutStyle,
        data: Map<Any, Any>,
        colors: Map<String, Int>,
        visibility: PolicyVisibility = PolicyVisibility.HIDDEN,
        onExpandableHeaderClick: (visibility: PolicyVisibility) -> Unit,
        onExpandableItemClick: (item: Any) -> Unit,
    ) {
        DropdownCard(
            title = header,
            state = visibility,
            onStateChange = { onExpandableHeaderClick(it) }
        ) {
            FlowRow(modifier = Modifier.fillMaxWidth()) {
                ItemsFlowContent(data, viewType, colors, onExpandableItemClick)(this)
            }
        }
    }

    /**
     * An outlined button with an optional icon, 8 percent rounded corners and a 1dp border. When
     * enabled, the border takes AppTheme's dark or light outline according to isDarkMode(), and
     * the bold label takes the scheme's outlinedButtonText colour. When disabled, both take the
     * shared disabled resources.
     */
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

    /**
     * A clickable title over a description. The description takes colorRes only when one is given
     * and the text is not N/A. Otherwise it is light grey, so a missing value never shows in a key
     * colour.
     */
    @Composable
    fun TitleDescriptionRow(
        title: String,
        description: String,
        colorRes: Int?,
        onItemClick: () -> Unit,
    ) {
        // padding comes before clickable, so the 15dp start, 10dp end and 10dp bottom margins are
        // not part of the touch area.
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

    /**
     * One 8dp dot per pager page, centred in a full-width row. Every dot has a 1dp ring in
     * selectedColor, and only the current page's dot is filled with it. For 3 pages on page 1, the
     * dots read ring, filled, ring. A 10dp spacer follows each dot, including the last, so the
     * dots sit 5dp left of centre.
     */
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
            // pageCount and currentPage are state reads, so the dots recompose when the pager
            // changes page.
            for (i in 0 until pagerState.pageCount) {
                Box(
                    modifier = Modifier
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

    /**
     * Composes the block with the value when it is not null and composes nothing for null. Inside
     * the block, T is non-null.
     */
    @Composable
    fun <T> ShowIfNotNull(
        value: T?,
        composeWithSafeItem: @Composable (T) -> Unit,
    ) {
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

    // ═══════════════════════════════════════════════════════════
    // Members the screens call, written from those calls: top bars,
    // loading states, rows, cards, dividers, links and buttons, each
    // built on the components above.
    // ═══════════════════════════════════════════════════════════

    /** A title with an optional back arrow and optional action icons. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TopBar(
        title: String? = null,
        onBack: (() -> Unit)? = null,
        actions: List<TopBarAction>? = null,
        actionContent: @Composable RowScope.() -> Unit = {},
    ) {
        // Icons from the actions list come first, then actionContent. Unlike AppBarWithActions,
        // there are no spacers between actions, and the height is the TopAppBar default. A null
        // onBack leaves the navigation slot empty.
        TopAppBar(
            title = {
                if (title != null) {
                    Text(text = title, color = colorResource(R.color.text), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
            },
            navigationIcon = {
                if (onBack != null) {
                    IconButton(onClick = onBack) { BackIcon() }
                }
            },
            actions = {
                actions?.forEach { action ->
                    IconButton(onClick = action.onClick) { ActionIcon(action = action) }
                }
                actionContent()
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
            ),
        )
    }

    /**
     * This and the following one-line wrappers map their own parameter names onto TopBar's title
     * and onBack, so they all share one look.
     */
    @Composable
    fun AppBar(title: String, onBack: () -> Unit) = TopBar(title = title, onBack = onBack)

    @Composable
    fun appBar(title: String, onBack: () -> Unit) = TopBar(title = title, onBack = onBack)

    @Composable
    fun ScreenTopBar(title: String, onBack: () -> Unit) = TopBar(title = title, onBack = onBack)

    @Composable
    fun TopBarContent(title: String, onBack: () -> Unit) = TopBar(title = title, onBack = onBack)

    /** A screen's title bar without a back button. */
    @Composable
    fun ScreenTitle(title: String) = TopBar(title = title)

    @Composable
    fun ToolbarWithBack(title: String, onBack: () -> Unit) = TopBar(title = title, onBack = onBack)

    @Composable
    fun TopAppBar(title: String, onBackPressed: () -> Unit) = TopBar(title = title, onBack = onBackPressed)

    @Composable
    fun DetailAppBar(title: String, onNavigate: () -> Unit) = TopBar(title = title, onBack = onNavigate)

    /**
     * The handler runs only from the back icon, because TopBar's title is not clickable.
     */
    @Composable
    fun HeadingTopBar(heading: String, onIconOrTextClick: () -> Unit) =
        TopBar(title = heading, onBack = onIconOrTextClick)

    /** A bar with only the back arrow. */
    @Composable
    fun IconTopBar(onIconClick: () -> Unit) = TopBar(onBack = onIconClick)

    /**
     * Both action variants pass the list to TopBar, so their icons sit next to each other without
     * spacers.
     */
    @Composable
    fun topBarWithActions(title: String, onBackClick: () -> Unit, actions: List<TopBarAction>) =
        TopBar(title = title, onBack = onBackClick, actions = actions)

    @Composable
    fun ActionTopBar(title: String, onNavigationIconClick: () -> Unit, actions: List<TopBarAction>) =
        TopBar(title = title, onBack = onNavigationIconClick, actions = actions)

    /** A bar closed by the close icon in its navigation slot. */
    @Composable
    fun CloseableTopBar(title: String, onNavigationIconClick: () -> Unit) =
        CloseTopAppBar(title = title, onCloseCLicked = onNavigationIconClick)

    /**
     * A close bar with an explicit background colour, whose close icon runs onClose.
     */
    @Composable
    fun topBar(title: String, backgroundColor: Color, onClose: () -> Unit) =
        CloseTopAppBar(title = title, backgroundColor = backgroundColor, onCloseCLicked = onClose)

    /**
     * A null backgroundColor falls back to CloseTopAppBar's default white/black resource.
     */
    @Composable
    fun CancelTopBar(
        title: String,
        backgroundColor: Color?,
        onCancel: () -> Unit,
        actions: @Composable RowScope.() -> Unit,
    ) = CloseTopAppBar(title = title, backgroundColor = backgroundColor, onCloseCLicked = onCancel, actions = actions)

    /** A feature-flagged card tile: [content] centred, with the link-out mark in its top corner while [showLinkIcon]. */
    @Composable
    fun FeatureFlaggedTile(
        contentToBeFeatureFlaggedName: FeatureFlaggedName?,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        showLinkIcon: Boolean = true,
        colors: CardColors = CardDefaults.cardColors(),
        content: @Composable ColumnScope.() -> Unit,
    ) = featureFlaggedContainer(name = contentToBeFeatureFlaggedName, onClick = onClick, modifier = modifier, colors = colors) {
        // The Box fills the card so the column can centre in it. The link mark sits at the top
        // end, inset 8dp, 16dp in size and tinted white.
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally, content = content)
            if (showLinkIcon) {
                Icon(painterResource(R.drawable.linkout), null, Modifier.align(Alignment.TopEnd).padding(8.dp).size(16.dp), tint = Color.White)
            }
        }
    }

    /** A spinner centred in [modifier]'s bounds, with [message] under it and read out for it. */
    @Composable
    fun LoadingIndicator(message: String? = null, modifier: Modifier = Modifier) {
        // Merging descendants makes the spinner and the text one node. With a null message, no
        // description is set and only the spinner shows.
        Box(
            modifier = modifier.semantics(mergeDescendants = true) {
                if (message != null) contentDescription = message
            },
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = colorResource(R.color.mmo_red))
                if (message != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = message, color = colorResource(R.color.text))
                }
            }
        }
    }

    /**
     * These loading wrappers differ only in their parameter names. All of them forward to
     * LoadingIndicator, and all except the lowercase one require a message.
     */
    @Composable
    fun loadingIndicator(message: String?, modifier: Modifier = Modifier) = LoadingIndicator(message, modifier)

    @Composable
    fun LoadingScreen(message: String, modifier: Modifier = Modifier) = LoadingIndicator(message, modifier)

    @Composable
    fun LoadingView(loadingMessage: String, modifier: Modifier = Modifier) = LoadingIndicator(loadingMessage, modifier)

    @Composable
    fun Loading(message: String, modifier: Modifier = Modifier) = LoadingIndicator(message, modifier)

    @Composable
    fun LoadingState(message: String, modifier: Modifier = Modifier) = LoadingIndicator(message, modifier)

    @Composable
    fun LoadingOverlay(message: String, modifier: Modifier = Modifier) = LoadingIndicator(message, modifier)

    /** A card with an icon badge and a title over [content]. */
    @Composable
    fun TitledCard(imageId: Int, title: String, content: @Composable ColumnScope.() -> Unit) =
        app.barchart.ui.TitledCard(icon = imageId, title = title, content = content)

    /** A read-only field whose value is picked from [list]. */
    @Composable
    fun DropdownField(
        modifier: Modifier = Modifier,
        labelText: String,
        term: MutableState<String?>,
        list: List<String>,
        onExpand: (() -> Unit)? = null,
    ) = app.barchart.ui.DropdownField(
        modifier = modifier,
        currentValue = term,
        label = labelText,
        listOfItems = list,
        onExpand = onExpand,
    )

    /** A small grey label. */
    @Composable
    fun LabelText(text: String) {
        Text(text = text, color = colorResource(R.color.text_light_grey_1), fontSize = 14.sp)
    }

    /** A title over its value; a missing value reads "Not applicable". */
    @Composable
    fun titledText(title: String, text: String?) = TitledDetailText(title = title, detailText = text)

    /**
     * These detail wrappers pass no isRed and no onClick, so the detail always shows in light
     * grey. Only DetailText passes maxLines.
     */
    @Composable
    fun DetailRow(title: String, subtitle: String?) = TitledDetailText(title = title, detailText = subtitle)

    @Composable
    fun DetailText(text1: String, text2: String?, maxLines: Int = Int.MAX_VALUE) =
        TitledDetailText(title = text1, detailText = text2, maxLines = maxLines)

    @Composable
    fun LabelValueRow(title: String, description: String?) = TitledDetailText(title = title, detailText = description)

    @Composable
    fun InfoItem(title: String, message: String?) = TitledDetailText(title = title, detailText = message)

    @Composable
    fun InfoText(title: String, text: String?) = TitledDetailText(title = title, detailText = text)

    /** A label and its value on one row. */
    @Composable
    fun PrimaryStatRow(title: String, value: String) = TwoTextRow(firstText = title, secondText = value)

    /**
     * The same layout as PrimaryStatRow; both names use TwoTextRow's styles.
     */
    @Composable
    fun SecondaryStatRow(title: String, value: String) = TwoTextRow(firstText = title, secondText = value)

    /** A row that opens something else: its title and a chevron. */
    @Composable
    fun ListRow(title: String, onClick: (() -> Unit)? = null) = NavigationRow(title = title, onClick = onClick)

    /**
     * OverviewLink always passes an onClick, so its row is always tappable.
     */
    @Composable
    fun OverviewLink(text: String, onClick: () -> Unit) = NavigationRow(title = text, onClick = onClick)

    /** Two links side by side under a divider; the second only when both its text and action are given. */
    @Composable
    fun NavigationTabs(
        navigationText1: String,
        onNavigation1Click: () -> Unit,
        navigationText2: String? = null,
        onNavigation2Click: (() -> Unit)? = null,
    ) = DividedButtons(navigationText1, onNavigation1Click, navigationText2, onNavigation2Click)

    /**
     * These four divider wrappers all draw HorizontalDividerLine, and CardDivider takes no
     * modifier.
     */
    @Composable
    fun Divider(modifier: Modifier = Modifier) = HorizontalDividerLine(modifier)

    @Composable
    fun DividerComponent(modifier: Modifier = Modifier) = HorizontalDividerLine(modifier)

    @Composable
    fun ListDivider(modifier: Modifier = Modifier) = HorizontalDividerLine(modifier)

    @Composable
    fun CardDivider() = HorizontalDividerLine()

    /**
     * ShowMoreButton draws ViewMoreLink. SeeAllButton and ViewAllButton draw ViewAllLink, which
     * uses different colours, text size and spacing.
     */
    @Composable
    fun ShowMoreButton(onClick: () -> Unit) = ViewMoreLink(onClick)

    @Composable
    fun SeeAllButton(onClick: () -> Unit) = ViewAllLink(onClick)

    @Composable
    fun ViewAllButton(onClick: () -> Unit) = ViewAllLink(onClick)

    /**
     * Forwards to the top-level PrimaryButton through its full package path. The modifier here is
     * non-null, so the button is always drawn.
     */
    @Composable
    fun PrimaryButton(
        modifier: Modifier = Modifier,
        text: String,
        enabled: Boolean = true,
        onClick: () -> Unit,
    ) = app.barchart.ui.PrimaryButton(modifier = modifier, text = text, enabled = enabled, clicker = onClick)

    /**
     * StandardButton, sendButton and Button call the member PrimaryButton above. Button passes no
     * enabled value, so it is always enabled.
     */
    @Composable
    fun StandardButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
        PrimaryButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)

    @Composable
    fun sendButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) =
        PrimaryButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)

    @Composable
    fun Button(modifier: Modifier = Modifier, labelText: String, onClick: () -> Unit) =
        PrimaryButton(modifier = modifier, text = labelText, onClick = onClick)

    /**
     * SecondaryButton is OutlinedIconButton with no icon and the default mmo_red outline.
     */
    @Composable
    fun SecondaryButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
        OutlinedIconButton(modifier = modifier, text = text, clicker = onClick)

    /** A borderless button with red text. */
    @Composable
    fun TextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
        // The call is fully qualified so it reaches Material's TextButton, not this member of the
        // same name.
        androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier) {
            Text(text = text, color = colorResource(R.color.mmo_red), fontSize = 16.sp, textAlign = TextAlign.Center)
        }
    }

    @Composable
    fun textButton(text: String, onClick: () -> Unit) = TextButton(text = text, onClick = onClick)

    /** The alert icon that opens a dialog when tapped. */
    @Composable
    fun OverflowAlert(onClick: () -> Unit) {
        IconButton(onClick = onClick) {
            // Color.Unspecified keeps the drawable's own colours.
            Icon(painter = painterResource(R.drawable.alert), contentDescription = "Alert, Button, Double Tap to Open", tint = Color.Unspecified)
        }
    }

    /** A card that can be expanded to show [content]; [action] runs on each toggle. */
    @Composable
    fun Section(
        title: String,
        visibility: PolicyVisibility = PolicyVisibility.HIDDEN,
        action: () -> Unit = {},
        content: @Composable () -> Unit,
    ) = DropdownCard(title = title, state = visibility, onClick = action, content = content)

    /**
     * sectionCard and TitledSection pass no callbacks, so their open state lives only inside
     * DropdownCard.
     */
    @Composable
    fun sectionCard(
        title: String,
        visibility: PolicyVisibility = PolicyVisibility.HIDDEN,
        content: @Composable () -> Unit,
    ) = DropdownCard(title = title, state = visibility, content = content)

    @Composable
    fun TitledSection(
        title: String,
        visibilityState: PolicyVisibility = PolicyVisibility.HIDDEN,
        content: @Composable () -> Unit,
    ) = DropdownCard(title = title, state = visibilityState, content = content)

    /** A section's header: its title and a chevron, tappable when [onHeaderClick] is given. */
    @Composable
    fun SectionHeader(title: String, onHeaderClick: (() -> Unit)? = null) = NavigationRow(title = title, onClick = onHeaderClick)

    /** One section of a section list: the section's own content. */
    @Composable
    fun SectionHeader(section: CollapsableSection) {
        // Invokes section.section(); nothing else is drawn here.
        section.section()
    }

    /** A titled card with an optional chevron button at the end of the title row. */
    @Composable
    fun SectionCard(
        title: String,
        trailingButtonVisibility: ButtonVisibility = ButtonVisibility.HIDDEN,
        trailingButtonAction: () -> Unit = {},
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // Uses OutlinedLoadingCard's defaults: 24dp padding inside, no outer padding and no
        // loading pulse.
        OutlinedLoadingCard {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.text),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The chevron button is added only when trailingButtonVisibility is VISIBLE. Its
                // description is the title plus an open hint.
                if (trailingButtonVisibility == ButtonVisibility.VISIBLE) {
                    IconButton(onClick = trailingButtonAction) {
                        Icon(painter = painterResource(R.drawable.grey_right_carrot), contentDescription = "$title, Button, Double Tap to Open")
                    }
                }
            }
            content()
        }
    }

    /**
     * Renames OutlinedLoadingCard's parameters for screens; the outer padding and the border keep
     * their defaults.
     */
    @Composable
    fun DefaultCard(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(24.dp),
        containerColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
        isLoading: Boolean = false,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        contentModifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit,
    ) = OutlinedLoadingCard(
        modifier = modifier,
        innerPadding = contentPadding,
        backgroundColor = containerColor,
        isLoading = isLoading,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        innerModifier = contentModifier,
        content = content,
    )

    /**
     * ReportCardBody goes through DefaultCard without a vertical arrangement, so its content
     * always stacks from the top.
     */
    @Composable
    fun ReportCardBody(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(24.dp),
        backgroundColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
        isLoading: Boolean = false,
        horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        contentModifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit,
    ) = DefaultCard(
        modifier = modifier,
        contentPadding = contentPadding,
        containerColor = backgroundColor,
        isLoading = isLoading,
        horizontalAlignment = horizontalAlignment,
        contentModifier = contentModifier,
        content = content,
    )

    /**
     * LoadingCard keeps every other DefaultCard default, including full width and 24dp padding.
     */
    @Composable
    fun LoadingCard(
        containerColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
        isLoading: Boolean = false,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        content: @Composable ColumnScope.() -> Unit,
    ) = DefaultCard(containerColor = containerColor, isLoading = isLoading, verticalArrangement = verticalArrangement, content = content)

    /**
     * Forwards to ClickableLoadingCard. Leaving onClick null gives the disabled look with a
     * zero-width border.
     */
    @Composable
    fun DefaultCardClickable(
        bgColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
        contentPadding: PaddingValues = PaddingValues(24.dp),
        isLoading: Boolean = false,
        onClick: (() -> Unit)? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) = ClickableLoadingCard(innerPadding = contentPadding, backgroundColor = bgColor, onClick = onClick, isLoading = isLoading, content = content)

    /**
     * ErrorCard with its remaining defaults; visible switches on the error border and the message
     * below the card.
     */
    @Composable
    fun ErrorDefaultCard(
        visible: Boolean,
        errorMessage: String,
        contentPadding: PaddingValues = PaddingValues(24.dp),
        containerColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
        content: @Composable ColumnScope.() -> Unit,
    ) = ErrorCard(
        visible = visible,
        errorMessage = errorMessage,
        innerPadding = contentPadding,
        containerColor = containerColor,
        content = content,
    )

    /** The selected tab's underline in the app's red, for a TabRow's indicator slot. */
    @Composable
    fun TabIndicator(tabPositions: List<TabPosition>, selectedTabIndex: Int) {
        // An index outside tabPositions draws no indicator instead of failing. With three tabs, 3
        // or -1 give nothing, and 2 underlines the last tab.
        if (selectedTabIndex in tabPositions.indices) {
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                color = colorResource(R.color.mmo_red),
            )
        }
    }

    /**
     * TabRow, ReportTabRow and TabsContent only draw the indicator; none of them lays out tabs.
     */
    @Composable
    fun TabRow(tabs: List<TabPosition>, currentTabIndex: Int) = TabIndicator(tabs, currentTabIndex)

    @Composable
    fun ReportTabRow(tabs: List<TabPosition>, currentTabIndex: Int) = TabIndicator(tabs, currentTabIndex)

    @Composable
    fun TabsContent(listOfTabs: List<TabPosition>, selectedTabIndex: Int) = TabIndicator(listOfTabs, selectedTabIndex)

    /** The pages of a PDF in a list. */
    @Composable
    fun Document(pdfPages: SnapshotStateList<ImageBitmap>) = PdfPageList(pdfPages)

    /** A date picker dialog writing into [datePicked]; no date before [minValue] can be picked. */
    @Composable
    fun DatePicker(initialValue: Long?, minValue: Long, datePicked: MutableState<Long?>, onDismiss: () -> Unit) =
        showDatePickerDialog(endUs = minValue, dateSelected = datePicked, selected = initialValue, onDismiss = onDismiss)
}
