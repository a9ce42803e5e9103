/*
 * Builds the Compose screens for searching production records by product type and creation date
 * range, and for listing the results. ProductionManagerScreen shows either a loading indicator or
 * ProductionManagerContent, which reads the view model's uiState to choose between the results
 * list, a searching indicator and SearchFilterForm. The form keeps the product type in local state
 * and writes the two dates into the view model's startDate and endDate through date pickers. Its
 * search button calls startSearch, builds a parameter map and passes the request to the view
 * model's httpManager with a ProductionManagerResponseListener. The tab index from the agent row
 * is passed to both that listener and ProductionItemList, where it decides whether creator lines
 * are drawn.
 */
package app.ui.dates

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter
import com.quarebex.elbevex.utils.AgentSelector
import app.barchart.ui.showDatePickerDialog
import app.barchart.ui.AppComponents.LoadingIndicator
import app.barchart.ui.DropdownField
import app.barchart.ui.PrimaryButton
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.conditional
import kotlinx.coroutines.launch
import androidx.compose.runtime.livedata.observeAsState
import app.viewmodel.ProductionManagerResponseListener
import theme.ItemBodyStyle
import theme.ItemTitleStyle
import theme.cardBackground
import theme.cardBorder
import theme.secondaryTextColor
import theme.tertiaryTextColor
import app.viewmodel.ProdManagerItem
import app.viewmodel.ProductionManagerViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The results' header card: the production manager's notice beside an information badge. */
@Composable
fun ListHeader() {
    // The card supplies only the shape, the theme colors and a 1dp border; everything inside it
    // comes from the shared managerCardLambda in DateRangeComposables.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.cardBackground),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.cardBorder),
        content = DateRangeComposables.managerCardLambda
    )
}

@Composable
fun NoResultsText() {
    // Filling the width is what lets TextAlign.Center place the message in the middle of the
    // screen rather than at the left edge.
    Text(
        text = stringResource(R.string.prod_mgr_search_results_no_data),
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.text),
        textAlign = TextAlign.Center
    )
}

@Composable
fun ProductionItemCard(item: ProdManagerItem, selectedIndex: Int = 0) {
    // Rows are stacked in a fixed order with 8dp gaps: customer, product, status, an optional
    // creator line, then the date, which has no spacer after it.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(item.customerName, color = colorResource(R.color.text), style = ItemTitleStyle)
        SpacerHeight8()
        Text(item.productName, color = MaterialTheme.colorScheme.secondaryTextColor, style = ItemBodyStyle)
        SpacerHeight8()
        Text(item.status, color = MaterialTheme.colorScheme.secondaryTextColor, style = ItemBodyStyle)
        SpacerHeight8()
        // The creator line is only shown for the first and third tab
        if (selectedIndex == 0 || selectedIndex == 2) {
            // A non-null createdByName wins and is drawn in the secondary color at 14sp; otherwise
            // the alias is used, and "Not applicable" appears only when both are null, drawn in
            // the tertiary color.
            item.createdByName?.let {
                Text(it, color = MaterialTheme.colorScheme.secondaryTextColor, fontSize = 14.sp)
            } ?: run {
                Text(
                    item.createdByAlias ?: "Not applicable",
                    color = MaterialTheme.colorScheme.tertiaryTextColor,
                    style = ItemBodyStyle
                )
            }
            SpacerHeight8()
        }
        Text(item.date, color = MaterialTheme.colorScheme.tertiaryTextColor, fontSize = 14.sp)
    }
}

@Composable
fun ProductionManagerScreen(
    productionManagerViewModel: ProductionManagerViewModel,
    onBackPressed: () -> Unit
) {
    // uiState is read directly each time this function recomposes, so changes to loading or
    // showResults decide which branch is drawn.
    val uiState = productionManagerViewModel.uiState

    // While results are shown, the back gesture returns to the search form
    BackHandler(uiState.showResults) {
        // The handler is enabled only while showResults is true, so on the search form the back
        // gesture goes to the system instead. goBackToSearch runs in viewModelScope, so it is tied
        // to the view model's lifetime rather than to this composition.
        productionManagerViewModel.viewModelScope.launch { productionManagerViewModel.goBackToSearch() }
    }

    if (uiState.loading) {
        // While loading, ProductionManagerContent leaves the composition entirely, so state it
        // holds with rememberSaveable, such as the selected tab, starts again from its default
        // when it returns.
        LoadingIndicator("Loading")
    } else {
        ProductionManagerContent(productionManagerViewModel, onBackPressed)
    }
}

@Composable
fun ProductionItemList(items: List<ProdManagerItem>?, selectedIndex: Int = 0) {
    // A null list and an empty list both end here with the no-data message, and the LazyColumn is
    // never built.
    if (items.isNullOrEmpty()) {
        NoResultsText()
        return
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)
    ) {
        // The header card sits above the first row.
        item(content = DateRangeComposables.spacerItemLambda)

        // Each row is keyed by its position and hashCode, so equal items still get different keys.
        // LazyColumn needs these keys to be distinct within the list.
        itemsIndexed(items, key = { index, item -> "$index:${item.hashCode()}" }) { _, item ->
            ProductionItemCard(item, selectedIndex)
        }
    }
}

@Composable
fun ProductionManagerContent(
    viewModel: ProductionManagerViewModel,
    navController: () -> Unit,
) {
    val uiState = viewModel.uiState
    val agents = viewModel.agents.observeAsState()
    // The tab index is saved across configuration changes and starts at 0. It is updated only by
    // the agent row's callback and passed down to both the list and the form.
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }

    Scaffold(
        topBar = {
            val title = if (uiState.showResults) {
                stringResource(R.string.results)
            } else {
                stringResource(R.string.production_manager)
            }
            TopBar(
                title = title,
                onBack = {
                    if (uiState.showResults) {
                        // Back from the results returns to the search form inside viewModelScope;
                        // back from the form calls the navController lambda, which leaves the
                        // screen.
                        viewModel.viewModelScope.launch { viewModel.goBackToSearch() }
                    } else {
                        navController()
                    }
                },
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
    ) { padding ->
        val infiniteTransition = rememberInfiniteTransition(label = stringResource(R.string.loading))
        // The color swings from light gray to gray over 1000ms and back again
        // (RepeatMode.Reverse), forever. It is created on every composition, even after the agents
        // have arrived.
        val shimmerColor = infiniteTransition.animateColor(
            initialValue = Color.LightGray,
            targetValue = Color.Gray,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = stringResource(R.string.loading)
        )

        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The agent row shimmers until the agents are loaded
            Row(
                modifier = Modifier
                    .conditional(agents.value == null) { background(shimmerColor.value) }
                    .fillMaxWidth()
            ) {
                // A tap on an agent tab stores its index; that index later decides which creator
                // lines are shown and which tab the search response is tied to.
                AgentSelector.renderer.renderLazyRow(agents.value, Modifier.weight(1f)) { index ->
                    selectedIndex.intValue = index
                }
            }
            SpacerHeight24()

            // The branches are checked in order, so if showResults and loadingSearch are both
            // true, the results are shown rather than the searching indicator.
            when {
                uiState.showResults -> {
                    ProductionItemList(viewModel.filteredResults.observeAsState().value, selectedIndex.intValue)
                }

                uiState.loadingSearch -> {
                    LoadingIndicator("Searching", Modifier.fillMaxWidth())
                }

                else -> {
                    SearchFilterForm(viewModel, selectedIndex.intValue)
                }
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchFilterForm(viewModel: ProductionManagerViewModel? = null, selectedIndex: Int? = null) {
    // The product type starts as "All" and survives configuration changes. The two picker flags
    // use plain remember, so an open picker is not reopened after recreation.
    val productKey = rememberSaveable { mutableStateOf<String?>("All") }
    val showStartPicker = remember { mutableStateOf(false) }
    val showEndPicker = remember { mutableStateOf(false) }

    // The dialog is composed on every recomposition while the flag is true; only its onDismiss
    // callback clears the flag.
    if (showStartPicker.value) {
        if (viewModel?.startDate != null) {
            showDatePickerDialog(
                startUs = viewModel.endDate.value ?: Long.MAX_VALUE,
                endUs = viewModel.minDate,
                dateSelected = viewModel.startDate,
                selected = viewModel.startDate.value,
                onDismiss = { showStartPicker.value = false }
            )
        }
    }

    if (showEndPicker.value) {
        if (viewModel?.endDate != null) {
            showDatePickerDialog(
                endUs = viewModel.startDate.value ?: Long.MIN_VALUE,
                dateSelected = viewModel.endDate,
                selected = viewModel.endDate.value,
                onDismiss = { showEndPicker.value = false }
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        DropdownField(
            modifier = Modifier.fillMaxWidth(),
            currentValue = productKey,
            label = stringResource(R.string.product_type_title),
            listOfItems = stringArrayResource(R.array.product_manager_product_type).toList()
        )
        SpacerHeight24()

        // The field is merged into one accessibility node carrying this description, and the click
        // that opens the picker is handled by this column, not by the disabled text field inside
        // it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    contentDescription = "Start Date, Button, Double Click to open Date Picker"
                }
                .clickable { showStartPicker.value = true }
        ) {
            Button(
                onClick = {},
                modifier = Modifier.size(5.dp).semantics { invisibleToUser() },
                enabled = false,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                content = DateRangeComposables.emptyButtonLambda
            )

            // When startDate has no value, the current time is shown instead, the same fallback
            // the search uses. If dateFormat is null, the text is null and no field is drawn.
            val startDateText = viewModel?.let { vm ->
                vm.dateFormat?.format(vm.startDate.value ?: Calendar.getInstance().time)
            }
            if (startDateText != null) {
                // The field is disabled, read-only and hidden from accessibility services, so it
                // only displays the date while the enclosing column handles taps and speech.
                TextField(
                    value = startDateText,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth().semantics { invisibleToUser() },
                    enabled = false,
                    readOnly = true,
                    label = DateRangeComposables.startDateLabelLambda,
                    colors = TextFieldDefaults.colors(
                        disabledTextColor = colorResource(R.color.text),
                        disabledLabelColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        focusedLabelColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        unfocusedLabelColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        focusedContainerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
                        unfocusedContainerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
                        disabledContainerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
                        focusedIndicatorColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        unfocusedIndicatorColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        disabledIndicatorColor = MaterialTheme.colorScheme.tertiaryTextColor
                    )
                )
            }
        }
        SpacerHeight24()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    contentDescription = "End Date, Button, Double Click to open Date Picker"
                }
                .clickable { showEndPicker.value = true }
        ) {
            Button(
                onClick = {},
                modifier = Modifier.size(5.dp).semantics { invisibleToUser() },
                enabled = false,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                content = DateRangeComposables.buttonLambda
            )

            // The end field follows the same rules as the start field: the current time when
            // endDate is empty, and no field at all when dateFormat is null.
            val endDateText = viewModel?.let { vm ->
                vm.dateFormat?.format(vm.endDate.value ?: Calendar.getInstance().time)
            }
            if (endDateText != null) {
                TextField(
                    value = endDateText,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth().semantics { invisibleToUser() },
                    enabled = false,
                    readOnly = true,
                    label = DateRangeComposables.endDateLabelLambda,
                    colors = TextFieldDefaults.colors(
                        disabledTextColor = colorResource(R.color.text),
                        disabledLabelColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        focusedLabelColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        unfocusedLabelColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        focusedContainerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
                        unfocusedContainerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
                        disabledContainerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
                        focusedIndicatorColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        unfocusedIndicatorColor = MaterialTheme.colorScheme.tertiaryTextColor,
                        disabledIndicatorColor = MaterialTheme.colorScheme.tertiaryTextColor
                    )
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.production_manager_search_button),
            clicker = {
                if (viewModel != null) {
                    // A null product key becomes an empty string, which still counts for sending
                    // the agent code. It matches no product line, though, so it maps to null and
                    // is dropped.
                    val key = productKey.value ?: ""
                    val index = selectedIndex ?: 0

                    // startSearch is launched before the request is built and sent, and the
                    // request itself is built on the calling thread inside this click handler.
                    viewModel.viewModelScope.launch { viewModel.startSearch() }

                    // linkedMapOf keeps the keys in insertion order. For example, with "Auto" the
                    // map holds a null sfAgentCode and productLineId "A", so the filter below
                    // sends associateId, sfStateCodes, both dates and productLineId "A".
                    val params = linkedMapOf(
                        "associateId" to NameFormatter.getAgentInfo(viewModel.sharedPrefHelper).associateId,
                        "sfStateCodes" to NameFormatter.getAgentInfo(viewModel.sharedPrefHelper).stateCodes.joinToString(","),
                        // The agent code is only sent for "All", "SFPP" or no product line
                        "sfAgentCode" to if (key == "All" || key == "SFPP" || key.isEmpty()) {
                            NameFormatter.getAgentInfo(viewModel.sharedPrefHelper).agentCode
                        } else {
                            null
                        },
                        "dateCreatedFrom" to SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(viewModel.startDate.value ?: Calendar.getInstance().time),
                        "dateCreatedTo" to SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(viewModel.endDate.value ?: Calendar.getInstance().time),
                        // Maps the selected product type to the service's product line id
                        "productLineId" to when (key) {
                            "All" -> ""
                            "Auto" -> "A"
                            "Bank" -> "B"
                            "Fire" -> "F"
                            "Health" -> "H"
                            "Life" -> "L"
                            "SFPP" -> "S"
                            else -> null
                        }
                    )
                    // The cast is unchecked, but filterValues has just removed every null value.
                    // "All" maps to "" and is kept, because only null values are dropped.
                    @Suppress("UNCHECKED_CAST")
                    val request = viewModel.apiRequests.getProductionManagerRequest(params.filterValues { it != null } as Map<String, String>)
                    // The listener receives the tab index captured at click time, so the response
                    // is matched to that tab even if the user switches tabs before it arrives. A
                    // failure to renew the token is sent to onSearchError.
                    viewModel.httpManager.makeRequestWToken(
                        request,
                        ProductionManagerResponseListener(viewModel, index),
                        "AgencyMobility-amsProducts",
                        "demo/more/productionManager.json",
                        onTokenRenewalError = { viewModel.onSearchError(it) }
                    )
                }
            }
        )
    }
}
