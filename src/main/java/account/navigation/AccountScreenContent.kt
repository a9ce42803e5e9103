/*
 * Builds the body of the account overview destination. It obtains a PolicyOverview view model and
 * a SendIdCardViewModel, collects the overview UI state and runs AccountDetailsLoader once. Each
 * AccountOverviewScreen callback becomes either a route string or an action object. These
 * callbacks share the same view model, controller and state snapshot.
 */
package account.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.viewmodel.PolicyOverview
import app.viewmodel.SendIdCardViewModel
import app.account.overview.AccountOverviewScreen
import com.google.gson.Gson

/**
 * The returned lambda takes the transition scope and back-stack entry. The tracker, refresh flag
 * and nav controller are captured and shared by every callback built inside it.
 */
fun AccountScreenContent(
        controller: ScreenViewTracker,
        isRefreshing: MutableState<Boolean>,
        navigation: NavHostController
) = @Composable
        { scope: AnimatedContentScope, backStackEntry: NavBackStackEntry ->
            val viewModel = hiltViewModel<PolicyOverview>()
            // Passing backStackEntry explicitly ties this view model's lifetime to this
            // destination's entry.
            val sendIdCardViewModel: SendIdCardViewModel = hiltViewModel(backStackEntry)
            // An empty AccountUiState is used until the flow emits. Because .value is read during
            // composition, each emission recomposes the content.
            val accountUiState = viewModel.uiState.collectAsState(
                    PolicyOverview.AccountUiState()
            ).value

            // Keyed on a constant, so the loader runs once when the content enters composition and
            // is not restarted on recomposition.
            LaunchedEffect(true) {
                AccountDetailsLoader(controller, backStackEntry, isRefreshing, viewModel, sendIdCardViewModel).invoke()
            }

            // Callbacks are rebuilt on each recomposition, so actions given accountUiState see the
            // latest snapshot. The claim-history route uses empty strings or false for each field
            // when customer details are null.
            AccountOverviewScreen.showAccountOverview(
                    uiState = accountUiState,
                    controller = controller,
                    navigateToAccountSummary = NavigateToAccountSummaryAction(navigation, viewModel, accountUiState),
                    navigateToAccountsTasks = WeldaNoNavAction(navigation, viewModel),
                    navigateToCydeTro = CydeTroNavAction(navigation, viewModel),
                    navigateToAccountOpportunities = AccountOpportunitiesNavAction(navigation, viewModel),
                    navigateToAccountQuotes = AccountQuotesNavAction(navigation, viewModel),
                    navigateToClaimHistory = {
                        navigation.navigate(
                                "claimsSummary?Client_Id_Key=${viewModel.customerDetails.value?.clientID ?: ""}" +
                                        "&Protected_Person_key=${viewModel.customerDetails.value?.ifProtectedPerson ?: false}" +
                                        "&Do_Not_Call_Key=${viewModel.customerDetails.value?.personDoNotCall ?: false}" +
                                        "&Do_Not_Text_Key=${viewModel.customerDetails.value?.doNotText ?: false}" +
                                        "&Mobile_Number_key=${viewModel.mobileNumber() ?: ""}"
                        )
                    },
                    navigateToBillsAndPayments = {
                        navigation.navigate(
                                "accountBills?Client_Id_Key=".plus(viewModel.customerDetails.value?.clientID ?: "")
                        )
                    },
                    navigateToEditMyDetails = {
                        viewModel.reloadRequested = true
                        val detailsToSend = viewModel.customerDetails.value
                        detailsToSend?.let {
                            // Details are serialized to JSON and URL-encoded, so characters such
                            // as & or ? in the JSON cannot split the query. If details are null,
                            // nothing navigates, but reloadRequested has already been set.
                            val gson = Gson()
                            val detailsJson = gson.toJson(it)
                            navigation.navigate(EditAccountRoute.baseRoute + "?payload=${Uri.encode(detailsJson)}")
                        }
                    },
                    sendIdCardAction = SendIdCardAction(sendIdCardViewModel, navigation, accountUiState, viewModel),
                    createTaskAction = CreateTaskAction(navigation, viewModel),
                    createOpportunityAction = CreateOpportunitiesAction(navigation, viewModel),
                    onRetryAction = RetryAction(navigation),
                    handleErrorAction = NavigateHomeAction(navigation),
                    onAccountSummarySearchResultClick = NavigateToCustomerDetailsAction(navigation, viewModel, accountUiState),
                    navigateToCustomerDetails = NavigateToClientIdAction(navigation)
            )
        }
