/*
 * Builds the customer search screen in Compose: a free-text search bar, a collapsible advanced
 * form that switches between individual and organization fields, a recently viewed list, and a
 * full-screen results list. SearchScreen reads the view model's uiState on each composition and
 * shows one of three bodies: the results list, a loading indicator, or SearchContent, which
 * assembles the other composables. The form fields write user edits straight into the writable
 * value holders inside the ComposeCustomerInfo objects observed from the view model, so the form
 * and the view model share that state without extra callbacks. Searches, navigation and history
 * clearing leave through lambdas that SearchScreen builds around the view model and passes down
 * the tree.
 */
package app.customerselect

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.R
import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomer
import app.barchart.ui.AppComponents.DefaultCard
import app.barchart.ui.DropdownCard
import app.barchart.ui.DropdownField
import app.barchart.ui.AppComponents.LoadingIndicator
import app.barchart.ui.PhoneNumberVisualTransformation
import app.barchart.ui.PolicyVisibility
import app.barchart.ui.PrimaryButton
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.DemoDialogs.showAlertDialog
import app.viewmodel.SearchViewModel
import kotlinx.coroutines.launch

/**
 * Draws one result as a name line, an optional icon and an address line; a tap anywhere in the
 * column passes the account's clientId to goToCustomer.
 */
@Composable
fun AccountRow(account: SearchViewModel.SearchResult2, goToCustomer: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { goToCustomer(account.clientId) }
    ) {
        Row {
            Text(text = account.name, fontSize = 16.sp, color = colorResource(id = R.color.text))

            // The icon is drawn only for accounts flagged as protected, and the Color.Unspecified
            // tint keeps the drawable's own colors.
            if (account.protectedPerson) {
                Icon(painter = painterResource(id = R.drawable.protected_person),
                    contentDescription = "Protected Person",
                    modifier = Modifier
                        .size(18.dp)
                        .padding(start = 4.dp, top = 2.dp),
                    tint = Color.Unspecified)
            }
        }

        Text(text = account.address,
            fontSize = 14.sp,
            color = colorResource(id = R.color.tabInactiveColor))
        // A zero-size Spacer padded by 10.dp on every side takes up 20dp, which is the gap left
        // below each row.
        Spacer(modifier = Modifier.padding(10.dp))
    }
}

/**
 * Renders the individual-customer inputs. Every field reads from and writes to the holders inside
 * customerInfoState. If the state or its value is null, each field shows "" and the safe-call
 * assignment is skipped, so typed text is dropped.
 */
@Composable
fun CustomerInfoFields(
    customerInfoState: State<ComposeCustomerInfo?>? = null
) {
    // Any typed character that does not appear in this resource string is removed before storing.
    // The same string also filters the last name and city.
    val filteredFirstName = stringResource(R.string.edit_text_name_filter)
    val textFieldColor = colorResource(R.color.background_tint_text_fields)
    // The focused, unfocused and disabled states share one container color, so a field keeps its
    // background when focus moves.
    val textFieldColors = TextFieldDefaults.colors(
        focusedTextColor = colorResource(R.color.text),
        unfocusedTextColor = colorResource(R.color.text),
        focusedContainerColor = textFieldColor,
        unfocusedContainerColor = textFieldColor,
        disabledContainerColor = textFieldColor,
        focusedIndicatorColor = colorResource(R.color.text),
        focusedTrailingIconColor = Color.DarkGray,
        unfocusedTrailingIconColor = Color.DarkGray,
        focusedLabelColor = colorResource(R.color.text),
        unfocusedLabelColor = colorResource(R.color.text),
        focusedPlaceholderColor = colorResource(R.color.text),
        unfocusedPlaceholderColor = colorResource(R.color.text)
    )

    Spacer(modifier = Modifier.padding(top = 4.dp))

    TextField(
        value = customerInfoState?.value?.firstName?.value ?: "",
        onValueChange = { incomingText ->
            customerInfoState?.value?.firstName?.value = incomingText.filter {
                // Characters are tested one at a time. For example, with a filter that contains
                // 'a' and 'b' but not '!', input "ab!" is stored as "ab".
                filteredFirstName.contains(it)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("First Name") },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
        colors = textFieldColors
    )
    Spacer(modifier = Modifier.padding(4.dp))

    TextField(
        value = customerInfoState?.value?.lastName?.value ?: "",
        onValueChange = { incomingText ->
            customerInfoState?.value?.lastName?.value = incomingText.filter {
                filteredFirstName.contains(it)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("Last Name") },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
        colors = textFieldColors
    )
    Spacer(modifier = Modifier.padding(4.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Row measures each unweighted child against the width still left. In a 300dp row, city
        // takes 120dp, the spacer takes 12dp, state takes 40% of the remaining 168dp (67.2dp), and
        // zip fills the last 88.8dp after the second spacer.
        TextField(
            value = customerInfoState?.value?.city?.value ?: "",
            onValueChange = { incomingText ->
                customerInfoState?.value?.city?.value = incomingText.filter {
                    filteredFirstName.contains(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth(.4f),
            placeholder = { Text("City") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            colors = textFieldColors
        )
        Spacer(modifier = Modifier.padding(6.dp))

        // The state dropdown appears only when the info carries a state holder. Without it, the
        // two spacers sit next to each other.
        customerInfoState?.value?.state?.let { item ->
            DropdownField(
                Modifier
                    .fillMaxWidth(.4f),
                item,
                { Text("State") }
            )
        }
        Spacer(modifier = Modifier.padding(6.dp))

        // take(5) limits only the length, so "123456" is stored as "12345". The Number keyboard
        // type changes which keyboard is offered, not what text is accepted.
        TextField(
            value = customerInfoState?.value?.zip?.value ?: "",
            onValueChange = { incomingText ->
                customerInfoState?.value?.zip?.value = incomingText.take(5)
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Zip Code") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            singleLine = true,
            colors = textFieldColors
        )
    }
    Spacer(modifier = Modifier.padding(4.dp))

    // Up to 10 raw characters are stored. PhoneNumberVisualTransformation changes only how they
    // are displayed. This field has no IME action because it is the last one.
    TextField(
        value = customerInfoState?.value?.phoneNumber?.value ?: "",
        onValueChange = { incomingText ->
            customerInfoState?.value?.phoneNumber?.value = incomingText.take(10)
        },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("Phone Number") },
        visualTransformation = PhoneNumberVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        colors = textFieldColors
    )
}

/**
 * Organization version of the form. It has a single name field and then the same city, state, zip
 * and phone row and field as CustomerInfoFields, all bound to orgInfoState.
 */
@Composable
fun OrgInfoFields(
    orgInfoState: State<ComposeCustomerInfo?>? = null
) {
    val filteredFirstName = stringResource(R.string.edit_text_name_filter)
    // The organization name is filtered by its own resource string, while city still uses the
    // individual-name filter defined above.
    val filteredOrgName = stringResource(R.string.org_name_filter)
    val textFieldColor = colorResource(R.color.background_tint_text_fields)
    val textFieldColors = TextFieldDefaults.colors(
        focusedTextColor = colorResource(R.color.text),
        unfocusedTextColor = colorResource(R.color.text),
        focusedContainerColor = textFieldColor,
        unfocusedContainerColor = textFieldColor,
        disabledContainerColor = textFieldColor,
        focusedIndicatorColor = colorResource(R.color.text),
        focusedTrailingIconColor = Color.DarkGray,
        unfocusedTrailingIconColor = Color.DarkGray,
        focusedLabelColor = colorResource(R.color.text),
        unfocusedLabelColor = colorResource(R.color.text),
        focusedPlaceholderColor = colorResource(R.color.text),
        unfocusedPlaceholderColor = colorResource(R.color.text)
    )

    // The organization name is kept in the lastName field
    TextField(
        value = orgInfoState?.value?.lastName?.value ?: "",
        onValueChange = { incomingText ->
            orgInfoState?.value?.lastName?.value = incomingText.filter {
                // Only characters that appear in the org-name filter string are kept.
                filteredOrgName.contains(it)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("Organization Name") },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
        colors = textFieldColors
    )
    Spacer(modifier = Modifier.padding(4.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        TextField(
            value = orgInfoState?.value?.city?.value ?: "",
            onValueChange = { incomingText ->
                orgInfoState?.value?.city?.value = incomingText.filter {
                    // City input is filtered the same way as in the individual form.
                    filteredFirstName.contains(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth(.4f),
            placeholder = { Text("City") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            colors = textFieldColors
        )
        Spacer(modifier = Modifier.padding(6.dp))

        // As in the individual form, the state dropdown is skipped when the state holder is null.
        orgInfoState?.value?.state?.let { item ->
            DropdownField(
                Modifier
                    .fillMaxWidth(.4f),
                item,
                { Text("State") }
            )
        }
        Spacer(modifier = Modifier.padding(6.dp))

        // Like the individual zip field, input is truncated to five characters.
        TextField(
            value = orgInfoState?.value?.zip?.value ?: "",
            onValueChange = { incomingText ->
                orgInfoState?.value?.zip?.value = incomingText.take(5)
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Zip Code") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            singleLine = true,
            colors = textFieldColors
        )
    }
    Spacer(modifier = Modifier.padding(4.dp))

    // Ten stored characters at most. The visual transformation formats the display only.
    TextField(
        value = orgInfoState?.value?.phoneNumber?.value ?: "",
        onValueChange = { incomingText ->
            orgInfoState?.value?.phoneNumber?.value = incomingText.take(10)
        },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("Phone Number") },
        visualTransformation = PhoneNumberVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        colors = textFieldColors
    )
}

/**
 * Collapsible advanced-search card. A book dropdown and an Individual/Organization radio pair
 * choose which info object is edited and searched. The Search button is enabled only when the
 * active info is valid, and it runs UpdateBookSelectionAction with the chosen book and mode.
 */
@Composable
fun AdvancedSearchForm(
    customerInfoState: State<ComposeCustomerInfo?>? = null,
    orgInfoState: State<ComposeCustomerInfo?>? = null,
    bookList: State<List<String>?>? = null,
    onAdvancedSearch: ((Boolean) -> Unit)? = null,
    isIndividual: Boolean = false,
    onAdvancedSearchClicked: (() -> Unit)? = null,
) {
    // Seeded with the first book, or null if the list is null or empty. Because rememberSaveable
    // keeps the first value, a bookList that arrives later does not reseed it.
    val displayValue = rememberSaveable {
        mutableStateOf(bookList?.value?.firstOrNull())
    }

    // true selects the Individual fields and false selects the Organization fields. The choice
    // survives configuration changes.
    val selectedBook = rememberSaveable {
        mutableStateOf(true)
    }
    val advancedSearchTitle = stringResource(id = R.string.advanced_search)

    // isIndividual picks the visibility argument given to the card. A header click is forwarded to
    // onAdvancedSearchClicked when that callback is present.
    DropdownCard(
        Modifier.padding(horizontal = 16.dp),
        advancedSearchTitle,
        if (isIndividual) PolicyVisibility.VISIBLE else PolicyVisibility.HIDDEN,
        onClick = { onAdvancedSearchClicked?.invoke() },
        containerColor = Color.Transparent
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // The book dropdown is composed only when the list is non-null, and it edits
            // displayValue.
            bookList?.value?.let {
                DropdownField(
                    Modifier.fillMaxWidth(),
                    displayValue,
                    "",
                    it
                )
            }

            // selectableGroup and mergeDescendants let accessibility services treat the two
            // options as one radio group, with each option read as a single item.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .selectableGroup()
                    .semantics(mergeDescendants = true) {}
            ) {
                // The weighted Individual option is measured after the Organization option, so it
                // gets whatever width that option leaves. In a 300dp row each option gets 150dp.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .selectable(
                            selected = selectedBook.value,
                            onClick = SelectFirstCustomerAction(selectedBook, orgInfoState, customerInfoState)
                        )
                        .semantics(mergeDescendants = true) {}
                ) {
                    RadioButton(
                        selected = selectedBook.value,
                        onClick = SelectFirstCustomerAction(selectedBook, orgInfoState, customerInfoState),
                        colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.mmo_red))
                    )
                    Text(
                        "Individual",
                        modifier = Modifier.padding(top = 14.dp),
                        color = colorResource(id = R.color.text)
                    )
                }
                // Organization takes half of the row's width and is selected whenever selectedBook
                // is false.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .selectable(
                            selected = !selectedBook.value,
                            onClick = DeselectFirstCustomerAction(selectedBook, orgInfoState, customerInfoState)
                        )
                        .semantics(mergeDescendants = true) {}
                ) {
                    RadioButton(
                        selected = !selectedBook.value,
                        onClick = DeselectFirstCustomerAction(selectedBook, orgInfoState, customerInfoState),
                        colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.mmo_red))
                    )
                    Text(
                        "Organization",
                        modifier = Modifier.padding(top = 14.dp),
                        color = colorResource(id = R.color.text)
                    )
                }
            }

            // Only the fields for the current mode are composed. The other info object stays in
            // the view model, untouched by this branch.
            if (selectedBook.value) {
                CustomerInfoFields(customerInfoState = customerInfoState)
            } else {
                OrgInfoFields(orgInfoState = orgInfoState)
            }

            Spacer(modifier = Modifier.padding(6.dp))

            // If the info for the active mode is null, the result is false and the Search button
            // stays disabled.
            val isSearchValid = if (selectedBook.value) {
                customerInfoState?.value?.isSearchValid() ?: false
            } else {
                orgInfoState?.value?.isSearchValid() ?: false
            }
            // Both infos get the chosen book, then the mode is passed: true searches as Individual,
            // false as Organization.
            PrimaryButton(
                Modifier.fillMaxWidth(),
                "Search",
                isSearchValid,
                UpdateBookSelectionAction(customerInfoState, displayValue, orgInfoState, onAdvancedSearch, selectedBook)
            )
            // Leaves space below the button inside the card.
            Spacer(modifier = Modifier.padding(4.dp))
        }
    }
}

/**
 * Free-text search field that keeps its own text and reports it only when the keyboard's Search
 * action fires.
 */
@Composable
fun SearchBar(
    searchStartingValue: String,
    onSearchClicked: (String) -> Unit
) {
    // searchStartingValue is read only on first composition. rememberSaveable keeps the typed text
    // afterwards, even if the argument changes.
    val value = rememberSaveable {
        mutableStateOf(searchStartingValue)
    }
    // Each typed character must appear in this resource string or it is removed.
    val filteredSearchText = stringResource(R.string.edit_text_numbers_digits_filter)

    OutlinedTextField(
        value = value.value,
        onValueChange = { incomingText ->
                value.value = incomingText.filter {
                    // Filtering runs on every change, including pasted text.
                    filteredSearchText.contains(it)
                }
        },
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        placeholder = { Text("Search") },
        leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
        trailingIcon = {
            if (value.value.isNotEmpty()) {
                // The clear icon is shown only while there is text. Tapping it empties the field
                // without triggering a search.
                Icon(
                    Icons.Rounded.Clear,
                    "Clear Search Field",
                    Modifier.clickable {
                        value.value = ""
                    }
                )
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearchClicked(value.value) }),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(R.color.text),
            unfocusedTextColor = colorResource(R.color.text),
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = colorResource(R.color.text),
            unfocusedPlaceholderColor = colorResource(R.color.text)
        )
    )
}

/**
 * Recently viewed card. The arguments are passed to SearchResultsComposable in a different order
 * than this function receives them: the click handler goes before clearHistory.
 */
@Composable
fun RecentlyViewedList(listOfCustomers: State<List<SearchViewModel.SearchResult2>?>,
                       clearHistory: () -> Unit,
                       onItemClicked: (String) -> Unit) {
    DropdownCard(
        Modifier
            .padding(horizontal = 16.dp),
        "Recently Viewed"
    ) {
        SearchResultsComposable(listOfCustomers, onItemClicked, clearHistory)
    }
}

/**
 * Full-height list of search results shown after a search.
 */
@Composable
fun SearchResultsList(padding: PaddingValues? = null,
                      searchResults: State<List<SearchViewModel.SearchResult2>?>,
                      onItemClicked: (String) -> Unit) {
    // Scaffold padding is applied before the background, so the color starts inside the bars. The
    // inner start and top padding then offsets the rows from that background.
    LazyColumn(
        modifier = Modifier
            .padding(padding ?: PaddingValues(0.dp))
            .fillMaxSize()
            .background(colorResource(id = R.color.elbeVexBackgroundWhite_Black), RectangleShape)
            .padding(start = 16.dp, top = 6.dp)
    ) {
        // A null result list is treated as empty, which renders no rows.
        val results = searchResults.value ?: emptyList()

        // Rows are keyed by position because no key lambda is given.
        items(results) { account ->
            AccountRow(account, onItemClicked)
        }
    }
}

/**
 * Entry composable for the screen. It routes on uiState, wires the view model's LiveData into the
 * child composables via observeAsState, and wraps view-model calls and navigation callbacks into
 * the lambdas those children need.
 */
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    openCustomerDetails: (RecentlyAccessedCustomer) -> Unit,
    goToAccount: (ClientId: String) -> Unit,
    goToCreateAnAccount: () -> Unit,
) {
    // Back is intercepted only while results are shown. Otherwise the press goes to the next
    // handler. Results are cleared immediately, and the uiState copy that hides results, the
    // advanced form and the dialog is written from a coroutine in viewModelScope.
    BackHandler(enabled = viewModel.uiState.showResults) {
        viewModel.searchResults.value = emptyList()
        viewModel.viewModelScope.launch {
            viewModel.mutableUiState.value = viewModel.uiState.copy(
                showResults = false,
                showAdvancedSearch = false,
                showNoResultsDialog = false
            )
        }
    }

   // The dialog is shown while the flag is set. Every exit path calls dismissNoResultsMessage, and
   // the confirm path navigates to account creation before doing so.
   if (viewModel.uiState.showNoResultsDialog) {
       showAlertDialog(
           onDismiss = {
               viewModel.dismissNoResultsMessage()
           },
           onConfirm = {
               goToCreateAnAccount()
               viewModel.dismissNoResultsMessage()
           },
           onDismissRequest = {
               viewModel.dismissNoResultsMessage()
           },
           title = "No Results Found",
           body = "Uh-oh, we couldn't find anything. Make sure you check your spelling or refine your search criteria. If that doesn't work, try creating a Northwind account.",
           confirmText = "Create an Account",
           dismissText = "Refine Search",
       )
   }

    // The same color serves as the Scaffold container color and as the results list background.
    val topAppBarColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (viewModel.uiState.showResults) {
                TopBar("Search Results", ClearSearchResultsAction(viewModel))
            }
        },
        containerColor = topAppBarColor
    ) { padding ->
        when {
            // showResults is checked before loading, so if both flags are true the results list is
            // shown rather than the spinner.
            viewModel.uiState.showResults -> {
               SearchResultsList(
                   padding,
                   searchResults = viewModel.searchResults.observeAsState(),
                   onItemClicked = ClientIdCheckListener(viewModel, goToAccount)
               )
            }

            viewModel.uiState.loading -> {
               // While loading is true and no results are shown, the whole body is replaced by the
               // indicator.
               LoadingIndicator("Searching", Modifier.fillMaxSize())
            }

            else -> {
                // Each observeAsState here subscribes only while this branch is composed, and the
                // subscription stops when results or loading take over.
                SearchContent(
                    padding = padding,
                    uiState = viewModel.uiState,
                    customerInfoState = viewModel.primaryCustomerInfo.observeAsState(),
                    orgInfoState = viewModel.secondaryCustomerInfo.observeAsState(),
                    bookList = viewModel.recentSearches.observeAsState(),
                    listOfCustomers = viewModel.recentCustomers.observeAsState(),
                    clearHistory = ObserveSearchResultsAction(viewModel),
                    onAdvancedSearch = AdvancedSearchAction(viewModel),
                    onAdvancedSearchClicked = RefreshCustomerListAction(viewModel),
                    onRecentAccountClicked = RecentCustomerSelectionHandler(viewModel, openCustomerDetails),
                    goToCustomer = goToAccount,
                    onSearchClicked = SearchCustomersAction(viewModel)
                )
            }
        }
    }
}

/**
 * Main search form: a title, the search bar, the advanced form and, when there is history, the
 * recently viewed list.
 */
@Composable
fun SearchContent(
    padding: PaddingValues? = null,
    uiState: SearchViewModel.SearchUiState,
    customerInfoState: State<ComposeCustomerInfo?>,
    orgInfoState: State<ComposeCustomerInfo?>,
    bookList: State<List<String>?>,
    listOfCustomers: State<List<SearchViewModel.SearchResult2>?>,
    clearHistory: () -> Unit,
    onAdvancedSearch: (Boolean) -> Unit,
    onAdvancedSearchClicked: () -> Unit,
    onRecentAccountClicked: (String) -> Unit,
    goToCustomer: (String) -> Unit,
    onSearchClicked: (String) -> Unit
) {
    // Controls whether the search bar is visible, and starts as the inverse of showAdvancedSearch.
    // For example, if showAdvancedSearch is false the bar starts visible, and each advanced-card
    // header click flips it. rememberSaveable keeps the current value, so later uiState changes do
    // not reset it.
    val isAdvanced = rememberSaveable {
       mutableStateOf(!uiState.showAdvancedSearch)
    }

    Column(
        modifier = Modifier
            .padding(padding ?: PaddingValues(0.dp))
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.search),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            style = TextStyle(
                color = colorResource(id = R.color.text),
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // A 23.dp padding on a zero-size Spacer leaves a 46dp gap below the title.
        Spacer(modifier = Modifier.padding(23.dp))

        // The search bar animates in and out as isAdvanced flips.
        AnimatedVisibility(visible = isAdvanced.value) {
            Column {
                DefaultCard(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    SearchBar(uiState.searchQuery, onSearchClicked)
                }
                Spacer(modifier = Modifier.padding(10.dp))
            }
        }

        DefaultCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The header click first toggles the search bar and then calls the caller's
            // onAdvancedSearchClicked.
            AdvancedSearchForm(
                customerInfoState = customerInfoState,
                orgInfoState = orgInfoState,
                bookList = bookList,
                onAdvancedSearch = onAdvancedSearch,
                isIndividual = uiState.showAdvancedSearch,
                onAdvancedSearchClicked = {
                    isAdvanced.value = !isAdvanced.value
                    onAdvancedSearchClicked()
                },
            )
        }
        // Together with the next spacer, this leaves 40dp above the recently viewed card.
        Spacer(modifier = Modifier.padding(10.dp))

        Spacer(modifier = Modifier.padding(10.dp))

        // The recently viewed card is composed only when the observed list is non-null and
        // non-empty.
        if (!listOfCustomers.value.isNullOrEmpty()) {
            DefaultCard(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentPadding = PaddingValues(0.dp)
            ) {
                RecentlyViewedList(listOfCustomers, clearHistory, onRecentAccountClicked)
            }
        }
        // Leaves bottom spacing so the last card is not flush with the end of the scroll area.
        Spacer(modifier = Modifier.padding(10.dp))
    }
}
