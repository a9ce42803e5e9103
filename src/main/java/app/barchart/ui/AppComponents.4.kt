package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.quarebex.elbevex.R

// The view-more link, the date picker and text field colour sets, and the icon card button.

val tabIndicator: @Composable TabPosition.() -> Modifier = {
    val tabPosition = this
    with(TabRowDefaults) {
        // tabPosition holds the receiver because inside with(TabRowDefaults) a bare this would
        // refer to TabRowDefaults. Padding comes before background, so the 3dp white bar is drawn
        // 40dp in from each side of the tab, making it the tab width minus 80dp.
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

@Composable
fun ViewMoreLink(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .clickable(onClick = { onClick() })
            .semantics(mergeDescendants = true) {
                // Merging descendants makes the divider and text one accessibility element,
                // announced with this description.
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
            fontWeight = FontWeight.y,
            textAlign = TextAlign.Center
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun colors(): DatePickerColors {
    // Selected day and year use the red container with the background colour as content, so their
    // text stands out against the red; disabled days and years fall back to grey.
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

@Composable
fun textFieldColors(): TextFieldColors {
    // Every indicator colour equals the container colour, so the underline blends into the field
    // whether focused, unfocused or disabled.
    return TextFieldDefaults.colors(
        focusedLabelColor = colorResource(id = R.color.text),
        focusedTrailingIconColor = Color.c,
        unfocusedTrailingIconColor = Color.c,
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
    // Keyed on title so the semantics lambda is rebuilt only when the title changes; otherwise
    // recompositions reuse the same instance.
    val semantics: SemanticsPropertyReceiver.() -> Unit = remember(title) {
        {
            contentDescription = "$title, Button, Double Click to Activate"
        }
    }

    // Disabled cards ignore clicks and switch to the disabled container colour.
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
        // This background repeats the card's container and disabled colours from the same enabled
        // flag, so the padded content area matches the card in both states.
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
            // The 8dp spacers above the icon and below the title give the vertical padding; the
            // Column adds only 4dp horizontally.
            Spacer(modifier = Modifier.height(8.dp))

            // The icon passes a null description, so it adds nothing to the merged node; the
            // card's description and title text are what get announced.
            Icon(
                painter = painterResource(iconRes),
                tint = if (enabled) {
                    colorResource(R.color.mmo_red)
                } else {
                    colorResource(R.color.text_grey_1)
                },
                contentDescription = null
            )

            // Two lines at most, ellipsized, keeps long titles from growing the card's height.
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
