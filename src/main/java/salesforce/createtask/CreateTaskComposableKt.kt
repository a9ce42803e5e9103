/*
 * Builds the create-task screen in Compose. CreateTaskScreen collects the view model's UI state
 * and shows one of four views: a loading screen, a retry-error view, a progress screen or the
 * form. It calls onBackPressed once a task is created. TaskFormContent keeps no task data of its
 * own; each field reads and writes a state holder inside the ComposeTaskInfo it is given, so edits
 * land in the view model's composeTaskInfo without callbacks, except agent selection.
 * CreateTaskErrorRetry shows the failure message and a button wired to submitTask.
 */
package salesforce.createtask

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.createtask.CreateTaskViewModel
import app.createtask.CreateTaskViewModel.CreateTaskUiState
import com.quarebex.elbevex.R
import com.quarebex.elbevex.base.ComposeTaskInfo
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.AgentSelector
import com.quarebex.elbevex.utils.NameFormatter
import app.barchart.ui.AppComponents
import app.barchart.ui.CharFilteredTextField
import app.barchart.ui.textFieldColors
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.flow.asStateFlow

/**
 * Only the date-picker flag is local state; every other value lives in currentTask. A null option
 * list hides its dropdown rather than showing it empty. isEditable only affects the comments
 * field, and showPivot only controls whether the pivot row appears.
 */
@Composable
fun TaskFormContent(
    currentTask: ComposeTaskInfo,
    agents: SnapshotStateList<SessionManager.Companion.ComposeAgent>?,
    statusErrors: SnapshotStateList<String>?,
    priorityErrors: SnapshotStateList<String>?,
    lobErrors: SnapshotStateList<String>?,
    categoryErrors: SnapshotStateList<String>?,
    subCategories: Map<String, List<String>>?,
    isEditable: Boolean = true,
    showPivot: Boolean = false,
    onAgentSelected: (Int) -> Unit
) {
    // Remembered across recompositions; tapping the due-date column sets it and the picker's
    // onDismiss clears it, so the picker stays open until dismissed.
    var showDatePicker by remember { mutableStateOf(false) }

    val assignedText =
            colorResource(R.color.text_light_grey_1)

    // The picker gets the dueDate state holder itself as datePicked, so a picked date is written
    // straight into the task; minValue is the current time in epoch milliseconds.
    if (showDatePicker) {
        AppComponents.DatePicker(
                initialValue = currentTask.dueDate.value,
                minValue = Calendar.getInstance().time.time,
                datePicked = currentTask.dueDate,
                onDismiss = { showDatePicker = false }
        )
    }

    Column(
        modifier =
            Modifier.fillMaxSize()
                .padding(start = 16.dp, end = 16.dp)
                .verticalScroll(rememberScrollState())
    ) {

        // --- SUBJECT ---
        CharFilteredTextField(
                stringState = currentTask.subject,
                lengthLimit = 255,
                label = { Text(stringResource(R.string.subject_required_title)) },
                supportingState = currentTask.subjectError
        )

        // --- DUE DATE ---
        Column(modifier = Modifier
            .semantics(mergeDescendants = true, properties = DueDateSemantics)
            .clickable { showDatePicker = true }) {
            // A 5dp transparent button whose click does nothing and which IconSemantics hides from
            // accessibility. The TextField below shows today's date when dueDate is null, but that
            // fallback is only displayed and is never stored in the task.
            Button(
                    onClick = EmptyAction,
                    modifier = Modifier.size(5.dp).semantics(properties = IconSemantics),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
            ) {}
            // Read-only display of the due date; taps are handled by the enclosing column
            TextField(
                    value =
                            NameFormatter.dateFormat().format(
                                    currentTask.dueDate.value ?: Calendar.getInstance().time
                            ),
                    onValueChange = NoOpStringCallback,
                    modifier = Modifier.fillMaxWidth(1f).semantics(properties = HiddenSemantics),
                    enabled = false,
                    readOnly = true,
                    label = { Text("Due Date") },
                    leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                    colors =
                            TextFieldDefaults.colors(
                                    disabledTextColor = colorResource(R.color.text),
                                    focusedContainerColor = Color.Transparent,
                                    unfocusedContainerColor = Color.Transparent,
                                    disabledContainerColor = Color.Transparent,
                                    focusedLabelColor = colorResource(R.color.text),
                                    unfocusedLabelColor = colorResource(R.color.text),
                                    disabledLabelColor = colorResource(R.color.text)
                            )
            )
        }

        // Spacers use padding on an empty Spacer, so 12.dp on every side gives 24dp of vertical
        // gap.
        Spacer(modifier = Modifier.padding(12.dp))

        // --- STATUS + PRIORITY ---
        Row(modifier = Modifier.fillMaxWidth()) {
            // The status dropdown is capped at half the row width and writes its selection into
            // currentTask.status; if statusErrors is null the priority dropdown moves to the left
            // edge.
            if (statusErrors != null) {
                AppComponents.DropdownField(
                    modifier = Modifier.fillMaxWidth(0.5f),
                    labelText = stringResource(R.string.status_required_title),
                    term = currentTask.status,
                    list = statusErrors
                )
            }

            // Drawn even when one or both dropdowns are missing, so the row always keeps this gap.
            Spacer(modifier = Modifier.padding(6.dp))

            if (priorityErrors != null) {
                AppComponents.DropdownField(
                    labelText = stringResource(R.string.priority_required_title),
                    term = currentTask.priority,
                    list = priorityErrors
                )
            }
        }

        Spacer(modifier = Modifier.padding(12.dp))

        // --- AGENTS ---
        Text(
            text = stringResource(R.string.assigned_to_title),
            color = assignedText
        )

        // The selected agent is reported by its Int index through onAgentSelected rather than
        // written into currentTask; with a null list only the title shows.
        if (agents != null) {
            AgentSelector.renderer.renderLazyRow(
                    agents,
                    modifier = Modifier.weight(1f),
                    onSelectedChanged = onAgentSelected
            )
        }

        Spacer(modifier = Modifier.padding(12.dp))

        if (lobErrors != null) {
            AppComponents.DropdownField(
                modifier = Modifier.fillMaxWidth(1f),
                labelText = stringResource(R.string.lob_title),
                term = currentTask.lob,
                list = lobErrors
            )
        }
        Spacer(modifier = Modifier.padding(12.dp))
        // Unlike the other dropdowns, this one gets a trailing lambda that sets subCategory to
        // null, so a sub-category chosen for an earlier category is not kept alongside a new one.
        if (categoryErrors != null) {
            AppComponents.DropdownField(
                modifier = Modifier.fillMaxWidth(1f),
                labelText = stringResource(R.string.task_category_title),
                term = currentTask.category,
                list = categoryErrors
            ) {
                currentTask.subCategory.value = null
            }
        }

        // Visible only when a category is set and maps to a non-empty list. For example, with
        // category "A" and subCategories {"A": ["x"]} it shows; with category "B" getOrDefault
        // returns an empty list and it hides; with a null map the comparison to true fails and it
        // hides.
        AnimatedVisibility(
            visible =
                currentTask.category.value?.isNotEmpty() == true &&
                        subCategories?.getOrDefault(
                            currentTask.category.value,
                            ArrayList()
                        )?.isNotEmpty() == true
        ) {
            Column {
                Spacer(modifier = Modifier.padding(12.dp))
                // Looked up again here rather than reused from the visibility check; the null
                // check only covers a null subCategories map.
                val subCategoryList =
                    subCategories?.getOrDefault(
                        currentTask.category.value,
                        ArrayList()
                    )
                if (subCategoryList != null) {
                    AppComponents.DropdownField(
                        modifier = Modifier.fillMaxWidth(1f),
                        labelText = stringResource(R.string.task_sub_category_title),
                        term = currentTask.subCategory,
                        list = subCategoryList
                    )
                }
            }
        }

        Spacer(modifier = Modifier.padding(12.dp))
        // CreateTaskScreen never passes showPivot, so on that screen this row stays hidden by the
        // default false.
        if (showPivot) {
            Row(
                modifier = Modifier.fillMaxWidth(1f).height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Pivot",
                    color = assignedText
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Passes pivoted's value positionally as the checked state and writes each toggle
                // straight back to currentTask.pivoted.
                Switch(
                    currentTask.pivoted.value,
                    onCheckedChange = { currentTask.pivoted.value = it },
                    colors = SwitchDefaults.colors(checkedTrackColor = colorResource(R.color.mmo_red))
                )
            }
            Spacer(modifier = Modifier.padding(12.dp))
        }

        // --- COMMENTS ---
        OutlinedTextField(
            value = currentTask.comments.value ?: "",
            // Empty input clears the comment; longer input is cut to the task's comment length
            onValueChange = { currentTask.comments.value = if (it.isEmpty()) null else it.take(currentTask.commentLength) },
            modifier = Modifier.fillMaxWidth(1f),
            enabled = isEditable,
            readOnly = !isEditable,
            label = { Text("Comments") },
            supportingText = {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The counter reads the current comment length. For example, with "hello" and
                    // a commentLength of 200 it shows "5/200"; a null comment counts as 0.
                    Text(
                        text = "${currentTask.comments.value?.length ?: 0}/${currentTask.commentLength}",
                        modifier =
                            Modifier.padding(end = 6.dp).semantics {
                                // Gives screen readers a spoken form of the counter, for example
                                // "5 of 200 characters", in place of the slash notation.
                                contentDescription =
                                    "${currentTask.comments.value?.length ?: 0} of ${currentTask.commentLength} characters"
                            },
                        fontSize = 12.sp
                    )
                }
            },
            colors = textFieldColors()
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * When no view model is passed, viewModel() supplies one. Completion is signalled through
 * onBackPressed, which the top bar's back action also uses.
 */
@Composable
fun CreateTaskScreen(
    viewModel: CreateTaskViewModel = viewModel(),
    onBackPressed: () -> Unit
) {
    // CreateTaskUiState() is the initial value until the flow emits. Because .value is read here,
    // every field used below comes from the same state snapshot.
    val uiState = viewModel.uiState.asStateFlow().collectAsState(CreateTaskUiState()).value

    // Keyed on createdTask, so the effect only reruns when that flag changes, and onBackPressed
    // fires once each time it turns true.
    LaunchedEffect(uiState.createdTask) {
        if (uiState.createdTask) {
            onBackPressed()
        }
    }

    // The top bar is hidden while a task is being created. After a failure it shows "Create Task"
    // with no actions; otherwise it shows "New Task" with the view model's action content.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (!uiState.creatingTask) {
                if (uiState.taskHasFailed) {
                    AppComponents.TopBar(
                        title = "Create Task",
                        onBack = onBackPressed
                    )
                } else {
                    AppComponents.TopBar(
                        title = "New Task",
                        onBack = onBackPressed,
                        actionContent = { TaskTopBarContent(viewModel).invoke(this) }
                    )
                }
            }
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
    ) { paddingValues ->

        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Branch order matters. When creatingTask and taskHasFailed are both true, the second
            // branch shows "Retrying Task Creation"; if the plain creatingTask branch came first,
            // a retry would read "Creating Task". Loading outranks everything else.
            when {
                uiState.loading -> {
                    AppComponents.LoadingScreen("Loading", Modifier.fillMaxSize())
                }
                uiState.creatingTask && uiState.taskHasFailed -> {
                    AppComponents.LoadingScreen("Retrying Task Creation", Modifier.fillMaxSize())
                }

                uiState.creatingTask -> {
                    AppComponents.LoadingScreen("Creating Task", Modifier.fillMaxSize())
                }

                // Reached only when the task has failed and nothing is in progress. Otherwise the
                // form is shown, with option lists read from the view model's state holders and
                // agents and sub-categories taken from uiState.
                uiState.taskHasFailed -> {
                    CreateTaskErrorRetry(
                        onTaskCreate = { viewModel.submitTask() }
                    )
                }

                else -> {
                    // Pass all necessary data down to the dumb component
                    TaskFormContent(
                        currentTask = viewModel.composeTaskInfo,
                        agents = uiState.listOfAgents,
                        statusErrors = viewModel.statuses.value,
                        priorityErrors = viewModel.priorities.value,
                        lobErrors = viewModel.linesOfBusiness.value,
                        categoryErrors = viewModel.taskCategories.value,
                        subCategories = uiState.subCatMap,
                        onAgentSelected = AssignToSelectionHandler(viewModel)
                    )
                }
            }
        }
    }
}

/**
 * Stateless failure view: a centred 40dp error icon, the failure message and a full-width button.
 * It does nothing on its own except call onTaskCreate when the button is clicked.
 */
@Composable
fun CreateTaskErrorRetry(
    onTaskCreate: () -> Unit
) {
    Column(
        modifier =
            Modifier.padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.padding(14.dp))
        Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Center
        ) {
            Image(
                    painter = painterResource(R.drawable.alert_error),
                    contentDescription = "Error",
                    modifier = Modifier.size(40.dp)
            )
        }
        Spacer(modifier = Modifier.padding(14.dp))
        Text(
            text =
                    stringResource(
                            R.string.task_unable_to_be_created
                    ),
                color =
                    colorResource(
                            R.color.text
                    ),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
        )
        // The 44dp padding gives about 88dp of gap, pushing the retry button well below the
        // message.
        Spacer(modifier = Modifier.padding(44.dp))
        // Each click calls onTaskCreate directly. CreateTaskScreen passes submitTask here, and
        // that screen switches to a progress view once uiState reports creatingTask.
        AppComponents.Button(
                modifier = Modifier.fillMaxWidth(1f),
                labelText = "Retry Task Creation",
                onClick = onTaskCreate
        )
    }
}
