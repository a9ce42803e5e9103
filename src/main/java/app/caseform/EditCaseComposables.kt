/*
 * Builds the Compose form for editing a case, where each field reads the shared
 * uiState.editedCaseInfo holder and most write back to it by storing a copy with one property
 * changed. EditCaseScreen chooses between an outcome-comments editor and the main form, and the
 * main form picks one of four field groups by case type. The groups are assembled from
 * DropdownField picklists fed by uiState.pickListValues, plain text fields, a switch and a date
 * field that opens DatePickerDialog. Some changes go through setters on the state instead of a
 * direct copy, and the screen reacts to uiState flags for loading, saving and closing.
 */
package app.caseform

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.base.CaseInfo
import com.quarebex.elbevex.utils.AgentSelector
import com.quarebex.elbevex.utils.NameFormatter
import app.analytics.ScreenViewTracker
import app.casedetail.EditCaseViewModel.EditCaseUiState
import app.barchart.ui.AppComponents.CloseTopAppBar
import app.barchart.ui.ConfirmationDialog
import app.barchart.ui.AppComponents.LoadingIndicator
import app.barchart.ui.PrimaryButton
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.datePickerColors
import app.barchart.ui.textFieldColors
import app.theme.switchColors
import java.util.Calendar

/**
 * Shows the effective date as a read-only field and opens a date picker when the surrounding
 * column is tapped. A chosen date is stored twice in one copy: the raw epoch millis in
 * displayDate, which drives what this field shows, and a rearranged text form in effectiveDate.
 */
@Composable
fun EffectiveDateField(uiState: EditCaseUiState) {
    // Plain remember, so this flag lives only while the field stays in composition.
    var showDatePicker by remember { mutableStateOf(false) }
    if (showDatePicker) {
        // Read when the dialog composes, so the picker starts on the date already stored in the
        // case, if there is one.
        val displayDate = uiState.editedCaseInfo.value.displayDate
        val today = Calendar.getInstance().time.time
        DatePickerDialog(
            initialDate = today,
            displayDate = displayDate,
            onDismiss = { showDatePicker = false },
            onDateSelected = { millis ->
                val caseInfo = uiState.editedCaseInfo.value
                var formatted = NameFormatter.formatter().format(millis)
                // Rearrange the slash-separated parts of the formatted date into a dash-separated form
                if (!formatted.isNullOrEmpty()) {
                    // For a formatted string of the form A/B/C the next lines yield C-A-B; with
                    // fewer than three parts the formatted text is stored unchanged, as it is when
                    // the formatter returns null or empty.
                    val parts = formatted.split("/")
                    if (parts.size >= 3) {
                        formatted = parts[2] + "-" + parts[0] + "-" + parts[1]
                    }
                }
                uiState.editedCaseInfo.value = caseInfo.copy(displayDate = millis, effectiveDate = formatted)
            }
        )
    }
    // The whole column is the tap target because the text field below is disabled and does not
    // take the click itself; merging descendants lets accessibility treat the column as one
    // element.
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .clickable { showDatePicker = true }
    ) {
        Button(
            onClick = {},
            modifier = Modifier.size(5.dp).semantics {},
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
        ) {}
        // With no stored date the field shows the current time, formatted with the same formatter
        // used on selection; that fallback is only displayed and is not written back to the case.
        val effectiveDate = NameFormatter.formatter().format(
            uiState.editedCaseInfo.value.displayDate ?: Calendar.getInstance().time
        )
        // Disabled and read-only, so no keyboard opens; the disabled text, label and container
        // colors are set to the enabled values so the field does not look greyed out.
        OutlinedTextField(
            value = effectiveDate,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth().semantics {},
            enabled = false,
            readOnly = true,
            label = { Text("Effective Date") },
            leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
            maxLines = 1,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.text),
                unfocusedTextColor = colorResource(R.color.text),
                disabledTextColor = colorResource(R.color.text),
                focusedContainerColor = colorResource(R.color.background_tint_text_fields),
                unfocusedContainerColor = colorResource(R.color.background_tint_text_fields),
                disabledContainerColor = colorResource(R.color.background_tint_text_fields),
                cursorColor = colorResource(R.color.mmo_red),
                focusedLeadingIconColor = colorResource(R.color.text),
                unfocusedLeadingIconColor = colorResource(R.color.text),
                focusedLabelColor = colorResource(R.color.text),
                unfocusedLabelColor = colorResource(R.color.text),
                disabledLabelColor = colorResource(R.color.text),
                focusedSupportingTextColor = colorResource(R.color.text_grey_1),
                unfocusedSupportingTextColor = colorResource(R.color.text_grey_1)
            )
        )
    }
}

/**
 * Wraps the Material3 date picker dialog with OK and Cancel buttons and reports the chosen day as
 * epoch millis. The picker starts on displayDate; OK reports the current selection, falls back to
 * displayDate when nothing was picked, and skips onDateSelected when both are null. OK, Cancel and
 * an outside tap all end in onDismiss, so the caller hides the dialog in one place.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    selectedDate: Long? = null,
    initialDate: Long? = null,
    displayDate: Long?,
    onDismiss: () -> Unit,
    onDateSelected: (Long) -> Unit
) {
    // The state is remembered, so a later change to displayDate while the dialog is showing does
    // not move the selection.
    val dateState = androidx.compose.material3.rememberDatePickerState(initialSelectedDateMillis = displayDate)
    val dialogColors = datePickerColors()

    androidx.compose.material3.DatePickerDialog(
        onDismissRequest = {
            onDismiss()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val selected = dateState.selectedDateMillis ?: displayDate
                    if (selected != null) {
                        // Runs before onDismiss, so the caller stores the date before it hides the
                        // dialog.
                        onDateSelected(selected)
                    }
                    onDismiss()
                }
            ) {
                Text("OK")
            }
        },
        modifier = Modifier.verticalScroll(rememberScrollState()),
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text("Cancel")
            }
        },
        colors = dialogColors
    ) {
        // showModeToggle = false keeps the picker in calendar mode with no switch to typed input.
        DatePicker(
            state = dateState,
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
            showModeToggle = false,
            colors = datePickerColors()
        )
    }
}

/**
 * Read-only picklist: the field shows value, or nothing when value is null, and the menu lists
 * listOfItems. Picking an item calls onChange with that string and collapses the menu; the field
 * never changes its own text, so it updates only once the caller writes the new value into state.
 * An empty list opens an empty menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    value: String?,
    label: String,
    listOfItems: List<String>,
    onChange: (String) -> Unit
) {
    // rememberSaveable keeps the open or closed state across configuration changes.
    var expanded by rememberSaveable { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded }
    ) {
        // PrimaryNotEditable anchors the menu to a field the user cannot type into, so a tap on it
        // only toggles the menu.
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = {},
            modifier = modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, true),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            colors = textFieldColors()
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black))
        ) {
            // Items appear in list order; duplicate strings show as separate rows that report the
            // same value.
            listOfItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        onChange(item)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Field group for any case type without a dedicated group: Status, Priority and LOB picklists,
 * with options under the pickListValues keys Status, Priority and Lob; a missing key gives an
 * empty menu.
 */
@Composable
fun DefaultCaseFields(uiState: EditCaseUiState = EditCaseUiState()) {
    Column {
        // Snapshot used only for display; the handlers copy from editedCaseInfo.value at the
        // moment of the change, so an edit made since this composition is not overwritten.
        val caseInfo = uiState.editedCaseInfo.value
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.status,
            label = "Status",
            listOfItems = uiState.pickListValues.getOrDefault("Status", emptyList()),
            onChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(status = it) }
        )
        Spacer(Modifier.height(16.dp))
        // Priority and LOB go through uiState's own setters, while status is copied into
        // editedCaseInfo here.
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.priority,
            label = "Priority",
            listOfItems = uiState.pickListValues.getOrDefault("Priority", emptyList()),
            onChange = { uiState.setPriority(it) }
        )
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.lob,
            label = "LOB",
            listOfItems = uiState.pickListValues.getOrDefault("Lob", emptyList()),
            onChange = { uiState.setLob(it) }
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Field group for policy change cases, in display order: product description, policy or account
 * number, status, request types, premium, effective date, priority, LOB and the issued switch.
 * Every child reads and writes the same uiState, so a change in one shows in the others on the
 * next composition.
 */
@Composable
fun PolicyChangeFields(uiState: EditCaseUiState = EditCaseUiState()) {
    Column {
        val caseInfo = uiState.editedCaseInfo.value
        // Shown but disabled; see ProductDescriptionField.
        ProductDescriptionField(uiState)
        Spacer(Modifier.height(16.dp))
        PolicyAccountNumberField(uiState)
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.status,
            label = "Status",
            listOfItems = uiState.pickListValues.getOrDefault("Status", emptyList()),
            onChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(status = it) }
        )
        Spacer(Modifier.height(16.dp))
        RequestTypesDropdown(uiState)
        Spacer(Modifier.height(16.dp))
        PremiumField(uiState)
        Spacer(Modifier.height(16.dp))
        EffectiveDateField(uiState)
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.priority,
            label = "Priority",
            listOfItems = uiState.pickListValues.getOrDefault("Priority", emptyList()),
            onChange = { uiState.setPriority(it) }
        )
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.lob,
            label = "LOB",
            listOfItems = uiState.pickListValues.getOrDefault("Lob", emptyList()),
            onChange = { uiState.setLob(it) }
        )
        Spacer(Modifier.height(16.dp))
        IssuedSwitchField(uiState)
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Field group for retention cases: Status, Case Reason, Priority and Outcome picklists, with
 * options under the pickListValues keys Status, Reason, Priority and Outcome. Reason and priority
 * go through setters on the state; status and outcome are copied into editedCaseInfo directly.
 */
@Composable
fun RetentionFields(uiState: EditCaseUiState = EditCaseUiState()) {
    Column {
        val caseInfo = uiState.editedCaseInfo.value
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.status,
            label = "Status",
            listOfItems = uiState.pickListValues.getOrDefault("Status", emptyList()),
            onChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(status = it) }
        )
        Spacer(Modifier.height(16.dp))
        // A null case reason is shown as an empty field.
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.caseReason ?: "",
            label = "Case Reason",
            listOfItems = uiState.pickListValues.getOrDefault("Reason", emptyList()),
            onChange = { uiState.setCaseReason(it) }
        )
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.priority,
            label = "Priority",
            listOfItems = uiState.pickListValues.getOrDefault("Priority", emptyList()),
            onChange = { uiState.setPriority(it) }
        )
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.outcome,
            label = "Outcome",
            listOfItems = uiState.pickListValues.getOrDefault("Outcome", emptyList()),
            onChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(outcome = it) }
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Top-level edit screen. When uiState.outcomeComments is set it shows only an outcome comments
 * editor with a Save button; otherwise it shows the edit form, with an optional open-tasks dialog
 * on top. The form area shows a loading indicator while loading or caseLoading is set, and the
 * screen calls onClose once uiState.edited becomes true.
 */
@Composable
fun EditCaseScreen(
    uiState: EditCaseUiState = EditCaseUiState(),
    analyticsHelper: ScreenViewTracker,
    onCloseOpenTasks: () -> Unit,
    onIgnoreOpenTasks: () -> Unit,
    closeOutcome: () -> Unit,
    onSave: () -> Unit,
    onClose: () -> Unit
) {
    // rememberSaveable keeps both dialog flags across configuration changes. The open-tasks flag
    // is handed to CancelTopBarContent; within this function it is only ever cleared.
    val showOpenTasks = rememberSaveable { mutableStateOf(false) }
    val showConfirm = rememberSaveable { mutableStateOf(false) }
    // Back first dismisses the confirm state, then the open tasks dialog
    BackHandler(enabled = showOpenTasks.value || showConfirm.value) {
        if (showConfirm.value) {
            showConfirm.value = false
        } else if (showOpenTasks.value) {
            showOpenTasks.value = false
        }
    }
    // Keyed on edited, so the effect reruns each time the flag changes and closes the screen only
    // on a change to true; a false value does nothing.
    LaunchedEffect(uiState.edited) {
        if (uiState.edited) {
            onClose()
        }
    }
    // This branch replaces the whole form, top bar included; its back arrow calls closeOutcome
    // rather than onClose.
    if (uiState.outcomeComments) {
        Scaffold(
            topBar = { TopBar(title = "Add Outcome Comments", onBack = closeOutcome) },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(it).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // A null outcome shows as an empty field; the first keystroke stores a non-null
                // string.
                val taskOutcome = uiState.editedCaseInfo.value.taskOutcome ?: ""
                // The supporting text shows the current character count, for example 12 for a
                // twelve-character comment; no limit is enforced here.
                TextField(
                    value = taskOutcome,
                    onValueChange = { outcome ->
                        uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(taskOutcome = outcome)
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    placeholder = { Text("Outcome Comments") },
                    supportingText = { Text("${(uiState.editedCaseInfo.value.taskOutcome ?: "").length}") },
                    colors = textFieldColors()
                )
                // Clears the confirm flag before calling onSave, so the back handler no longer
                // stays enabled on its account.
                PrimaryButton(Modifier.fillMaxWidth().padding(bottom = 16.dp), "Save") {
                    showConfirm.value = false
                    onSave()
                }
            }
        }
    } else {
        if (showOpenTasks.value) {
            // Arguments are passed by position: the first lambda only hides the dialog, the next
            // two each log an analytics action with its own code before acting, followed by the
            // title, message and the two button labels.
            ConfirmationDialog(
                { showOpenTasks.value = false },
                {
                    // This path closes the open tasks, hides the dialog and sets the confirm flag,
                    // which keeps the back handler enabled.
                    analyticsHelper.trackAction(1260, 9077, null)
                    onCloseOpenTasks()
                    showOpenTasks.value = false
                    showConfirm.value = true
                },
                {
                    // This path hides the dialog before calling onIgnoreOpenTasks, the reverse of
                    // the order used in the path above.
                    analyticsHelper.trackAction(1260, 9078, null)
                    showOpenTasks.value = false
                    onIgnoreOpenTasks()
                },
                "Open Tasks",
                "There are open Tasks related to this Case. Would you like to close all open Tasks related to this Case?",
                "Yes",
                "No"
            )
        }
        Scaffold(
            topBar = {
                CloseTopAppBar("Edit Case Details", onCloseCLicked = onClose, actions = CancelTopBarContent(showOpenTasks, uiState, onSave))
            },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
        ) { paddingValues ->
            if (uiState.loading) {
                // loading is checked first, so while both flags are set the screen says Loading,
                // not Updating Case.
                LoadingIndicator("Loading", Modifier.fillMaxSize())
            } else if (uiState.caseLoading) {
                LoadingIndicator("Updating Case", Modifier.fillMaxSize())
            } else {
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(text = "Assign to", color = colorResource(R.color.text_grey_1), fontSize = 12.sp)
                    // The row highlights the index held in selectedAgent; a tap hands the chosen
                    // agent to uiState.selectAgent.
                    AgentSelector.renderer.renderLazyRow(uiState.listOfAgents, index = uiState.selectedAgent.value) { agent ->
                        uiState.selectAgent(agent)
                    }
                    Spacer(Modifier.height(16.dp))
                    val subject = uiState.editedCaseInfo.value.subject ?: ""
                    // Subject edits go through SetSubjectAction(uiState), created on each
                    // composition; a null subject shows as empty and the supporting text shows its
                    // length.
                    OutlinedTextField(
                        value = subject,
                        onValueChange = SetSubjectAction(uiState),
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Subject") },
                        supportingText = { Text("${(uiState.editedCaseInfo.value.subject ?: "").length}") },
                        colors = textFieldColors()
                    )
                    Spacer(Modifier.height(16.dp))
                    // Only three case types have their own field group; every other caseType value
                    // falls through to DefaultCaseFields.
                    when (uiState.editedCaseInfo.value.caseType) {
                        CaseInfo.CaseType.POLICY_CHANGE -> PolicyChangeFields(uiState)
                        CaseInfo.CaseType.RETENTION -> RetentionFields(uiState)
                        CaseInfo.CaseType.CUSTOMER_SERVICE_REQUEST -> CustomerServiceFields(uiState)
                        else -> DefaultCaseFields(uiState)
                    }
                }
            }
        }
    }
}

/**
 * Field group for customer service request cases: product description, policy or account number,
 * then Status, Case Reason, Pending Type, Priority and LOB picklists, then premium. Options come
 * from pickListValues under Status, Reason, Pending, Priority and Lob; status and pending type are
 * copied in directly, while reason, priority and LOB go through setters.
 */
@Composable
fun CustomerServiceFields(uiState: EditCaseUiState = EditCaseUiState()) {
    Column {
        val caseInfo = uiState.editedCaseInfo.value
        ProductDescriptionField(uiState)
        Spacer(Modifier.height(16.dp))
        PolicyAccountNumberField(uiState)
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.status,
            label = "Status",
            listOfItems = uiState.pickListValues.getOrDefault("Status", emptyList()),
            onChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(status = it) }
        )
        Spacer(Modifier.height(16.dp))
        // Unlike RetentionFields the nullable reason is passed as is, and DropdownField shows null
        // as empty, so both look the same.
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.caseReason,
            label = "Case Reason",
            listOfItems = uiState.pickListValues.getOrDefault("Reason", emptyList()),
            onChange = { uiState.setCaseReason(it) }
        )
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.pendingType,
            label = "Pending Type",
            listOfItems = uiState.pickListValues.getOrDefault("Pending", emptyList()),
            onChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(pendingType = it) }
        )
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.priority,
            label = "Priority",
            listOfItems = uiState.pickListValues.getOrDefault("Priority", emptyList()),
            onChange = { uiState.setPriority(it) }
        )
        Spacer(Modifier.height(16.dp))
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            value = caseInfo.lob,
            label = "LOB",
            listOfItems = uiState.pickListValues.getOrDefault("Lob", emptyList()),
            onChange = { uiState.setLob(it) }
        )
        Spacer(Modifier.height(16.dp))
        PremiumField(uiState)
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Labelled switch for the issued flag, where a null flag counts as off. The column merges its
 * children for accessibility and supplies one spoken description built from the current value, for
 * example "Issued, false,Switch, Double tap to activate" when the flag is null.
 */
@Composable
fun IssuedSwitchField(uiState: EditCaseUiState) {
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {
            val issued = uiState.editedCaseInfo.value.issued ?: false
            contentDescription = "Issued, $issued,Switch, Double tap to activate"
        }
    ) {
        Text(text = "Issued", color = colorResource(R.color.text_light_grey_1), fontSize = 12.sp)
        Spacer(Modifier.height(8.dp))
        val issued = uiState.editedCaseInfo.value.issued ?: false
        // Toggling writes a non-null Boolean, so after the first change this control never leaves
        // the flag null.
        Switch(
            checked = issued,
            onCheckedChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(issued = it) },
            colors = switchColors(colorResource(R.color.mmo_red))
        )
    }
}

/**
 * Free-text policy or account number; null shows as empty, and any edit, even clearing the text,
 * stores a non-null string.
 */
@Composable
fun PolicyAccountNumberField(uiState: EditCaseUiState) {
    val policyAccountNumber = uiState.editedCaseInfo.value.policyAccountNumber ?: ""
    OutlinedTextField(
        value = policyAccountNumber,
        onValueChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(policyAccountNumber = it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Policy/Account Number") },
        maxLines = 1,
        colors = textFieldColors()
    )
}

/**
 * Premium entry as free text. The decimal keyboard is only an input hint and nothing here checks
 * the text, so whatever is typed is stored as entered; the dollar prefix is drawn by the field and
 * is not part of the stored value.
 */
@Composable
fun PremiumField(uiState: EditCaseUiState) {
    val premium = uiState.editedCaseInfo.value.premium ?: ""
    OutlinedTextField(
        value = premium,
        onValueChange = { premium -> uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(premium = premium) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Premium") },
        prefix = { Text("$") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        maxLines = 1,
        colors = textFieldColors()
    )
}

/**
 * Displays the product description without letting the user change it, since the field is disabled
 * and read-only; a null description shows as empty.
 */
@Composable
fun ProductDescriptionField(uiState: EditCaseUiState) {
    val productDescription = uiState.editedCaseInfo.value.productDescription ?: ""
    OutlinedTextField(
        value = productDescription,
        onValueChange = { uiState.editedCaseInfo.value = uiState.editedCaseInfo.value.copy(productDescription = it) },
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
        readOnly = true,
        label = { Text("Product Description") },
        maxLines = 1,
        colors = textFieldColors()
    )
}

/**
 * Summarizes the case's request types in a read-only field and lists them in a menu. The field
 * reads "None Selected" for a null or empty list, the single entry when there is one, and
 * "Multiple Selected" for two or more, so a list of three shows "Multiple Selected".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RequestTypesDropdown(uiState: EditCaseUiState) {
    // Saved across configuration changes, independently of any DropdownField on the same screen.
    var expanded by rememberSaveable { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded }
    ) {
        val requestTypes = uiState.editedCaseInfo.value.requestTypes
        val displayText = when {
            requestTypes.isNullOrEmpty() -> "None Selected"
            requestTypes.size == 1 -> requestTypes.firstOrNull() ?: ""
            else -> "Multiple Selected"
        }
        OutlinedTextField(
            value = displayText,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable, true),
            readOnly = true,
            label = { Text("Request Types") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            maxLines = 1,
            colors = textFieldColors()
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black))
        ) {
            // The menu lists the case's own request types, so it has no entries when the list is
            // null or empty.
            uiState.editedCaseInfo.value.requestTypes.orEmpty().forEach { requestType ->
                DropdownMenuItem(
                    text = { Text(requestType) },
                    onClick = {}
                )
            }
        }
    }
}
