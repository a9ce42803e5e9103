/*
 * Compose building blocks for showing and entering text: themed labels, bullet lists, HTML and
 * auto-linked text hosted in Android TextViews, tappable link spans, rows with a trailing icon,
 * and several text and dropdown fields. The plain label wrappers each build a TextStyle and pass
 * it to ElbeVexText, which resolves the color and the truncation rules. Every field reads and
 * writes a MutableState that the caller owns, so the caller sees each edit at once. Error styling
 * follows whether a supporting message is non-null. The two color factories at the end supply
 * defaults when a dropdown caller passes no colors.
 */
package app.barchart.ui

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.microsoft.intune.mam.client.widget.MAMTextView
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.FeatureFlaggedName
import com.quarebex.elbevex.data.SessionManager
import theme.accentColor
import theme.borderColor
import theme.hintTextColor
import theme.listItemTextStyle
import theme.primaryTextColor
import theme.secondaryTextColor
import theme.subtitleTextStyle
import theme.supportingTextDark
import theme.supportingTextLight
import theme.tintedTextColor

/**
 * With enabled true the text is cut to `lines` lines and ends in an ellipsis; with enabled false
 * it wraps to any number of lines and overflow stays visible. For example, a long title with
 * enabled true and the default lines = 1 shows a single line ending in "…".
 */
@Composable
fun ElbeVexText(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    textStyle: TextStyle,
    lineHeight: TextUnit = TextUnit.Unspecified,
    lines: Int = 1
) {
    // A style with no color falls back to the theme's primary text color, so callers may pass a
    // style without one. The resolved color is passed separately because Text's color argument
    // takes priority over the style's color.
    val textColor = if (textStyle.color == Color.Unspecified) {
        MaterialTheme.colorScheme.primaryTextColor()
    } else {
        textStyle.color
    }
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        lineHeight = lineHeight,
        overflow = if (enabled) TextOverflow.Ellipsis else TextOverflow.Visible,
        maxLines = if (enabled) lines else Int.MAX_VALUE,
        style = textStyle
    )
}

@Composable
fun BulletList(listItems: List<String>) {
    // restLine indents only the wrapped lines of an item by 12sp, which keeps them clear of the
    // bullet while the first line starts at the edge.
    val style = ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))
    Column {
        listItems.forEach {
            // Each item is built as its own annotated string, so the paragraph indent applies per
            // item rather than across the whole list.
            val bullet = buildAnnotatedString {
                withStyle(style = style) {
                    append("\u2022")
                    append("\t\t")
                    append(it)
                }
            }
            Text(
                text = bullet,
                color = MaterialTheme.colorScheme.secondaryTextColor(),
                style = listItemTextStyle
            )
            // The spacer follows every item, including the last one.
            ListItemSpacer()
        }
    }
}

@Composable
fun FeatureFlaggedItem(name: FeatureFlaggedName? = null, title: String, onClick: () -> Unit) {
    // The result is null when no listed feature has a matching name, and the first match wins if
    // names repeat. With the default name of null, it matches only a feature whose name is null.
    val flaggedFeature =
        SessionManager.flaggedFeatureList.firstOrNull { it.nameOfFeatureFlaggedName == name }
    // rememberSaveable keeps this dialog flag through configuration changes. The flag is handed to
    // the dialog call, so the dialog receives the same state object that the click toggles.
    val tapped = rememberSaveable { mutableStateOf(false) }
    if (tapped.value) {
        DemoDialogs.showFeatureFlagDialog(tapped, flaggedFeature)
    }
    val showingDemoDialog = rememberSaveable { mutableStateOf(false) }
    if (showingDemoDialog.value) {
        DemoDialogs.showDemoModeDialog(showingDemoDialog)
    }
    val clickModifier = Modifier.clickable {
        // The comparison with true treats a null demo-mode value as not in demo mode. In demo mode
        // the caller's onClick is not run; only the demo dialog flag flips.
        if (SessionManager.isInDemoMode.value == true) {
            showingDemoDialog.value = !showingDemoDialog.value
        } else {
            // Outside demo mode a tap both toggles the feature-flag dialog and runs onClick. The
            // flag is toggled before the callback runs.
            tapped.value = !tapped.value
            onClick()
        }
    }
    // The click handling travels in the modifier, and no onClick is passed, so LinkOutRow receives
    // a null onClick here.
    LinkOutRow(modifier = clickModifier, title = title)
}

@Composable
fun StateTextField(
    modifier: Modifier = Modifier,
    maxLength: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    labelRes: Int,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    currentValue: MutableState<String?>,
    supportingState: State<String?>? = null
) {
    val backgroundColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack)
    val textColor = colorResource(id = R.color.text)
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = textColor,
        unfocusedTextColor = textColor,
        errorTextColor = textColor,
        focusedContainerColor = backgroundColor,
        unfocusedContainerColor = backgroundColor,
        errorContainerColor = backgroundColor,
        focusedBorderColor = textColor,
        unfocusedBorderColor = textColor,
        errorBorderColor = accentColor,
        focusedTrailingIconColor = Color.Black,
        unfocusedTrailingIconColor = Color.Black,
        focusedLabelColor = textColor,
        unfocusedLabelColor = textColor,
        errorLabelColor = accentColor,
        focusedPlaceholderColor = textColor,
        unfocusedPlaceholderColor = textColor,
        errorSupportingTextColor = accentColor
    )
    // Any non-null message counts as an error, including an empty string, and that also switches
    // the border and label to the accent color.
    val supporting = supportingState?.value != null
    // A null current value is shown as an empty field.
    OutlinedTextField(
        value = currentValue.value ?: "",
        onValueChange = {
            currentValue.value = it.take(maxLength)
        },
        modifier = modifier.fillMaxWidth(),
        enabled = !readOnly,
        readOnly = readOnly,
        label = {
            Text(text = stringResource(id = labelRes))
        },
        supportingText = {
            Text(text = supportingState?.value ?: "", fontSize = 12.sp)
        },
        isError = supporting,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = colors
    )
}

@Composable
fun HtmlText(text: String) {
    val onElbeVexBackgroundItem = colorResource(id = R.color.text_grey_1)
    // The HTML is parsed again on every recomposition. The update block then applies the parsed
    // text and the grey color to the hosted TextView each time it runs.
    val spannedText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    AndroidView(
        factory = { context -> TextView(context) },
        update = {
            it.text = spannedText
            it.setTextColor(onElbeVexBackgroundItem.toArgb())
        }
    )
}

@Composable
fun WebLinkText(webUrl: String, text: String, paddingValues: PaddingValues = PaddingValues(0.dp)) {
    val annotatedText = buildAnnotatedString {
        // The span style wraps the link, so the accent color, size and weight apply to the whole
        // linked text.
        withStyle(SpanStyle(color = accentColor, fontSize = 16.sp, fontWeight = FontWeight.W900)) {
            // A URL annotation opens webUrl through the platform's URI handler when tapped, so no
            // click callback is needed.
            withLink(LinkAnnotation.Url(webUrl)) {
                append(text)
            }
        }
    }

    Text(
        text = annotatedText,
        modifier = Modifier.padding(paddingValues)
    )
}

@Composable
fun LinkifiedText(
    modifier: Modifier = Modifier,
    messageBody: String,
    color: Color = colorResource(id = R.color.text),
) {
    val context = LocalContext.current
    // The view is remembered, so the factory returns the same MAMTextView across recompositions
    // instead of creating a new one.
    val tv = remember { MAMTextView(context) }
    AndroidView(
        factory = { tv },
        modifier = modifier,
        update = {
            it.text = messageBody
            it.textSize = 16.sp.value
            it.setTextColor(color.toArgb())
            it.setLinkTextColor(accentColor.toArgb())
            Linkify.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    )
}

@Composable
fun LinkOutRow(
    modifier: Modifier = Modifier,
    title: String,
    onClick: (() -> Unit)? = null
) {

    Row(
        modifier = modifier
            .conditional(onClick != null) {
                // The safe call means a tap does nothing when onClick is null.
                clickable { onClick?.invoke() }
            }
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take the remaining width, so a long title wraps and the icon
        // stays at the end.
        Text(
            title,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.primaryTextColor()
        )
        Icon(
            painter = painterResource(id = R.drawable.linkout),
            contentDescription = "Linkout",
            tint = Color.Unspecified
        )
    }
}

@Composable
fun ClickableText(text: String, paddingValues: PaddingValues = PaddingValues(0.dp), onClick: () -> Unit) {
    // The listener is rebuilt only when onClick changes, which keeps the link annotation stable
    // across recompositions.
    val listener = remember(onClick) { LinkInteractionListener { onClick() } }
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = accentColor, fontSize = 16.sp, fontWeight = FontWeight.W900)) {
            // The tag string only identifies the annotation; the tap goes to the listener.
            withLink(LinkAnnotation.Clickable("Clickable", linkInteractionListener = listener)) {
                append(text)
            }
        }
    }
    Text(
        text = annotatedText,
        modifier = Modifier.padding(paddingValues)
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun DropdownField(
    modifier: Modifier = Modifier,
    stateInput: MutableState<String?>,
    placeHolderText: @Composable (() -> Unit),
    isError: Boolean = false,
    colors: TextFieldColors? = null,
    supportingText: @Composable (() -> Unit)? = null
) {
    // The expanded flag survives configuration changes, and both the field and the menu read it.
    val expanded = rememberSaveable { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
    ) {
        TextField(
            value = stateInput.value ?: "",
            onValueChange = {
                stateInput.value = it
                expanded.value = true
            },
            modifier = modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, true),
            label = { placeHolderText() },
            supportingText = supportingText,
            isError = isError,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            colors = colors ?: defaultTextFieldColors()
        )
        // The menu shows only the current input as plain text. focusable(false) keeps it from
        // taking focus away from the field.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .focusable(false)
                .background(colorResource(id = R.color.elbeVexBackgroundWhite_Black), RectangleShape)
        ) {
            Text(text = stateInput.value ?: "")
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun EditableDropdownField(
    modifier: Modifier = Modifier,
    stateInput: MutableState<String?>,
    placeHolderText: @Composable () -> Unit,
    isError: Boolean = false,
    colors: TextFieldColors? = null,
    editable: Boolean = true,
    supportingText: @Composable (() -> Unit)? = null
) {
    // The expanded flag survives configuration changes and is shared by the field and the menu.
    val expanded = rememberSaveable { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
    ) {
        OutlinedTextField(
            value = stateInput.value ?: "",
            onValueChange = {
                stateInput.value = it
                if (editable) {
                    expanded.value = true
                }
            },
            modifier = modifier
                .padding(top = 8.dp)
                .menuAnchor(MenuAnchorType.PrimaryEditable, editable),
            enabled = editable,
            placeholder = { placeHolderText() },
            supportingText = supportingText,
            isError = isError,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            colors = colors ?: editableTextFieldColors()
        )
        ExposedDropdownMenu(
            expanded = expanded.value && editable,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.background(
                colorResource(id = R.color.elbeVexBackgroundWhite_Black),
                RectangleShape
            )
        ) {
            Text(text = stateInput.value ?: "")
        }
    }
}

@Composable
fun PlaceholderText(modifier: Modifier = Modifier, text: String, enabled: Boolean = false) {
    // This style sets its own color, so ElbeVexText uses the theme's primary text color directly.
    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.primaryTextColor(),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Serif,
        lineHeight = 21.sp
    )
    ElbeVexText(modifier, text, enabled, textStyle)
}

@Composable
fun TintedText(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    textAlign: TextAlign = TextAlign.End
) {
    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.tintedTextColor(),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Serif,
        lineHeight = 21.sp
    )
    // merge adds the alignment to the tinted style; the default of End right-aligns the text.
    ElbeVexText(modifier, text, enabled, textStyle.merge(TextStyle(textAlign = textAlign)))
}

@Composable
fun ColoredText(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.primaryTextColor(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Black,
        fontFamily = FontFamily.Serif
    )
    // This is the only wrapper that passes a line height through; the others leave it unspecified.
    ElbeVexText(modifier, text, enabled, textStyle, lineHeight)
}

@Composable
fun CharFilteredTextField(
    stringState: MutableState<String>,
    lengthLimit: Int,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    allowed: String? = null,
    supportingState: State<String?>? = null
) {

    OutlinedTextField(
        value = stringState.value,
        onValueChange = { newSubject ->
            val cleansedStr = newSubject.take(lengthLimit)
            stringState.value = if (allowed != null) {
                // Any character not found in allowed is dropped; an allowed string with no
                // characters would remove every character.
                cleansedStr.filter { it in allowed }

            } else {
                cleansedStr
            }
        },
        modifier = Modifier.fillMaxWidth(),
        label = label,
        placeholder = placeholder,
        supportingText = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = supportingState?.value ?: ""
                )
                // The counter is read from the stored value after filtering, so in the example
                // above it shows "3/4".
                Text(
                    text = "${stringState.value.length}/$lengthLimit",
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .semantics {
                            // The content description repeats the counter text so that screen
                            // readers read the count as it is shown.
                            contentDescription = "${stringState.value.length}/$lengthLimit"
                        },
                    fontSize = 12.sp
                )
            }
        },
        isError = supportingState?.value != null,
        colors = editableTextFieldColors()
    )
}

@Composable
fun ChevronRow(
    title: String,
    onClick: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.primaryTextColor()
        )
        Icon(
            painter = painterResource(id = R.drawable.right_chevron),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}

@Composable
fun TitleSubtitleRow(
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title and subtitle stack in a column. The row's SpaceBetween arrangement pushes the
        // chevron to the far end.
        Column(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            Text(
                title,
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.primaryTextColor()
            )
            Text(
                subtitle,
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.secondaryTextColor(),
                style = subtitleTextStyle
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.right_chevron),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}

@Composable
fun defaultTextFieldColors(): TextFieldColors {
    val textColor = colorResource(id = R.color.text)
    val fieldBackground = colorResource(id = R.color.background_tint_text_fields)
    val greyColor = colorResource(id = R.color.text_grey_1)
    return TextFieldDefaults.colors(
        focusedTextColor = textColor,
        unfocusedTextColor = textColor,
        disabledTextColor = greyColor,
        focusedContainerColor = fieldBackground,
        unfocusedContainerColor = fieldBackground,
        disabledContainerColor = fieldBackground,
        cursorColor = accentColor,
        focusedTrailingIconColor = Color.Black,
        unfocusedTrailingIconColor = Color.Black,
        focusedLabelColor = textColor,
        unfocusedLabelColor = textColor,
        disabledLabelColor = greyColor,
        focusedSupportingTextColor = greyColor,
        unfocusedSupportingTextColor = greyColor,
        focusedPrefixColor = textColor,
        unfocusedPrefixColor = textColor
    )
}

@Composable
fun editableTextFieldColors(): TextFieldColors {
    val colorScheme = MaterialTheme.colorScheme
    // Supporting text follows the system theme rather than the color scheme
    val supportingColor = if (isSystemInDarkTheme()) supportingTextDark else supportingTextLight
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = colorScheme.primaryTextColor(),
        unfocusedTextColor = colorScheme.primaryTextColor(),
        disabledTextColor = colorScheme.primaryTextColor(),
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = colorScheme.primaryTextColor(),
        focusedBorderColor = colorScheme.borderColor(),
        unfocusedBorderColor = colorScheme.borderColor(),
        errorBorderColor = accentColor,
        focusedLabelColor = colorScheme.hintTextColor(),
        unfocusedLabelColor = colorScheme.hintTextColor(),
        disabledLabelColor = colorScheme.primaryTextColor(),
        errorLabelColor = accentColor,
        focusedPlaceholderColor = colorScheme.hintTextColor(),
        unfocusedPlaceholderColor = colorScheme.hintTextColor(),
        errorPlaceholderColor = colorScheme.hintTextColor(),
        focusedSupportingTextColor = supportingColor,
        unfocusedSupportingTextColor = supportingColor,
        errorSupportingTextColor = accentColor
    )
}
