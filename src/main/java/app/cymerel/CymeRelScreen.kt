/*
 * Renders the claim contacts screen from a view model's state flows. contactsScreen collects
 * isLoading and hasError and shows one of three things, in this order of precedence: a loading
 * indicator, a no-data message or the contact list. contactsList collects performers and turns
 * each one into a collapsible section that holds a single contact card. Phone and address entries
 * are marked as actions in that colour, and the card's action callback is forwarded through
 * onAction as a type and value pair.
 */
package app.cymerel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.claims.viewmodel.CymeRelViewModel
import com.quarebex.elbevex.R
import app.barchart.ui.CardStyle
import app.barchart.ui.CollapsableSection
import app.barchart.ui.ContactCard
import app.barchart.ui.AppComponents.LoadingIndicator
import app.barchart.ui.PolicyVisibility
import app.barchart.ui.AppComponents.SectionList
import app.barchart.ui.AppComponents.TopBar

@Composable
fun contactsList(viewModel: CymeRelViewModel, onAction: (String, String) -> Unit) {
    // Collecting here recomposes the list whenever the performers flow emits.
    val contacts by viewModel.performers.collectAsState()
    // A null performers value becomes an empty list through orEmpty, so SectionList receives no
    // sections. A null role gives a blank title. The other fields go through toString, so a null
    // value shows as the text null.
    val sections = contacts?.map { performer ->
        CollapsableSection(
            section = {
                ContactCard(
                    title = performer.role.value.orEmpty(),
                    style = CardStyle.HEADER_WITH_SUB,
                    details = mapOf(
                        "Claim Contact" to performer.name.value.toString(),
                        "Coverages Handling" to performer.causeOfLoss.value.toString(),
                        stringResource(R.string.phone) to performer.phone.value.toString(),
                        "Fax" to performer.fax.value.toString(),
                        stringResource(R.string.address) to performer.address.value.toString(),
                        "Hours" to performer.officeHours.value.toString()
                    ),
                    actions = mapOf(
                        stringResource(R.string.phone) to R.color.mmo_red,
                        stringResource(R.string.address) to R.color.mmo_red
                    ),
                    visibility = PolicyVisibility.VISIBLE,
                    onChange = IgnoreResultLambda,
                    onAction = { (type, number) -> onAction(type, number) }
                )
            }
        )
    }.orEmpty()
    SectionList(sections)
}

@Composable
fun contactsScreen(
    viewModel: CymeRelViewModel,
    onBack: () -> Unit,
    onAction: (String, String) -> Unit
) {
    val loading by viewModel.isLoading.collectAsState()
    // hasError drives the no-data branch below.
    val noContacts by viewModel.hasError.collectAsState()
    Scaffold(
        topBar = {
            TopBar("Claim Contacts", onBack)
        },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki),
        content = {
            Box(modifier = Modifier.fillMaxSize().padding(it)) {
                // Comparing with true treats a null loading value as not loading. Loading takes
                // precedence, so the error text only shows once loading is false or null.
                if (loading == true) {
                    LoadingIndicator("Loading Contacts", Modifier.fillMaxSize())
                } else if (noContacts) {
                    // The listener's no-data state: code 6 or an empty contact list.
                    Text(stringResource(R.string.claim_contacts_no_data), Modifier.align(Alignment.Center), color = colorResource(R.color.text))
                } else {
                    Column(modifier = Modifier.padding()) {
                        contactsList(viewModel, onAction)
                    }
                }
            }
        })
}
