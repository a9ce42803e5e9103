/*
 * Chooses what the account creation flow shows from a single PersonalInfoUiState. While either
 * call runs it shows a loading screen; otherwise it shows the opportunity failure screen, the
 * customer found screen, or the personal info form. Dialogs for address standardization and e-mail
 * confirmation are drawn over whichever of these is shown. Every action goes back out through
 * callbacks, and the form writes its values straight into the customer info states. Once
 * accountCreated turns true, createQuoteUrl runs.
 */
package app.customerfound

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.TopBarAction
import app.quote.PersonalInfoViewModel.PersonalInfoUiState
import com.quarebex.elbevex.R
import scanner.ScanResult

/**
 * The new customer's personal information, and what the create-account call answers: the address
 * to standardize, the e-mail to confirm, the customer found, the opportunity that failed, or the
 * account created (then [createQuoteUrl] goes on to the quote or the account).
 */
@Composable
fun AccountCreationScreen(
    analytics: ScreenViewTracker,
    quoteParamsUiState: PersonalInfoUiState,
    onHome: () -> Unit,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
    onScanReset: () -> Unit,
    onScanResult: (ScanResult.LicenseScanResult) -> Unit,
    onCreateAccount: (String) -> Unit,
    onCreateOpportunity: () -> Unit,
    createQuoteUrl: () -> Unit,
) {
    val state = quoteParamsUiState
    val info = state.customerInfo
    // Keyed on accountCreated, so createQuoteUrl runs once each time the flag changes to true, not
    // on every recomposition and not for the initial false.
    LaunchedEffect(state.accountCreated) {
        if (state.accountCreated) createQuoteUrl()
    }
    val existingCustomer = state.existingCustomer
    // Order matters here. Loading wins over everything. The opportunity failure shows only while
    // no account exists. A found customer replaces the form only when its record is non-null.
    when {
        state.loadingCreateAccount || state.loadingCreateOpp ->
            AppComponents.LoadingScreen("Loading", Modifier.fillMaxSize())
        // Continue goes on through createQuoteUrl without another opportunity attempt; only the
        // recreate action calls onCreateOpportunity.
        state.oppFailed && !state.accountCreated ->
            OpportunityCreationFailed(analytics, onOppRecreationClicked = onCreateOpportunity, onContinue = createQuoteUrl, onCancel = onHome)
        // Back from the customer found screen calls onScanReset, not onBack.
        state.accountFound && existingCustomer != null ->
            CustomerFoundScreen(existingCustomer, state.customerFoundIsYours, onClose = onHome, onGoToAccount = createQuoteUrl, onBackPressed = onScanReset)
        else -> PersonalInfoForm(state, onHome, onBack, onSubmit) {
            // Errors are switched on before the check, so they stay visible when validation fails
            // and nothing is sent; only a valid form calls onCreateAccount, with an empty flag.
            info.showErrors = true
            if (info.isCreateCustomerInfoValid.value) onCreateAccount("")
        }
    }

    // The address the service suggests: Continue takes it ("Y"), Cancel keeps the form as entered.
    val newAddress = state.newAddress
    // Drawn after the when, so the dialog sits over whichever branch is shown; a null suggested
    // address shows no dialog even when standardization is needed.
    if (state.needToStandardizeAddress && newAddress != null) {
        AlertDialog(
            onDismissRequest = onScanReset,
            text = {
                Column {
                    // Dismissing the dialog and Cancel both call onScanReset, so the dialog closes
                    // the same way either way.
                    addressValidationText()
                    Spacer(Modifier.height(8.dp))
                    // Only the first street line is used and null parts are skipped. For example,
                    // a null street with city Springfield, state IL and postal code 62701 gives
                    // "Springfield, IL, 62701".
                    Text(listOfNotNull(newAddress.streets?.firstOrNull(), newAddress.city, newAddress.stateProvince, newAddress.postalCode).joinToString(", "))
                }
            },
            confirmButton = { TextButton(onClick = { onCreateAccount("Y") }, content = continueButton) },
            dismissButton = { TextButton(onClick = onScanReset, content = cancelButton) },
        )
    }
    // The e-mail could not be verified: Continue sends it again as checked by the agent.
    if (state.emailNeedsValidation) {
        // Continue marks the e-mail as validated on the customer info before calling
        // onCreateAccount again, so the repeated request carries that mark.
        AlertDialog(
            onDismissRequest = onScanReset,
            text = { Text("The email address ${info.email.value.orEmpty()} could not be verified. Continue with it?") },
            confirmButton = {
                TextButton(onClick = {
                    info.isEmailValidated = true
                    onCreateAccount("")
                }, content = continueButton)
            },
            dismissButton = { TextButton(onClick = onScanReset, content = cancelButton) },
        )
    }
}

/**
 * The opt-in covers the Material 3 date picker state and dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PersonalInfoForm(
    state: PersonalInfoUiState,
    onHome: () -> Unit,
    onBack: () -> Unit,
    onScan: () -> Unit,
    onContinue: () -> Unit,
) {
    val info = state.customerInfo
    // The system back button does the same as the top bar's back arrow.
    BackHandler(onBack = onBack)
    // Local to the form: whether the date picker is open; it resets to false if the form leaves
    // composition.
    val pickingDate = remember { mutableStateOf(false) }
    Scaffold(
        topBar = { AppComponents.TopBar(title = "Personal Info", onBack = onBack, actions = listOf(TopBarAction(closeIcon, onHome))) },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
    ) { padding ->
        Column(
            Modifier
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Button(
                onClick = onScan,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.mmo_red)),
                content = scanLicenseButton,
            )
            Field(info.firstName, firstNameField, info.firstNameError)
            Field(info.lastName, lastNameField, info.lastNameOnlyError)
            Field(info.driversLicense, licenseNumberField, info.driversLicenseError)
            NullableField(info.stateOfIssuance, issueStateField, info.stateOfIssuanceError)
            // Read-only, with no-op edits: the picker writes dateOfBirthLong, while the text shown
            // comes from dateOfBirth.
            OutlinedTextField(
                value = info.dateOfBirth.value.orEmpty(),
                onValueChange = {},
                readOnly = true,
                label = birthDateField,
                trailingIcon = { IconButton(onClick = { pickingDate.value = true }, content = calendarIcon) },
                isError = info.dateOfBirthError.value != null,
                supportingText = info.dateOfBirthError.value?.let { { Text(it) } },
                modifier = Modifier.fillMaxWidth(),
            )
            Field(info.address, addressField, info.addressError)
            Field(info.city, cityField, info.cityError)
            NullableField(info.state, stateField, info.stateError)
            Field(info.zip, zipCodeField, info.zipError)
            Field(info.phoneNumber, phoneField, info.phoneNumberErrorString)
            Field(info.phoneType, typeField, info.phoneTypeErrorString)
            NullableField(info.email, emailField, info.emailError)
            Spacer(Modifier.height(16.dp))
            AppComponents.PrimaryButton(modifier = Modifier.fillMaxWidth(), text = "Continue", onClick = onContinue)
            Spacer(Modifier.height(16.dp))
        }
    }
    if (pickingDate.value) {
        // Created when the dialog opens, so the picker starts at the current dateOfBirthLong each
        // time; a null value opens with no day selected.
        val picker = rememberDatePickerState(initialSelectedDateMillis = info.dateOfBirthLong.value)
        // Confirming copies selectedDateMillis as it stands, so confirming with no day chosen
        // writes null.
        DatePickerDialog(
            onDismissRequest = { pickingDate.value = false },
            confirmButton = {
                TextButton(onClick = {
                    info.dateOfBirthLong.value = picker.selectedDateMillis
                    pickingDate.value = false
                }, content = continueButton)
            },
            dismissButton = { TextButton(onClick = { pickingDate.value = false }, content = cancelButton) },
        ) { DatePicker(picker) }
    }
}

/**
 * Field and NullableField differ only in the state's type: a null value shows as empty text, and
 * typing always stores a non-null string.
 */
@Composable
private fun Field(value: MutableState<String>, label: @Composable () -> Unit, error: State<String?>) =
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        label = label,
        isError = error.value != null,
        supportingText = error.value?.let { { Text(it) } },
        modifier = Modifier.fillMaxWidth(),
    )

@Composable
private fun NullableField(value: MutableState<String?>, label: @Composable () -> Unit, error: State<String?>) =
    OutlinedTextField(
        value = value.value.orEmpty(),
        onValueChange = { value.value = it },
        label = label,
        isError = error.value != null,
        supportingText = error.value?.let { { Text(it) } },
        modifier = Modifier.fillMaxWidth(),
    )
