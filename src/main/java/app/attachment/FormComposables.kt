/*
 * Builds a client search screen with a name tab (required last name or organisation, optional
 * first name) and a phone tab. The selected tab comes from the view model's resultsHolder, while
 * the field texts are held locally. Each Search button passes a query to the view model's
 * searchClients, through LastNameSearchAction or PhoneNumberSelectedHandler, both given the
 * analytics tracker. Any error message and the result list are drawn below the fields.
 */
package app.attachment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.colorResource
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses
import valbeza.SearchClientViewModel
import valbeza.SearchUiState
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.office.theme.labelColor
import com.quarebex.elbevex.R

/**
 * Each label and icon composable is stored once as a val, so the same lambda instance is passed to
 * the text fields on every recomposition.
 */
internal object FormComposables {
    val requiredLabelContent: @Composable () -> Unit = {
        RequiredLabelContent()
    }

    val cancelIconContent: @Composable () -> Unit = {
        CancelIconContent()
    }

    val infoIconContent: @Composable () -> Unit = {
        InfoIconContent()
    }

    /**
     * Typed with a RowScope receiver so it fits row content slots; the body ignores the scope.
     */
    val doNotTextChipContent: @Composable RowScope.() -> Unit = {
        DoNotTextChipContent()
    }

    val firstNameFieldContent: @Composable () -> Unit = {
        FirstNameFieldContent()
    }

    val lastNameFieldContent: @Composable () -> Unit = {
        LastNameFieldContent()
    }

    val phoneNumberFieldContent: @Composable () -> Unit = {
        PhoneNumberFieldContent()
    }
}

@Composable
private fun RequiredLabelContent() {
    Text("Required", fontSize = 12.sp)
}

@Composable
private fun CancelIconContent() {
    Icon(
        painter = painterResource(id = R.drawable.close),
        contentDescription = "Cancel",
        tint = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
private fun InfoIconContent() {
    // A null content description makes the icon decorative to accessibility services.
    Icon(
        modifier = Modifier.size(16.dp),
        painter = painterResource(id = R.drawable.ic_information),
        tint = Color.White,
        contentDescription = null
    )
}

@Composable
private fun DoNotTextChipContent() {
    Text(
        text = "Do not text",
        color = Color.White,
        fontSize = 12.sp
    )
}

/**
 * Label colour is derived from the current Material colour scheme through labelColor, and all
 * three field labels share it.
 */
@Composable
private fun FirstNameFieldContent() {
    Text(
        text = "First name",
        color = labelColor(MaterialTheme.colorScheme)
    )
}

@Composable
private fun LastNameFieldContent() {
    Text(
        text = "Last name / Org",
        color = labelColor(MaterialTheme.colorScheme)
    )
}

@Composable
private fun PhoneNumberFieldContent() {
    Text(
        text = "Phone Number",
        color = labelColor(MaterialTheme.colorScheme)
    )
}

/**
 * New message (or, titled otherwise, the client an unknown contact is assigned to): find a client by last name or organisation (required) with an optional first name,
 * or by phone number. A result is handed to onClientSelected.
 */
@Composable
fun NewMessageSearch(
    viewModel: SearchClientViewModel,
    analytics: ScreenViewTracker,
    onClientSelected: (ValbeZaInnerClasses.Client) -> Unit,
    onCancel: () -> Unit,
    title: String = "New Message",
) {
    // rememberSaveable keeps each field's text across recompositions and configuration changes;
    // because all three are declared above the tab branch, text in a hidden tab survives switching
    // tabs.
    val lastName = rememberSaveable { mutableStateOf("") }
    val firstName = rememberSaveable { mutableStateOf("") }
    val phone = rememberSaveable { mutableStateOf("") }
    // Null for any state other than SearchResultsUIState, in which case no result list is drawn.
    val results = viewModel.state.value as? SearchUiState.SearchResultsUIState
    Scaffold(topBar = { AppComponents.CancelTopBar(title, null, onCancel) {} }) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 16.dp)) {
            val tabs = viewModel.resultsHolder
            TabRow(tabs.pageIndex, indicator = { TabsContentLambda(it, tabs) }) {
                RadioOptionsContent(listOf("Name", "Phone Number"), tabs)
            }
            if (tabs.pageIndex == 0) {
                OutlinedTextField(
                    lastName.value, { lastName.value = it }, Modifier.fillMaxWidth(), singleLine = true,
                    label = FormComposables.lastNameFieldContent, supportingText = FormComposables.requiredLabelContent
                )
                OutlinedTextField(
                    firstName.value, { firstName.value = it }, Modifier.fillMaxWidth(), singleLine = true,
                    label = FormComposables.firstNameFieldContent
                )
                // Enabled only while the last name is not blank; the first name is optional.
                AppComponents.PrimaryButton(Modifier.fillMaxWidth(), "Search", lastName.value.isNotBlank()) {
                    // Names arrive trimmed; the lambda ignores the Boolean and builds first, a
                    // space, then last, so "Ann" and "Smith" give "Ann Smith" while an empty first
                    // name gives " Smith".
                    LastNameSearchAction(analytics) { last, first, _ ->
                        viewModel.searchClients("${first.orEmpty()} $last")
                    }(lastName.value.trim(), firstName.value.trim(), false)
                }
            } else {
                OutlinedTextField(
                    phone.value, { phone.value = it }, Modifier.fillMaxWidth(), singleLine = true,
                    label = FormComposables.phoneNumberFieldContent
                )
                AppComponents.PrimaryButton(Modifier.fillMaxWidth(), "Search", phone.value.isNotBlank()) {
                    // The phone text is passed as typed, without trimming, unlike the name fields.
                    PhoneNumberSelectedHandler(analytics, viewModel::searchClients)(phone.value)
                }
            }
            // Shown under the fields on either tab whenever resultsHolder carries an error
            // message.
            viewModel.resultsHolder.errorMessage?.let { Text(it, color = colorResource(R.color.mmo_red)) }
            // ClientListContent returns a builder that is applied to this LazyListScope to add the
            // result rows, with onClientSelected passed in for selections.
            if (results != null) LazyColumn { ClientListContent(results.searchResults, onClientSelected)(this) }
        }
    }
}
