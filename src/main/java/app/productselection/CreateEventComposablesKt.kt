/*
 * Builds the create-event screen: a scrolling form for an event's name, location, start and end,
 * with a save button and a loading overlay. CreateEventScreen handles navigation and success
 * feedback, CreateEventForm reads and writes the mutable states held in EventFormState, and
 * DateAndTimeField is used twice, once for the start and once for the end, to open date and time
 * pickers that write back into those states. Validation messages stay hidden until the first save
 * press sets showErrors; after that, every recomposition recomputes them from the form state. The
 * save callback runs only when the form passes its checks and the session user qualifies, and the
 * screen closes itself once uiState reports the event as created.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.productselection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import app.barchart.ui.CharFilteredTextField
import app.barchart.ui.showDatePickerDialog
import app.barchart.ui.AppComponents.LoadingOverlay
import app.barchart.ui.PrimaryButton
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.AppComponents.TimePickerDialog
import app.barchart.ui.AppComponents.TopBar
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import app.events2.CreateEventViewModel
import app.events2.EventFormState
import androidx.compose.material3.TimePickerState
import theme.OfficeColors
import theme.OfficeTypography
import snackbar.SnackbarManager.showStringRes

/**
 * The screen holds no form state of its own: the form data and the loading and created flags come
 * in as parameters, and the actual save is passed out through onSaveClick.
 */
@Composable
fun CreateEventScreen(
    onBackClick: () -> Unit = {},
    eventFormState: EventFormState = EventFormState(),
    uiState: CreateEventViewModel.CreateEventUiState = CreateEventViewModel.CreateEventUiState(),
    onSaveClick: () -> Unit = {}
) {
    // The effect is keyed on eventCreated, so it restarts only when that flag changes. A false
    // value does nothing, and a change to true shows the confirmation snackbar and then calls
    // onBackClick to leave the screen.
    LaunchedEffect(key1 = uiState.eventCreated) {
        if (uiState.eventCreated) {
            showStringRes(R.string.event_created_message)
            onBackClick()
        }
    }

    // The column scrolls vertically, so the save button below the two date and time fields can be
    // reached on short screens.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        TopBar(
            title = stringResource(R.string.create_event_title),
            onBack = onBackClick
        )

        CreateEventForm(eventFormState, onSaveClick)
    }

    // The overlay is composed only while uiState.loading is true, and it fills the size it is
    // given.
    if (uiState.loading) {
        LoadingOverlay(
            message = stringResource(R.string.creating_event_loading_title),
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Renders a date box and a time box for one point in time. The date dialog writes the chosen date
 * straight into dateSelected, while the chosen time leaves through onTimeUpdate. dateText and
 * timeText are only displayed, so the caller must derive them from those states. A non-null
 * errorText turns both borders to the error colour, but the message itself is printed once, under
 * the time box.
 */
@Composable
fun DateAndTimeField(
    onTimeUpdate: (TimePickerState) -> Unit,
    dateText: String?,
    timeText: String?,
    dateSelected: MutableState<Long?>,
    selectedTime: TimePickerState? = null,
    errorText: String? = null,
    minDateMillis: Long = Long.MIN_VALUE,
    maxDateMillis: Long = Long.MAX_VALUE
) {
    // Dialog visibility lives in flags remembered per field, so the start and end fields each have
    // their own pickers. Tapping a box sets its flag, and the dialog's dismiss callback clears it.
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    val borderWidth = 1.dp
    val cornerRadius = 6.dp

    val dateBorderColor = if (errorText == null) {
        OfficeColors.borderColor(MaterialTheme.colorScheme)
    } else {
        OfficeColors.errorColor
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .border(borderWidth, dateBorderColor, RoundedCornerShape(cornerRadius))
            .clip(RoundedCornerShape(cornerRadius))
            .clickable { showDatePicker.value = true }
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A null dateText falls back to the hint string in the placeholder colour. Any
            // non-null string, even an empty one, is shown in the normal text colour as a chosen
            // value.
            val text = dateText ?: stringResource(R.string.date_field_hint_text)
            val color = if (dateText == null) {
                OfficeColors.placeholderColor(MaterialTheme.colorScheme)
            } else {
                OfficeColors.textColor(MaterialTheme.colorScheme)
            }

            Text(
                text = text,
                color = color,
                style = OfficeTypography.body
            )

            Icon(
                painter = painterResource(id = R.drawable.calendar),
                contentDescription = null,
                tint = OfficeColors.textColor(MaterialTheme.colorScheme)
            )
        }
    }

    if (showDatePicker.value) {
        // The dialog receives the dateSelected state itself, so a confirmed date updates the
        // caller's state directly. When no date has been chosen yet, the dialog opens on the
        // current time in millis.
        showDatePickerDialog(
            endUs = minDateMillis,
            startUs = maxDateMillis,
            dateSelected = dateSelected,
            selected = dateSelected.value ?: System.currentTimeMillis(),
            onDismiss = { showDatePicker.value = false }
        )
    }

    SpacerHeight8()

    Column {
        val timeBorderColor = if (errorText == null) {
            OfficeColors.borderColor(MaterialTheme.colorScheme)
        } else {
            OfficeColors.errorColor
        }

        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .border(borderWidth, timeBorderColor, RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius))
                .clickable { showTimePicker.value = true }
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Follows the same rule as the date text: null shows the time hint in the
                // placeholder colour.
                val text = timeText ?: stringResource(R.string.time_field_hint_text)
                val color = if (timeText == null) {
                    OfficeColors.placeholderColor(MaterialTheme.colorScheme)
                } else {
                    OfficeColors.textColor(MaterialTheme.colorScheme)
                }

                Text(
                    text = text,
                    color = color,
                    style = OfficeTypography.body
                )

                Icon(
                    painter = painterResource(id = R.drawable.clock),
                    contentDescription = null,
                    tint = OfficeColors.textColor(MaterialTheme.colorScheme)
                )
            }
        }

        // The 16dp start inset matches the row padding inside the boxes, so the message lines up
        // with the field text above it.
        if (errorText != null) {
            Text(
                text = errorText,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = OfficeColors.errorColor,
                style = OfficeTypography.caption
            )
        }
    }

    // onTimeUpdate is passed unchanged as the confirm handler. selectedTime seeds the dialog, and
    // a null value leaves the initial time to the dialog.
    if (showTimePicker.value) {
        TimePickerDialog(
            onDismiss = { showTimePicker.value = false },
            onConfirm = onTimeUpdate,
            timeState = selectedTime
        )
    }
}


/**
 * Every field passes EventFormState's own MutableState objects down to the child composables, so
 * edits made there appear here on the next recomposition.
 */
@Composable
fun CreateEventForm(createEventItem: EventFormState, onSaveClick: () -> Unit) {
    // Both text fields take their allowed-character set from this one string resource, which is
    // resolved once per composition.
    val digitsFilter = stringResource(R.string.edit_text_numbers_digits_filter)

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 40.dp)
    ) {
        SpacerHeight24()

        Text(
            text = stringResource(R.string.edit_event_name_title),
            color = OfficeColors.textColor(MaterialTheme.colorScheme),
            style = OfficeTypography.label
        )

        SpacerHeight8()

        // The name input is capped at 40 characters and restricted to the allowed set. nameError
        // is supplied as its supporting-text state.
        CharFilteredTextField(
            stringState = createEventItem.name,
            lengthLimit = 40,
            placeholder = CreateEventComposables.eventNamePlaceholder,
            allowed = digitsFilter,
            supportingState = createEventItem.nameError
        )

        SpacerHeight24()

        Text(
            text = stringResource(R.string.edit_event_location_title),
            color = OfficeColors.textColor(MaterialTheme.colorScheme),
            style = OfficeTypography.label
        )

        SpacerHeight8()

        CharFilteredTextField(
            stringState = createEventItem.location,
            lengthLimit = 40,
            placeholder = CreateEventComposables.eventLocationPlaceholder,
            allowed = digitsFilter,
            supportingState = createEventItem.locationError
        )

        SpacerHeight24()

        Text(
            text = stringResource(R.string.edit_event_start_title),
            color = OfficeColors.textColor(MaterialTheme.colorScheme),
            style = OfficeTypography.label
        )

        SpacerHeight8()

        // Reading these .value properties during composition subscribes this composable to them,
        // so the texts and error messages refresh whenever the pickers change the times.
        val startTime = createEventItem.startTime.value
        val startDateText = createEventItem.startDateText.value
        val startTimeText = createEventItem.startTimeText.value
        val startMillis = createEventItem.startMillis
        // The checks run in order and the first failing one wins: a missing date or time, then a
        // span over 72 hours, then an end that is not after the start. For example, a fully set
        // start with an end 80 hours later shows the 72-hour message even though the end is after
        // the start.
        val startError = if (createEventItem.showErrors.value) {
            when {
                createEventItem.startMillis.value == null || createEventItem.startTime.value == null -> {
                    "Event must have a start time/date"
                }

                !createEventItem.isEndWithin72Hours() -> {
                    "Event duration cannot exceed 72 hours"
                }

                !createEventItem.isEndAfterStart() -> {
                    "Event must have an end time after its start time"
                }

                else -> {
                    null
                }
            }
        } else {
            null
        }

        // Selectable range: from the start of today to a year from now
        val startMinDateMillis = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Both bounds are recomputed from the device clock and default zone on every
        // recomposition. At 15:30 the minimum is midnight of the same day, so the whole current
        // day stays selectable.
        val startMaxDateMillis = ZonedDateTime.now().plusYears(1).toInstant().toEpochMilli()

        DateAndTimeField(
            onTimeUpdate = { timeOfDay ->
                createEventItem.startTime.value = timeOfDay
            },
            dateText = startDateText,
            timeText = startTimeText,
            dateSelected = startMillis,
            selectedTime = startTime,
            errorText = startError,
            minDateMillis = startMinDateMillis,
            maxDateMillis = startMaxDateMillis
        )

        SpacerHeight24()

        Text(
            text = stringResource(R.string.edit_event_end_title),
            color = OfficeColors.textColor(MaterialTheme.colorScheme),
            style = OfficeTypography.label
        )

        SpacerHeight8()

        val endDateTime = createEventItem.endMillis
        val endTime = createEventItem.endTime.value
        val endDateText = createEventItem.endDateText.value
        val endTimeText = createEventItem.endTimeText.value
        // The duration and ordering checks are the same as for the start field, so a bad span
        // marks both fields with the same message. Only the missing-value check reads end-specific
        // states.
        val endError = if (createEventItem.showErrors.value) {
            when {
                createEventItem.endDateTime.value == null || createEventItem.endTime.value == null -> {
                    "Event must have an end time/date"
                }
                !createEventItem.isEndWithin72Hours() -> {
                    "Event duration cannot exceed 72 hours"
                }

                !createEventItem.isEndAfterStart() -> {
                    "Event must have an end time after its start time"
                }

                else -> {
                    null
                }
            }
        } else {
            null
        }

        // The end field gets the same today-to-one-year window as the start field, not one based
        // on the chosen start. Keeping the end close to the start is therefore left to the 72-hour
        // check.
        val endMinDateMillis = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val endMaxDateMillis = ZonedDateTime.now().plusYears(1).toInstant().toEpochMilli()

        DateAndTimeField(
            onTimeUpdate = { timeOfDay ->
                createEventItem.endTime.value = timeOfDay
            },
            dateText = endDateText,
            timeText = endTimeText,
            dateSelected = endDateTime,
            selectedTime = endTime,
            errorText = endError,
            minDateMillis = endMinDateMillis,
            maxDateMillis = endMaxDateMillis
        )

        SpacerHeight24()

        PrimaryButton(
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(R.string.save),
        ) {
            // Every press turns error display on, even if the save is refused, so the first press
            // reveals all the messages at once.
            createEventItem.showErrors.value = true
            // isNotBlank rejects both empty text and whitespace-only text, so a name of three
            // spaces fails.
            val formNotEmpty = {
                createEventItem.name.value.isNotBlank() && createEventItem.location.value.isNotBlank()
            }

            // Saving needs a non-blank name and location and both time checks to pass. If any of
            // these fail, the press only shows the errors.
            if (formNotEmpty() && createEventItem.isEndAfterStart() && createEventItem.isEndWithin72Hours()) {
                // The session user must exist and must not be a support user. Otherwise nothing
                // further happens, apart from the errors now being visible.
                val user = SessionManager.getMIndexTO()

                if (user != null  && !user.isSupportUser) {
                    onSaveClick()
                }
            }
        }
    }
}
