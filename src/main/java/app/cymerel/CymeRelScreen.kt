package app.cymerel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import claims.ClaimContactsViewModel
import com.quarebex.elbevex.R
import components.CardStyle
import app.barchart.ui.CollapsableSection
import components.ContactCard
import components.LoadingText
import app.barchart.ui.PolicyVisibility
import app.barchart.ui.AppComponents.SectionList
import app.barchart.ui.AppComponents.TopBar
import state.observeState

/**
 * Builds one collapsible card per performer and forwards each tapped action's (type, number) pair
 * to onAction.
 */
@Composable
fun contactsList(viewModel: ClaimContactsViewModel, onAction: (String, String) -> Unit) {
    val contacts by viewModel.contacts.observeState()
    // A null contact list becomes an empty list, so SectionList still renders with no sections.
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
    viewModel: ClaimContactsViewModel,
    onBack: () -> Unit,
    onAction: (String, String) -> Unit
) {
    val loading by viewModel.loading.observeState()
    // The Box applies the Scaffold's inner padding so content starts below the top bar.
    Scaffold(
        topBar = {
            TopBar("Claim Contacts", onBack)
        },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki),
        content = {
            Box(modifier = Modifier.fillMaxSize().padding(it)) {
                // Only an explicit true shows the loading text. A null value falls through to the
                // contact list.
                if (loading == true) {
                    LoadingText("Loading Contacts", Modifier.fillMaxSize())
                } else {
                    // padding() with no arguments adds zero inset. Spacing comes from the Box
                    // above.
                    Column(modifier = Modifier.padding()) {
                        contactsList(viewModel, onAction)
                    }
                }
            }
        })
}
