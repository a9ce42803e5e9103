/*
 * Builds the Compose screens for a product-selection flow and a personal-info step, plus small
 * reusable pieces such as an "or" divider, a yes/no button pair and a tappable scan-license tile.
 * The product-selection screen keeps three saveable state holders (an error flag, the chosen LOB
 * and whether products exist) and hands the same instances to ProductSelectionLazyColumn,
 * SaveSelectedProductsAction and ProductListBuilder, so what one helper changes the others see.
 * Setting the error flag to true opens a bottom sheet listing products. All navigation, cancelling
 * and saving are left to the callbacks the caller passes in.
 */
package app.productselection

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.office.theme.BodyTextStyle
import app.office.theme.borderColor
import app.office.theme.labelTextColor
import app.office.theme.mutedTextColor
import com.quarebex.elbevex.R
import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight4
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.SpacerHeight32
import app.barchart.ui.AppComponents
import app.barchart.ui.TopBarAction

@Composable
fun orSection() {
    // Both dividers carry weight(1f), so they split the width left over after the label equally
    // and keep the "or" text centred.
    Row(verticalAlignment = Alignment.CenterVertically) {
        AppComponents.Divider(modifier = Modifier.weight(1f).fillMaxWidth())
        SpacerHeight16()
        Text(
            text = stringResource(R.string.or),
            color = MaterialTheme.colorScheme.mutedTextColor,
            style = BodyTextStyle
        )
        SpacerHeight16()
        AppComponents.Divider(modifier = Modifier.weight(1f).fillMaxWidth())
    }
}

@Composable
fun yesNoButtons(onYesClicked: () -> Unit = {}, onNoClicked: () -> Unit = {}) {
    val listState = rememberLazyListState()
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // weight(1f) gives this list all the height the fixed-size buttons do not use, which keeps
        // the Yes and No buttons at the bottom of the column.
        LazyColumn(modifier = Modifier.weight(1f), state = listState) {
            item { }
        }

        SpacerHeight16()

        AppComponents.PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.yes),
            onClick = onYesClicked
        )

        SpacerHeight16()

        AppComponents.SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.no),
            onClick = onNoClicked
        )

        SpacerHeight4()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun productSelectionScreen(
    productsByLob: Map<String, List<String>>?,
    selectedProducts: SnapshotStateList<ProductTO>,
    onBackClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onSave: () -> Unit,
    isLoading: Boolean,
    buttonTitle: String
) {
    // rememberSaveable keeps these flags across configuration changes. The MutableState objects
    // themselves, not their values, are passed to the helpers so they can read and write .value
    // directly.
    var hasError = rememberSaveable { mutableStateOf(false) }
    var selectedLob = rememberSaveable { mutableStateOf<String?>(null) }
    var hasProductsState = rememberSaveable { mutableStateOf(false) }
    // This state is shared only with the main product list, not with the list in the bottom sheet.
    val listState = rememberLazyListState()

    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = stringResource(R.string.lob_selection_title_string),
                onBack = onBackClicked,
                actions = listOf(
                    TopBarAction(
                        icon = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
                        onClick = onCancelClicked
                    )
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The list takes the space above the button through weight(1f). The column's
            // SpaceBetween arrangement still keeps the button pinned near the bottom when the list
            // is short.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                content = {
                    ProductSelectionLazyColumn(
                        selectedProducts,
                        hasProductsState,
                        productsByLob,
                        hasError,
                        selectedLob
                    )
                }
            )
            SpacerHeight24()
            // The button's text comes from the caller, so the same screen can be reused with
            // different save labels.
            AppComponents.PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = buttonTitle,
                onClick = remember(selectedProducts, hasProductsState, onSave) {
                    SaveSelectedProductsAction(selectedProducts, onSave, hasProductsState)
                }
            )
            SpacerHeight32()
        }
    }

    // The sheet stays composed only while hasError is true. Dismissing it resets the flag, and the
    // next recomposition removes the sheet.
    if (hasError.value) {
        ModalBottomSheet(
            onDismissRequest = {
                hasError.value = false
            },
            containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack)
        ) {
            // The sheet's list is built from the same selectedLob and selectedProducts instances
            // as the main list, so selections made in either place show up in both.
            LazyColumn(content = ProductListBuilder(productsByLob, selectedLob, selectedProducts))
        }
    }

    // Emitted after the scaffold and the sheet, the indicator is present only while isLoading is
    // true and carries its own loading message.
    if (isLoading) {
        AppComponents.LoadingIndicator(
            modifier = Modifier.fillMaxSize(),
            message = stringResource(R.string.getting_products_loading_screen)
        )
    }
}

@Composable
fun personalInfoScreen(
    onDLButtonClicked: () -> Unit,
    info: ComposeCustomerInfo = ComposeCustomerInfo(true),
    onCancelClicked: () -> Unit,
    onContinueClick: () -> Unit
) {
    val listState = rememberLazyListState()
    // The scope is bound to this composition, so any coroutine CustomerInfoListContent launches
    // with it is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // This can be null when no software keyboard controller is available, and it is passed on
    // unchanged.
    val keyboardController = LocalSoftwareKeyboardController.current

    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "Personal Info",
                actions = listOf(
                    TopBarAction(
                        icon = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
                        onClick = onCancelClicked
                    )
                )
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            state = listState,
            content = CustomerInfoListContent(
                listState,
                keyboardController,
                info,
                onDLButtonClicked,
                onContinueClick,
                coroutineScope
            )
        )
    }
}

@Composable
fun scanLicenseSection(onClick: () -> Unit = {}) {
    // The same 6.dp rounded shape is used for clip and border. Because clip comes before
    // clickable, the touch ripple stays inside the rounded outline.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .border(1.dp, MaterialTheme.colorScheme.borderColor, RoundedCornerShape(6.dp))
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .semantics(mergeDescendants = true) {}
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.scan_license),
                contentDescription = null,
                tint = Color.Unspecified
            )
            SpacerHeight8()
            Text(
                text = "Scan License",
                color = MaterialTheme.colorScheme.labelTextColor,
                style = BodyTextStyle
            )
        }
    }
}
