/*
 * Builds the Compose screen for editing an account's phone numbers, email and a category choice.
 * EditAccountRoute collects the view model's uiState flow and passes it to
 * AccountUpdateLandingScreen, together with callbacks for save, cancel and close. The landing
 * screen shows a loading screen while uiState.loading is true and shows the form otherwise. It
 * closes itself once uiState.updatedAccount becomes true. The form reads every field value and
 * error state from uiState.accountInfo, and isIndividual decides which fields appear.
 */
package editaccount

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quarebex.elbevex.R
import app.viewmodel.AccountUpdateViewModel
import app.viewmodel.AccountUpdateViewModel.AccountUpdateUiState
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.DemoDialogs.showAlertDialog
import app.barchart.ui.DropdownField
import app.barchart.ui.StateTextField
import app.barchart.ui.TopBarAction
import app.barchart.ui.AppComponents.LoadingScreen
import app.barchart.ui.PhoneNumberVisualTransformation

/**
 * The system back press goes to onCancel rather than onClose, so in EditAccountRoute a back press
 * logs the analytics action before closing, just as the top bar's back does.
 */
@Composable
fun AccountUpdateLandingScreen(viewModel: AccountUpdateViewModel = hiltViewModel(),uiState:AccountUpdateUiState,onSave:()->Unit,onCancel:()->Unit,onClose:()->Unit){
   BackHandler { onCancel() }
   // Because the effect is keyed on updatedAccount, it reruns only when the flag changes. A change
   // from false to true calls onClose once, and later recompositions with the flag still true do
   // not call it again.
   LaunchedEffect(uiState.updatedAccount){
      if (uiState.updatedAccount)
         onClose()
   }
   // While loading, the form leaves composition, so the rememberSaveable dialog flag inside it is
   // dropped and is recomputed from accountInfo when the form returns.
   if(uiState.loading){
      LoadingScreen("Updating Account", modifier = Modifier.fillMaxSize())
   }
   else{
      EditAccountForm(uiState,viewModel,onSave,onCancel)
   }
}
/**
 * The onClose parameter receives the landing screen's onCancel and is wired to the top bar's back
 * button; the top bar's Save action calls onSave.
 */
@Composable
fun EditAccountForm(uiState: AccountUpdateUiState,viewModel: AccountUpdateViewModel,onSave: () -> Unit, onClose: () -> Unit) {
   Scaffold(
      topBar = {
         TopBar(title = "Edit Account", onBack = onClose, actions = listOf(TopBarAction({ Text(text = "Save") }, onSave)))
      },
      containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack)
   ) { p ->
      Column(
         modifier = Modifier
            .padding(p)
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         // The check against false opens the dialog only when the flag is exactly false, so true
         // or null keeps it closed. The initial value is read only the first time this composes,
         // and rememberSaveable keeps a dismissal across configuration changes.
         val openDialog = rememberSaveable { mutableStateOf(uiState.accountInfo.emailHasAlreadyBeenValidated == false) }
         EmailErrorDialog(openDialog)

         // Inside this block, field names such as tddPhoneNumber and emailError resolve against
         // uiState.accountInfo.
         with(uiState.accountInfo) {
            // Each ten-digit phone field remembers its own KeyboardOptions and
            // PhoneNumberVisualTransformation, so these objects are not rebuilt on every
            // recomposition.
            StateTextField(
               modifier = Modifier.fillMaxWidth(),
               maxLength = 10,
               labelRes = R.string.tdd,
               keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next) },
               visualTransformation = remember { PhoneNumberVisualTransformation() },
               currentValue = tddPhoneNumber,
               supportingState = tddPhoneError,
            )
            Spacer(Modifier.height(16.dp))

            // Mobile
            StateTextField(
               modifier = Modifier.fillMaxWidth(),
               maxLength = 10,
               labelRes = R.string.mobile,
               keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next) },
               visualTransformation = remember { PhoneNumberVisualTransformation() },
               currentValue = mobilePhoneNumber,
               supportingState = mobilePhoneError,
            )
            Spacer(Modifier.height(16.dp))

            // The home phone appears only for individuals and the fax only for others. Individuals
            // therefore see tdd, mobile, home, work and extension, while others see tdd, mobile,
            // work, extension and fax.
            if (uiState.accountInfo.isIndividual) {
               StateTextField(
                  modifier = Modifier.fillMaxWidth(),
                  maxLength = 10,
                  labelRes = R.string.home,
                  keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next) },
                  visualTransformation = remember { PhoneNumberVisualTransformation() },
                  currentValue = homePhoneNumber,
                  supportingState = homePhoneError,
               )
               Spacer(Modifier.height(16.dp))
            }
            StateTextField(
               modifier = Modifier.fillMaxWidth(),
               maxLength = 10,
               labelRes = R.string.work,
               keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next) },
               visualTransformation = remember { PhoneNumberVisualTransformation() },
               currentValue = workPhoneNumber,
               supportingState = workPhoneError,
            )
            Spacer(Modifier.height(16.dp))
            // The extension allows six characters and has no visual transformation, so it is
            // displayed exactly as typed.
            StateTextField(
               modifier = Modifier.fillMaxWidth(),
               maxLength = 6,
               labelRes = R.string.work_ext,
               keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next) },
               currentValue = workPhoneNumberExt,
               supportingState = workExtError,
               )
            Spacer(Modifier.height(16.dp))
            if (!uiState.accountInfo.isIndividual) {
               StateTextField(
                  modifier = Modifier.fillMaxWidth(),
                  maxLength = 10,
                  labelRes = R.string.fax,
                  keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next) },
                  visualTransformation = remember { PhoneNumberVisualTransformation() },
                  currentValue = faxPhoneNumber,
                  supportingState = faxPhoneError,
               )
               Spacer(Modifier.height(16.dp))
            }
            SectionTitle(R.string.account_information)
            Spacer(Modifier.height(16.dp))
            // The email field uses ImeAction.Done even though the dropdown and the employer field
            // follow it.
            StateTextField(
               modifier = Modifier.fillMaxWidth(),
               labelRes = R.string.email_address,
               keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done) },
               currentValue = email,
               supportingState = emailError,

               )
            Spacer(Modifier.height(16.dp))
            // Both dropdowns bind to the same spinnerItem. Its meaning depends on isIndividual:
            // marital status for individuals, organization type otherwise.
            if (uiState.accountInfo.isIndividual)
                       {DropdownField(
               modifier = Modifier.fillMaxWidth(),
               currentValue = uiState.accountInfo.spinnerItem,
               label = "Marital Status",
               listOfItems = stringArrayResource(R.array.marital_status).toList()
            )
                   Spacer(Modifier.height(16.dp))
                   // The employer field is passed no supportingState, so it has no error display,
                   // unlike the phone and email fields.
                   StateTextField(
                       modifier = Modifier.fillMaxWidth(),
                                              labelRes = R.string.employer,
                       keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done) },
                       currentValue = employer)
            }
            else {
               // The organization list comes from R.array.org_type, so the value chosen here lands
               // in the same spinnerItem that individuals use for marital status.
               DropdownField(
                   modifier = Modifier.fillMaxWidth(),
                   currentValue = uiState.accountInfo.spinnerItem,
                   label = "Organization Type",
                   listOfItems = stringArrayResource(R.array.org_type).toList()
               )
           }
            Spacer(Modifier.height(16.dp))
         }

      }
   }
}
/**
 * The dialog stays on screen while openDialog.value is true. Continue, Edit and an outside
 * dismissal all just set it to false, so none of them changes the email or moves focus.
 */
@Composable
fun EmailErrorDialog(openDialog: MutableState<Boolean>) {
   if (openDialog.value) {
      showAlertDialog(
         onDismissRequest = { openDialog.value = false },
         title = "The email Address you entered maybe invalid",
         body = "Please " +
                 "Edit email Address",
         confirmText = "Continue",
         dismissText = "Edit",
         onConfirm = { openDialog.value = false },
         onDismiss = { openDialog.value = false }
      )
   }
}


/**
 * The state starts as a default AccountUpdateUiState until the flow emits, so the first frame
 * shows the form with default accountInfo rather than the loading screen. Save delegates to
 * updateAccountInfo, whose result reaches this screen only through later uiState emissions. Cancel
 * logs a fixed analytics action before closing, while a successful update closes without logging.
 */
@Composable
fun EditAccountRoute(viewModel: AccountUpdateViewModel, analyticsHelper: ScreenViewTracker, onClose: () -> Unit,) {
   AccountUpdateLandingScreen(
      viewModel = viewModel,
      uiState = viewModel.uiState.collectAsState(initial = AccountUpdateUiState()).value,
      onSave={viewModel.updateAccountInfo()},
      onCancel={
         analyticsHelper.trackAction(1260, 9026, null)
         onClose()},
      onClose = {onClose()},

      )
}


/**
 * The 16dp start padding is added on top of the form column's own 16dp horizontal padding, so
 * titles sit further in than the fields.
 */
@Composable
fun SectionTitle(titleRes: Int) {
   Text(
      text = stringResource(titleRes),
      modifier = Modifier
         .padding(start = 16.dp, top = 6.dp)
         .fillMaxWidth(),
      color = colorResource(id = R.color.text)
   )
}
