/*
 * Builds the Compose screens for emailing ID cards, with IdCardsScreen choosing among them from
 * the statuses in the view model's policies list. While any card is uploading it shows only a
 * spinner. Once any card is uploaded it shows IdCardsContent with failed and sent sections.
 * Otherwise it shows SelectIdCardsScreen, where the user toggles cards and enters an email.
 * Selection lives in each card's selected MutableState, which IdCardRow writes and
 * SelectableCardList and the resend loop read. The email lives in the ui state's customerEmail
 * MutableState, shared by EmailEntryField and the Send button's enable check.
 */
package idcards.ui

import app.analytics.ScreenViewTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter
import app.barchart.ui.AppComponents
import app.barchart.ui.DemoDialogs
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.barchart.ui.SpacerHeight4
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.TopBarAction
import formatting.DayCountFormatter
import theme.accentColor
import theme.bodyTextStyle
import theme.borderColor
import theme.captionTextStyle
import theme.headerTextColor
import theme.headerTextStyle
import theme.primaryTextColor
import theme.secondaryTextColor
import theme.titleTextColor
import theme.titleTextStyle
import app.viewmodel.SendIdCardViewModel

/** Renders the ID cards content area. */
@Composable
fun IdCardsContent(
    analyticsHelper: ScreenViewTracker,
    showSendAll: Boolean,
    listOfIdCards: List<IdCard>,
    listOfErredCards: List<IdCard>,
    listOfSentCards: List<IdCard>,
    resendIdCards: () -> Unit,
    goToValbeZa: () -> Unit,
    onDonePressed: () -> Unit,
) {

    // Saved across configuration changes. Only the send button sets it, and only when showSendAll
    // is false; either dialog button clears it.
    val showNoTextDialog =
        rememberSaveable {
            mutableStateOf(false)
        }
    // The initial value is computed only on first composition or restored from saved state. So the
    // dialog opens when the screen first arrives with failures, and later changes to the failed
    // list do not reopen it by themselves.
    val showErrorDialog =
        rememberSaveable {
            mutableStateOf(listOfErredCards.isNotEmpty())
        }


    if (showNoTextDialog.value) {
        // Keyed on Unit but placed inside the if, so the effect leaves composition when the dialog
        // closes. It logs once each time the dialog opens, not on every recomposition.
        LaunchedEffect(Unit) {
            analyticsHelper.trackAction(1290, 9118, null)
        }

        DemoDialogs.showAlertDialog(
            onDismissRequest = { showNoTextDialog.value = false },
            onConfirm = { showNoTextDialog.value = false },
            title = stringResource(R.string.send_id_card_no_text_dialog_title),
            body = stringResource(R.string.send_id_card_no_text_dialog_body),
            confirmText = stringResource(R.string.dismiss)
        )
    }

    Scaffold(
        topBar = {
            AppComponents.topBar(
                stringResource(R.string.email_id_card_s),
                MaterialTheme.colorScheme.background,
                onDonePressed
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        if(showErrorDialog.value) {
            // The body counts failed cards against all shown ones; for 2 failed and 3 sent it
            // reads "2 of 5 cards failed". Confirm runs resendIdCards.
            DemoDialogs.showAlertDialog(
                onDismissRequest = { showErrorDialog.value = false },
                onConfirm = { resendIdCards() }, //retry action
                onDismiss = { showErrorDialog.value = false },
                title = stringResource(R.string.error_dialog_title),
                body =  "${listOfErredCards.size} of ${listOfErredCards.size + listOfSentCards.size} cards failed",
                confirmText = stringResource(R.string.retry),
                dismissText = stringResource(R.string.dismiss)
            )
        }

        Column(modifier = Modifier.padding(padding)) {
            //erred and sent cards
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Each section is a single lazy item, so all of a section's cards are composed
                // together rather than one by one. Empty sections are left out.
                if (listOfErredCards.isNotEmpty()) {
                    item { ErredCardsSection(listOfErredCards) }
                }
                if (listOfSentCards.isNotEmpty()) {
                    item { SentCardsSection(listOfSentCards) }
                }
            }
            SpacerHeight8()

            // The enabled check reduces to listOfSentCards being non-empty: with 2 failed and 0
            // sent it is 2 != 2, so disabled; with 2 failed and 1 sent it is enabled.
            // IdCardsScreen reaches this content only when some card is UPLOADED, so from there
            // the button is enabled. A click calls goToValbeZa only when showSendAll is true and
            // otherwise opens the no-text dialog.
            AppComponents.sendButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                text = stringResource(R.string.send_auto_cards_button_text),
                enabled = listOfErredCards.size != listOfErredCards.size + listOfSentCards.size,
                onClick = {
                    if (showSendAll)
                        goToValbeZa()
                    else
                        showNoTextDialog.value = true
                }
            )
            SpacerHeight8()

        }
    }
}

/**
 * Lists failed cards under a header whose count and word come from the list size through
 * DayCountFormatter.format. Every card after the first gets 8dp above it. Every card but the last
 * gets 16dp and a divider below, so no divider trails the final card.
 */
@Composable
fun ErredCardsSection(listOfErredCards: List<IdCard>) {
    Text(
        text = "${listOfErredCards.size} ${DayCountFormatter.format(listOfErredCards.size, "card", null)} failed to send",
        color = MaterialTheme.colorScheme.headerTextColor,
        style = headerTextStyle
    )
    SpacerHeight16()

    AppComponents.DefaultCard(
        contentPadding = PaddingValues(24.dp),
        containerColor = MaterialTheme.colorScheme.secondaryContainer
    ) {
        listOfErredCards.forEach { card ->
            if (listOfErredCards.indexOf(card) != 0) {
                SpacerHeight8()
            }
            Text(
                text = card.name,
                color = MaterialTheme.colorScheme.primaryTextColor,
                style = titleTextStyle
            )
            SpacerHeight4()
            Text(
                text = card.detail,
                color = MaterialTheme.colorScheme.secondaryTextColor,
                style = bodyTextStyle
            )

            // Divider between items, not after the last one
            if (listOfErredCards.indexOf(card) != listOfErredCards.size - 1) {
                SpacerHeight16()
                HorizontalDivider(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * Draws one selectable card. Tapping anywhere on the row flips card.selected, which recomposes
 * this row and any other reader of that state, such as SelectableCardList's counts. Merged
 * semantics make accessibility services treat the row as one element. A selected card shows a
 * check icon; an unselected one gets a spacer in that slot instead.
 */
@Composable
fun IdCardRow(card: IdCard) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .semantics(mergeDescendants = true) {}
            .clickable { card.selected.value = !card.selected.value }
            .padding(horizontal = 24.dp)
    ) {
        SpacerHeight8()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(card.icon),
                contentDescription = null,
                tint = Color.Unspecified
            )
            SpacerHeight16()
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = card.name,
                    color = MaterialTheme.colorScheme.primaryTextColor,
                    style = titleTextStyle
                )
                SpacerHeight4()
                Text(
                    text = card.detail,
                    color = MaterialTheme.colorScheme.secondaryTextColor,
                    style = bodyTextStyle
                )

            }
            SpacerHeight16()

            if(card.selected.value) {
                Icon(
                    painter = painterResource(R.drawable.check_circle_24),
                    contentDescription = null,
                    tint = accentColor
                )
            } else {
                SpacerHeight8()
            }

        }
        SpacerHeight16()
    }
}

/**
 * Edits the passed MutableState directly, so the caller sees every keystroke without a callback.
 * Validity is re-checked with NameFormatter.isValidEmail on each recomposition. While the check
 * fails, the field is in its error state and shows the valid-email-required supporting text, with
 * accentColor for the error border, label and supporting text. Transparent containers let the
 * surrounding background show in every state.
 */
@Composable fun EmailEntryField(
    email: MutableState<String>,
    uiState: SendIdCardViewModel.SendIdCardUiState,
) {
    Column{
        SpacerHeight8()
        Text(
            text = stringResource(R.string.verify_email),
            color = MaterialTheme.colorScheme.titleTextColor,
            style = titleTextStyle
        )
        SpacerHeight32()
        Text(
            text = stringResource(R.string.note_this_will_not_update_the_customers_account),
            color = MaterialTheme.colorScheme.secondaryTextColor,
            style = captionTextStyle
        )
        SpacerHeight32()

        OutlinedTextField(value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            supportingText = {
                if(!NameFormatter.isValidEmail(email.value))
                    Text(stringResource(R.string.valid_email_required), fontSize = 12.sp)
            },
            isError = !NameFormatter.isValidEmail(email.value),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.primaryTextColor,
                unfocusedTextColor = MaterialTheme.colorScheme.primaryTextColor,
                errorTextColor = MaterialTheme.colorScheme.primaryTextColor,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                focusedBorderColor = MaterialTheme.colorScheme.borderColor,
                unfocusedBorderColor = MaterialTheme.colorScheme.borderColor,
                errorBorderColor = accentColor,
                focusedTrailingIconColor = Color.Gray,
                unfocusedTrailingIconColor = Color.Gray,
                focusedLabelColor = MaterialTheme.colorScheme.primaryTextColor,
                unfocusedLabelColor = MaterialTheme.colorScheme.primaryTextColor,
                errorLabelColor = accentColor,
                focusedPlaceholderColor = MaterialTheme.colorScheme.primaryTextColor,
                unfocusedPlaceholderColor = MaterialTheme.colorScheme.primaryTextColor,
                errorSupportingTextColor = accentColor
            )
        )
    }

}

/**
 * Checks the statuses in viewModel.policies in order: any UPLOADING shows a full-screen spinner,
 * otherwise any UPLOADED shows the results content, otherwise the selection screen. A list with
 * failed cards but no uploaded one therefore falls through to the selection screen. The view model
 * defaults to the one obtained by viewModel(). uiState is a fresh default SendIdCardUiState until
 * the flow emits.
 */
@Composable
fun IdCardsScreen(
    analyticsHelper: ScreenViewTracker,
    viewModel:SendIdCardViewModel = viewModel<SendIdCardViewModel>(),
    goToValbeZa: () -> Unit,
    onDonePressed: () -> Unit,
    backAction: () -> Unit
) {


    val uiState = viewModel.sendIdCardUiState.collectAsState(SendIdCardViewModel.SendIdCardUiState()).value


    val listOfCards = viewModel.policies

    //show loading spinner
    if(listOfCards.any { it.status == IdCard.Status.UPLOADING }) {
        // Returning early keeps the other screens out of composition while uploads run.
        AppComponents.loadingIndicator(null, Modifier.fillMaxSize())
        return
    }

    //process cards - need to click send
    if(listOfCards.any { it.status == IdCard.Status.UPLOADED }){

        // For a customer who does not take texts, send-all is off. Otherwise it is on only when the
        // mobile number has exactly 10 digits.
        val showSendAll =
            if(viewModel.doNotText)
                false
            else
                DayCountFormatter.digitCount(viewModel.mobileNumber) == 10 // ten-digit mobile number

        // Sent cards are those with UPLOADED status. Cards in any other status appear in neither
        // list and are left out of the dialog's total.
        val listOfErredCards = listOfCards.filter{ it.status == IdCard.Status.ERRED }
        val listOfSentCards = listOfCards.filter{ it.status == IdCard.Status.UPLOADED }

        IdCardsContent(
            analyticsHelper = analyticsHelper,
            showSendAll = showSendAll,
            listOfIdCards = listOfCards,
            listOfErredCards= listOfErredCards,
            listOfSentCards = listOfSentCards,
            resendIdCards = {
                viewModel.analytics.trackAction(1290, 9120, null)
                // send again every selected card that failed
                viewModel.policies.forEachIndexed { index, card ->
                    if (card.status == IdCard.Status.ERRED) {
                        if (viewModel.policies[index].selected.value) {
                            // Cards are addressed by their position in viewModel.policies, so
                            // sendIdCard receives the same index this loop walks.
                            viewModel.sendIdCard(index, viewModel.policies[index].id)
                        }
                    }
                }
            },
            goToValbeZa = goToValbeZa,
            onDonePressed = onDonePressed
        )
        return
    }

    //show a list of idcards - need to select id cards to send
    SelectIdCardsScreen(
        uiState = uiState,
        listOfIdCards = listOfCards,
        onSelectedClick = viewModel::changeAllSelections,
        sendIdCards = viewModel::sendAllSelectedIdCards,
        onBackAction = { backAction() }
    )
}

/**
 * Lays out the card picker and the email field in one scrolling list above a Send button. The back
 * arrow and the close action both run onBackAction.
 */
@Composable
fun SelectIdCardsScreen(
    uiState: SendIdCardViewModel.SendIdCardUiState,
    listOfIdCards: List<IdCard>,
    onSelectedClick: (Boolean) -> Unit,
    sendIdCards: () -> Unit,
    onBackAction: () -> Unit
) {
    Scaffold(
        topBar = {
            AppComponents.topBarWithActions(
                title = stringResource(R.string.email_id_card_s),
                onBackClick = onBackAction,
                actions = listOf(
                    TopBarAction({ Icon(Icons.Default.Close, contentDescription = null) }, onBackAction)
                )
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(horizontal = 16.dp)) {
            LazyColumn(modifier = Modifier.weight(1f)) {
                item { SelectableCardList(listOfIdCards, onSelectedClick) }
                item { EmailEntryField(uiState.customerEmail, uiState) }
            }
            SpacerHeight24()

            // Enabled only by the email check on uiState.customerEmail, which the field above
            // writes, so typing toggles the button. The selection is not checked here;
            // SelectableCardList flags an empty selection separately.
            AppComponents.sendButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.send),
                enabled = NameFormatter.isValidEmail(uiState.customerEmail.value),
                onClick = sendIdCards
            )
            SpacerHeight8()
        }
    }
}


/**
 * Derives three values from the cards' selected states on each recomposition; for an empty list
 * all() is true, any() is false and the count is 0. The title shows the count once at least one
 * card is selected. The select-all link appears only for more than one card. It passes the current
 * allSelected to onSelectedClick, which is true exactly when the link reads deselect-all. The
 * error card carries the selection-required message whenever no card is selected, and dividers go
 * only between rows.
 */
@Composable
fun SelectableCardList(listOfCards: List<IdCard>, onSelectedClick: (Boolean) -> Unit){

    val allSelected = listOfCards.all { it.selected.value }
    val someSelected = listOfCards.any { it.selected.value }
    val selectedCount = listOfCards.count { it.selected.value }

    Column{
        SpacerHeight24()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = if(selectedCount > 0)
                    "$selectedCount ${stringResource(R.string.id_card_s_selected)}"
                else
                    stringResource(R.string.select_id_card_s),
                color = MaterialTheme.colorScheme.titleTextColor,
                style = titleTextStyle
            )
            if(listOfCards.size>1) {
                val selectAllText = buildAnnotatedString {
                    withStyle(SpanStyle(color = accentColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                        append(if (allSelected) stringResource(R.string.deselect_all) else stringResource(R.string.select_all))
                    }
                }
                ClickableText(
                    text = selectAllText,
                    onClick = { onSelectedClick(allSelected) }
                )
            }
        }
        SpacerHeight16()

        AppComponents.ErrorDefaultCard(
            !someSelected,
            stringResource(R.string.selection_is_required),
            contentPadding = PaddingValues(0.dp),
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ) {
            listOfCards.forEachIndexed { index, card->
                IdCardRow(card)
                if (index != listOfCards.lastIndex) {
                    HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp))
                }
            }
        }

    }
}


/**
 * Mirrors ErredCardsSection for uploaded cards, with "ID" before the counted word and "sent" after
 * it. Spacing and dividers follow the same first-card and last-card rules.
 */
@Composable fun SentCardsSection(listOfSentCards: List<IdCard>){
    Text(
        text = "${listOfSentCards.size} ID ${DayCountFormatter.format(listOfSentCards.size, "card", null)} sent",
        color = MaterialTheme.colorScheme.headerTextColor,
        style = headerTextStyle
    )
    SpacerHeight16()

    AppComponents.DefaultCard(
        contentPadding = PaddingValues(24.dp),
        containerColor = MaterialTheme.colorScheme.secondaryContainer
    ) {
        listOfSentCards.forEach { card ->
            if (listOfSentCards.indexOf(card) != 0) {
                SpacerHeight8()
            }
            Text(
                text = card.name,
                color = MaterialTheme.colorScheme.primaryTextColor,
                style = titleTextStyle
            )
            SpacerHeight4()
            Text(
                text = card.detail,
                color = MaterialTheme.colorScheme.secondaryTextColor,
                style = bodyTextStyle
            )

            // Divider between items, not after the last one
            if (listOfSentCards.indexOf(card) != listOfSentCards.size - 1) {
                SpacerHeight16()
                HorizontalDivider(modifier = Modifier.fillMaxWidth())
            }
        }
    }

}
