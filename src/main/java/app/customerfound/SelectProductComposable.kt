/*
 * Shows the product and marketing-source selection step, in a quote flow (SelectProductScreen) and
 * a non-quote flow (NonQuoteSelectProductScreen), both driven by SelectProductUiState from
 * SelectProductsViewModel. Each screen shows a loading view while the state says so. If the postal
 * state holds a comma, it shows a state picker that writes the chosen state back and reloads
 * marketing sources. Otherwise it shows a Scaffold whose bottom sheet lists either marketing
 * sources or products. The sheet and lists write selections straight into the state's mutable
 * holders. On continue, the products are logged as one analytics string, flags and the pending
 * postal code are stored on the view model, and the marketing source plus the products joined by a
 * backslash go to the navigation callback.
 */
package app.customerfound

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.DropdownCard
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import app.quote.SelectProductsViewModel
import app.quote.SelectProductsViewModel.SelectProductUiState
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Takes uiState from the caller instead of collecting it. The when below checks loading, then
 * loadingCreate, then the postal-state, failure and normal branches in that order, so the first
 * true flag decides what is shown.
 */
@Composable
@Suppress("FunctionName")
fun NonQuoteSelectProductScreen(
    viewModel: SelectProductsViewModel,
    uiState: SelectProductUiState,
    analyticsHelper: ScreenViewTracker,
    onBackPressed: () -> Unit,
    onCancel: () -> Unit,
    onContinueClicked: (String, String) -> Unit
) {
    val createFailed = uiState.createFailed
    // While the failure view is shown, back only clears the failure flag
    BackHandler(createFailed) {
        // Replaces the state with a copy whose failure flag is false. The next composition then
        // falls through to the continue bar, unless the postal state still holds a comma.
        viewModel.uiState.update { it.copy(createFailed = false) }
    }

    // Keyed on created, so the effect runs again only when that value changes. Once it turns true
    // the screen leaves through onBackPressed, and later recompositions with created still true do
    // not call it again.
    LaunchedEffect(uiState.created) {
        if (uiState.created) {
            onBackPressed()
        }
    }

    val context = LocalContext.current

    // Builds one analytics string from the selection. For example, Auto/Private Passenger and
    // Life/Life Insurance give "Number of Products:2|Product:Auto:Private
    // Passenger|Product:Life:Life Insurance". A null marketing source is sent as "", and the
    // products are joined with a single backslash character.
    val onContinue: (Boolean, Boolean) -> Unit = { productsLoaded, marketingLoaded ->
        val selectedProducts = uiState.selectedProducts.toMutableList()
        var action = "Number of Products:" + selectedProducts.size
        selectedProducts.forEach { product ->
            action = "$action|Product:${product.lob}:${product.product}"
        }
        val extras: HashMap<String?, Any?> = HashMap()
        extras["sf.multidata"] = action
        analyticsHelper.trackAction(1186, 9036, extras)
        viewModel.productsLoaded = productsLoaded
        viewModel.marketingLoaded = marketingLoaded
        viewModel.pendingPostalCode = uiState.postalState.value
        onContinueClicked(
            uiState.selectedMarketingSource.value ?: "",
            selectedProducts.map { it.productTOToString() }.joinToString("\\")
        )
    }

    when {
        // Checked before loadingCreate, so when both flags are set the plain "Loading" text is
        // shown.
        uiState.loading -> {
            AppComponents.LoadingScreen("Loading", Modifier.fillMaxSize())
        }

        uiState.loadingCreate -> {
            AppComponents.LoadingScreen(stringResource(R.string.loading_opp), Modifier.fillMaxSize())
        }

        else -> {
            // A comma means the postal code maps to several states. This branch wins over
            // createFailed, so the state picker stays until a state without a comma is written
            // back.
            val multiStates = uiState.postalState.value.contains(",")
            if (multiStates) {
                val nameHashMap = NameFormatter.productMap
                val states = NameFormatter.getStates(context)
                // Choosing a state overwrites postalState with that single value and asks the view
                // model to load marketing sources for it. The state list comes from NameFormatter
                // using the current context.
                SelectStateContent(
                    states,
                    onStateSelected = { analyticsHelper.trackAction(1194, 9030, null) },
                    onContinueClicked = { state ->
                        analyticsHelper.trackAction(1194, 1185, null)
                        uiState.postalState.value = state
                        viewModel.loadMarketingSources()
                    },
                    onBackPressed = { onBackPressed() }
                )
            } else if (createFailed) {
                // Retry goes through onContinue with both flags false. The view model's
                // productsLoaded and marketingLoaded are therefore reset before navigation is
                // attempted again.
                OpportunityCreationFailed(
                    analyticsHelper = analyticsHelper,
                    onOppRecreationClicked = { onContinue(false, false) },
                    onCancel = onCancel
                )
            } else {
                // Here both the back arrow and cancel go to onCancel. The quote screen instead
                // routes back to onBackPressed.
                NonQuoteContinueBar(
                    uiState = uiState,
                    analyticsHelper = analyticsHelper,
                    onContinueClicked = onContinue,
                    onBackPressed = { onCancel() },
                    onCancel = { onCancel() }
                )
            }
        }
    }
}

/**
 * Collects the view model's state itself. Unlike the non-quote screen, it has no branch for
 * loadingCreate, createFailed or created.
 */
@Composable
@Suppress("FunctionName")
fun SelectProductScreen(
    viewModel: SelectProductsViewModel,
    analyticsHelper: ScreenViewTracker,
    onBackPressed: () -> Unit,
    onCancel: () -> Unit,
    goToPersonalInfo: (String, String) -> Unit,
) {
    // The default SelectProductUiState() is only the value for the first composition, until
    // collection delivers the flow's current state.
    val uiState = viewModel.uiState.asStateFlow().collectAsState(SelectProductUiState()).value
    val context = LocalContext.current

    // Adds the auto and life products picked on this screen to the selection before continuing
    val onContinue: (Boolean, Boolean) -> Unit = { addAuto, addLife ->
        val selectedProducts = uiState.selectedProducts.toMutableList()
        if (addAuto && selectedProducts.none { it.lob == "Auto" && it.product == "Private Passenger" }) {
            // The product is appended only when the selection does not already hold it.
            selectedProducts.add(ProductTO("Private Passenger", "Auto"))
        }
        if (addLife && selectedProducts.none { it.lob == "Life" && it.product == "Life Insurance" }) {
            // Same duplicate check as for Auto. For example, if the selection already holds
            // Life/Life Insurance and addLife is true, the count in the analytics string stays
            // unchanged.
            selectedProducts.add(ProductTO("Life Insurance", "Life"))
        }
        var action = "Number of Products:" + selectedProducts.size
        selectedProducts.forEach { product ->
            action = "$action|Product:${product.lob}:${product.product}"
        }
        val extras: HashMap<String?, Any?> = HashMap()
        extras["sf.multidata"] = action
        analyticsHelper.trackAction(1186, 9036, extras)
        viewModel.productsLoaded = addAuto
        viewModel.marketingLoaded = addLife
        viewModel.pendingPostalCode = uiState.postalState.value
        goToPersonalInfo(
            uiState.selectedMarketingSource.value ?: "",
            selectedProducts.map { it.productTOToString() }.joinToString("\\")
        )
    }

    when {
        // Only the loading flag is checked here; creation progress and failure are not shown on
        // this screen.
        uiState.loading -> AppComponents.LoadingScreen("Loading", Modifier.fillMaxSize())
        else -> {
            // Same rule as the non-quote screen: a comma in the postal state shows the state
            // picker first.
            val multiStates = uiState.postalState.value.contains(",")
            if (multiStates) {
                val nameHashMap = NameFormatter.productMap
                val states = NameFormatter.getStates(context)
                SelectStateContent(
                    states,
                    onStateSelected = { analyticsHelper.trackAction(1194, 9030, null) },
                    onContinueClicked = { state ->
                        analyticsHelper.trackAction(1194, 1185, null)
                        uiState.postalState.value = state
                        viewModel.loadMarketingSources()
                    },
                    onBackPressed = { onBackPressed() }
                )
            } else {
                // Back and cancel stay separate here, and the checkbox flags from the bar reach
                // onContinue as addAuto and addLife.
                QuoteContinueBar(
                    uiState = uiState,
                    onContinueClicked = onContinue,
                    analyticsHelper = analyticsHelper,
                    onBackPressed = { onBackPressed() },
                    onCancel = { onCancel() }
                )
            }
        }
    }
}

/**
 * One sheet hosts two lists. When isOpen is true it shows marketing sources, and when it is false
 * it shows the product list, each sending its own screen-view id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("FunctionName")
fun MarketingSourceSheet(
    analyticsHelper: ScreenViewTracker,
    uiState: SelectProductUiState,
    isOpen:Boolean,
    onDismiss: () -> Unit,
) {
    val backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
    // onDismissRequest calls the caller's onDismiss, which in the bars sets showBottomSheet to
    // false and so removes the sheet from composition.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = backgroundColor) {
        if(isOpen){
            // The screen view is sent once when this content enters composition, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                analyticsHelper.trackScreenViewById(1187, null)
            }
            // The weight gives the list the sheet's remaining height so it can scroll, while the
            // 25 dp spacer stays below it.
            Box(Modifier.weight(1f)) {
                // The title passed is the current source, which the list compares by equality to
                // tint its checkmark. Picking a source stores it and closes the sheet in one tap.
                SelectableOptionList(
                    list = uiState.marketingSources,
                    title = uiState.selectedMarketingSource.value,
                    subtitle = "Select marketing source",
                    onSelect = { source ->
                        uiState.selectedMarketingSource.value = source
                        onDismiss()
                    }
                )
            }
        }else {
            // Keyed on Unit, so the view is sent once each time this branch enters composition,
            // including after switching from the marketing list.
            LaunchedEffect(Unit) {
                analyticsHelper.trackScreenViewById(1189, null)
            }
            // A null product map is replaced by an empty one before the lambda is built and
            // invoked in place.
            ProductListLambda(uiState.productMap ?: emptyMap(), uiState.selectedProducts, ProductSelectionReference(uiState))()
        }
        Spacer(Modifier.height(25.dp))
    }

}

@Composable
@Suppress("FunctionName")
fun NonQuoteContinueBar(
    uiState: SelectProductUiState,
    analyticsHelper: ScreenViewTracker,
    onContinueClicked: (Boolean, Boolean) -> Unit,
    onBackPressed: () -> Unit,
    onCancel: () -> Unit
) {
    // Saveable, so the choice of which list the sheet shows survives recreation. showBottomSheet
    // below uses plain remember, so the sheet itself starts closed again.
    val isMarketingSource = rememberSaveable { mutableStateOf(false) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
    // The Scaffold's inner padding is handed on to the content lambda so the content is laid out
    // below the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { SelectProductsTopBar(onBackPressed, onCancel)() },
        containerColor = backgroundColor,
    ) {
        // The fullest form of this content: Continue is enabled once a product and a marketing source are chosen.
        // Checkbox state is never passed from here; continue always sends false, false.
        SelectOpportunitiesContent(analyticsHelper, uiState, onContinueClicked, isMarketingSource, showBottomSheet)(it)
    }
}

@Composable
@Suppress("FunctionName")
fun QuoteContinueBar(
    uiState: SelectProductUiState,
    onContinueClicked: (Boolean, Boolean) -> Unit,
    analyticsHelper: ScreenViewTracker,
    onBackPressed: () -> Unit,
    onCancel: () -> Unit,
) {
    // Plain remember: after recreation the sheet is closed, while the source mode and both
    // checkboxes below are restored.
    val showBottomSheet = remember { mutableStateOf(false) }
    val isMarketingSource = rememberSaveable { mutableStateOf(false) }
    val autoSelected = rememberSaveable { mutableStateOf(false) }
    val lifeSelected = rememberSaveable { mutableStateOf(false) }
    val backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { SelectProductsTopBar(onBackPressed, onCancel)() },
        containerColor = backgroundColor,
    ) {
        // Applying the Scaffold padding keeps the column from drawing under the top bar.
        Column(Modifier.padding(it)) {
            // Shows the chosen source, or the prompt string while none is set. Tapping it opens
            // the sheet in marketing-source mode.
            Text(
                text = uiState.selectedMarketingSource.value ?: stringResource(R.string.select_marketing_source),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The mode is set before the sheet is shown, so the sheet's first
                        // composition already picks the right list.
                        isMarketingSource.value = true
                        showBottomSheet.value = true
                    }
                    .padding(16.dp)
            )
            Row {
                // The checkbox values live only in this composable. They reach the view model only
                // through the continue click.
                Checkbox(checked = autoSelected.value, onCheckedChange = { checked -> autoSelected.value = checked })
                Text(text = "Auto")
            }
            Row {
                Checkbox(checked = lifeSelected.value, onCheckedChange = { checked -> lifeSelected.value = checked })
                Text(text = "Life")
            }
            Text(
                text = "Select Products",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Opens the same sheet in product mode, so it shows the grouped product
                        // list instead of sources.
                        isMarketingSource.value = false
                        showBottomSheet.value = true
                    }
                    .padding(16.dp)
            )
            // The current checkbox values become the addAuto and addLife arguments of onContinue.
            // Enabled once a product (a ticked quote or one from the list) and a marketing source are chosen.
            Button(
                onClick = { onContinueClicked(autoSelected.value, lifeSelected.value) },
                enabled = (autoSelected.value || lifeSelected.value || uiState.selectedProducts.isNotEmpty()) &&
                    !uiState.selectedMarketingSource.value.isNullOrEmpty()
            ) {
                // For example, with no box ticked and an empty selection the button stays disabled
                // even when a source is set. Ticking Auto then enables it.
                Text(text = "Continue")
            }
        }
        // The sheet is composed only while the flag is true, after the column inside the Scaffold
        // content.
        if (showBottomSheet.value) {
            MarketingSourceSheet(
                analyticsHelper = analyticsHelper,
                uiState = uiState,
                isOpen = isMarketingSource.value,
                onDismiss = { showBottomSheet.value = false }
            )
        }
    }
}


/**
 * A null list shows only the header. An option is marked when it equals title exactly, so a null
 * title marks nothing.
 */
@Suppress("FunctionName")
@Composable
fun SelectableOptionList(
    list: List<String>?,
    title: String? = null,
    subtitle: String? = null,
    onSelect: (String) -> Unit
) {
    Column {
        // When subtitle is null, both the heading and its divider are left out.
        subtitle?.let {
            Text(
                it,
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(R.color.text),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(6.dp))
            HorizontalDivider(Modifier.fillMaxWidth(), color = colorResource(R.color.div))
        }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            val options = list ?: emptyList()
            options.forEach { option ->
                Column {
                    Spacer(Modifier.height(12.dp))
                    // Padding is applied before clickable, so taps in the 16 dp and 6 dp margins
                    // do not select the option.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .clickable { onSelect(option) },
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(option, color = colorResource(R.color.text), fontSize = 14.sp)
                        // The checkmark keeps its space and is only tinted for the selected option
                        Icon(
                            painter = painterResource(id = R.drawable.checkmark),
                            contentDescription = if (option == title) "Selected" else null,
                            tint = if (option == title) colorResource(R.color.mmo_red) else Color.Transparent
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * Renders one DropdownCard per map entry, with the key as the section title. A tap builds
 * ProductTO(name, section) and leaves adding or removing it to onProductClick. A null map shows
 * nothing.
 */
@Composable
fun GroupedOptionSections(
    groupedProducts: Map<String, List<String>>?,
    selectedValue: List<ProductTO>?,
    onProductClick:(ProductTO) -> Unit
){

    Column(Modifier.verticalScroll(rememberScrollState())) {
        (groupedProducts ?: emptyMap()).forEach { (section, productNames) ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                DropdownCard(title = section) {
                    // The section name is passed as selectedProduct, which ProductListContent
                    // compares against each chosen item's lob.
                    ProductListContent(
                        productNames = productNames,
                        onSelect = {
                            onProductClick(ProductTO(it, section))
                        },
                        selectedProduct = section,
                        productList = selectedValue,
                    )
                }
            }
        }
    }

}


/**
 * Shows a fixed "Select Products" title with no navigation icon or actions.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun SelectProductsTitleBar(
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    TopAppBar(
        title = { Text(text = "Select Products") }
    )
}

/**
 * A row is marked only when some entry in productList matches both the line of business
 * (selectedProduct) and the product name. A null productList marks none.
 */
@Suppress("FunctionName")
@Composable
private fun ProductListContent(
    productNames: List<String>,
    onSelect: (String) -> Unit,
    selectedProduct: String?,
    productList: List<ProductTO>?
) {
    Column {
        productNames.forEach { product ->
            // The products of this line already chosen carry the checkmark
            val chosen = productList.orEmpty().any { it.lob == selectedProduct && it.product == product }
            // Here clickable comes before padding, so the whole row, margins included, responds to
            // a tap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(product) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(product, color = colorResource(R.color.text))
                Icon(
                    painter = painterResource(id = R.drawable.checkmark),
                    contentDescription = if (chosen) "Selected" else null,
                    tint = if (chosen) colorResource(R.color.mmo_red) else Color.Transparent
                )
            }
        }
    }
}
