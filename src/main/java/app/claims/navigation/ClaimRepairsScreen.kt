/*
 * Builds the repair-facility picker. The entry composable decodes the current facility from the
 * route's JSON argument, passes the route arguments to ClaimRepairsLoader once, and starts a
 * search near that facility's city and state. The screen then draws the view model's uiState.
 * Searching geocodes the typed text and hands the result to GeocodeResultListener. Tapping a row
 * selects a facility, the assign button starts the assignment, and the screen pops itself once the
 * assignment succeeds.
 */
package app.claims.navigation

import android.location.Geocoder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.claims.viewmodel.AssignTalteTorViewModel
import app.claims.viewmodel.GeocodeResultListener
import com.google.gson.Gson
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO

/**
 * The repair facility of a claim's vehicle (route ClaimRepairs, from the details hub): the
 * facilities near the current one, or near a city searched for, and assigning the one picked.
 */
class ClaimRepairsEntry(private val navigator: NavHostController, private val tracker: ScreenViewTracker) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val viewModel: AssignTalteTorViewModel = hiltViewModel()
        val args = entry.arguments
        // Gson returns null for an absent or empty currentTalteTorTo, so current may be null; the
        // loader then gets an empty ClaimsRepairListTO and the search gets null city and state.
        val current = Gson().fromJson(args?.getString("currentTalteTorTo"), ClaimsRepairTO.PayloadTO.ClaimsRepairListTO::class.java)
        // Keyed on a constant, so the load and first search run once when the destination enters
        // composition, not on recomposition; the search starts only after load() returns.
        LaunchedEffect(true) {
            // closedCase is false when the arguments bundle is null, and getBoolean also gives
            // false for a missing key.
            ClaimRepairsLoader(viewModel, current ?: ClaimsRepairTO.PayloadTO.ClaimsRepairListTO(), args?.getString("claimId").orEmpty(),
                args?.getString("vehNumber").orEmpty(), args?.getString("participantId").orEmpty(), args?.getBoolean("closedCase") ?: false, tracker).load()
            viewModel.startTalteTorSearch(viewModel.claimsRequestFactory.getClaimRepairSearchRequest(current?.address?.city, current?.address?.state))
        }
        ClaimRepairsScreen(viewModel) { navigator.popBackStack() }
    }
}

@Composable
fun ClaimRepairsScreen(viewModel: AssignTalteTorViewModel, onBack: () -> Unit) {
    val state = viewModel.uiState.collectAsState().value
    val context = LocalContext.current
    // Once assigned (the listener shows the snackbar), the claim's details show the new facility.
    LaunchedEffect(state.isRepairAssignmentSuccessful) { if (state.isRepairAssignmentSuccessful) onBack() }
    Scaffold(topBar = { AppComponents.TopBar(title = "Select Service", onBack = onBack) },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki)) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 16.dp)) {
            state.currentTalteTor?.let { AppComponents.InfoItem(title = it.title, message = it.address) }
            // The query is a mutable state held inside uiState, so typing writes it directly
            // rather than through a view model method.
            OutlinedTextField(state.currentSearchQuery.value, { state.currentSearchQuery.value = it }, Modifier.fillMaxWidth(),
                label = { Text("City, State") }, singleLine = true)
            AppComponents.TextButton("Search") {
                // Asks for at most one match; this listener overload delivers its result
                // asynchronously to GeocodeResultListener, which starts the next search, not to
                // this click handler.
                Geocoder(context).getFromLocationName(state.currentSearchQuery.value, 1, GeocodeResultListener(viewModel))
            }
            if (state.noResultsFound) Text("No repair facilities found", color = colorResource(R.color.text))
            if (state.shouldShowBackendServerError) Text(stringResource(R.string.error_unavailable), color = colorResource(R.color.text))
            LazyColumn(Modifier.weight(1f)) {
                items(state.facilityList) { facility ->
                    Column(Modifier.fillMaxWidth().clickable { SelectNewFacilityReference(viewModel)(facility) }.padding(vertical = 8.dp)) {
                        Text(facility.title, color = colorResource(R.color.text),
                            fontWeight = if (facility == state.selectedFacility.value) FontWeight.Bold else null)
                        Text("${facility.address}, ${facility.distance}", color = colorResource(R.color.text_light_grey_1))
                    }
                }
            }
            // The assign button appears only after a facility is selected, and it is disabled
            // while isLoading is set.
            state.selectedFacility.value?.let { facility ->
                AppComponents.PrimaryButton(text = "Assign ${facility.title}", enabled = !state.isLoading) { StartClaimAssignmentReference(viewModel)(facility) }
            }
        }
    }
}
