/*
 * Builds the prospect's form as a LazyListScope block: a scan-or-type header, one item per field,
 * a state dropdown, the marketing opt-in and the Save button. Each text field reads its value from
 * the shared ComposeCustomerInfo and gets a change handler built from that same object. Typing and
 * validation state therefore live in info, not in this function, which only lays the items out.
 */
package app.productselection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.barchart.ui.AppComponents
import app.barchart.ui.DropdownField
import app.barchart.ui.SpacerHeight16
import com.quarebex.elbevex.R
import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The prospect's personal info form: scan a licence or type the fields. Save shows the fields'
 * errors and continues only when [ComposeCustomerInfo.isProspectValid] holds; otherwise the list
 * scrolls back to the top.
 */
fun CustomerInfoListContent(
    listState: LazyListState,
    keyboardController: SoftwareKeyboardController?,
    info: ComposeCustomerInfo,
    onDLButtonClicked: () -> Unit,
    onContinueClick: () -> Unit,
    coroutineScope: CoroutineScope,
): LazyListScope.() -> Unit = {
    item {
        // Scan and "or" share one item, so they scroll as one unit and form the item that a failed
        // Save scrolls back to.
        SpacerHeight16()
        scanLicenseSection(onDLButtonClicked)
        SpacerHeight16()
        orSection()
    }
    item { InfoField(info.firstName.value, FirstNameSetter(info), ProspectPersonalInfoComposables.firstNameLabel) { FirstNameErrorText(info) } }
    item { InfoField(info.lastName.value, LastNameSetter(info), ProspectPersonalInfoComposables.lastNameLabel) { LastNameErrorText(info) } }
    item { InfoField(info.address.value, AddressChangeHandler(info), ProspectPersonalInfoComposables.streetAddressLabel) { AddressErrorText(info) } }
    item { InfoField(info.city.value, CitySetter(info), ProspectPersonalInfoComposables.cityLabel) { CityErrorMessage(info)() } }
    item {
        // Bound straight to info.state; the choices are the keys of NameFormatter.stateCodes in
        // that map's order.
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            currentValue = info.state,
            label = "State",
            listOfItems = NameFormatter.stateCodes.keys.toList(),
            supportingText = info.stateError.value,
        )
    }
    item { InfoField(info.zip.value, ZipCodeChangeHandler(info), ProspectPersonalInfoComposables.zipCodeLabel) { ZipErrorMessage(info)() } }
    item { InfoField(info.phoneNumber.value, PhoneNumberSetter(info), { PhoneFieldLabel(info)() }) { PhoneErrorText(info)() } }
    item { InfoField(info.email.value ?: "", EmailChangeHandler(info), { EmailFieldLabel(info) }) { EmailErrorText(info) } }
    item(content = ProspectPersonalInfoComposables.marketingOptInItem)
    item {
        AppComponents.PrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.save)) {
            // Set on every tap and before the validity check, so a failed Save also leaves the
            // errors on.
            info.showErrors = true
            if (info.isProspectValid.value) {
                // The keyboard is hidden only on the way forward, and only when a controller is
                // present.
                keyboardController?.hide()
                onContinueClick()
            } else {
                // The click handler cannot suspend, so the scroll runs in the passed coroutine
                // scope.
                coroutineScope.launch { listState.animateScrollToItem(0) }
            }
        }
        SpacerHeight16()
    }
}

@Composable
private fun InfoField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    error: @Composable () -> Unit,
) {
    // The error composable always goes in as supportingText, whether or not it draws anything.
    OutlinedTextField(value = value, onValueChange = onValueChange, modifier = Modifier.fillMaxWidth(), label = label, supportingText = error)
}
