/*
 * Lays out a scrolling form with a product dropdown row, a marketing source dropdown row and a
 * Continue button, and shows MarketingSourceSheet over it while the marketing flag is set. Current
 * choices are read from the shared SelectProductUiState on each recomposition. The two
 * MutableState flags, owned by the caller, carry which dropdown is open between the row click
 * handlers and the sheet. Continue reports back through onSelectionChanged with both values false.
 */
package app.customerfound

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.quote.SelectProductsViewModel.SelectProductUiState
import app.theme.dropdownText

/**
 * Keeps no state of its own; flag writes made here are seen by any other composable that reads the
 * same MutableState objects.
 */
class SelectOpportunitiesContent(
    private val presenter: ScreenViewTracker,
    private val selection: SelectProductUiState,
  private val onSelectionChanged: (productExpanded: Boolean, marketingExpanded: Boolean) -> Unit,
    private val isProductDropdownOpen: MutableState<Boolean>,
    private val isMarketingDropdownOpen: MutableState<Boolean>
) {
    /**
     * Applies the caller's paddingValues first and then a fixed 16dp inset on every side, so the
     * form margin sits inside whatever space the caller reserves.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Read once per composition, so the row label and the Continue enabled check below use the
        // same list.
        val selectedProducts = selection.selectedProducts
        
        // verticalScroll lets the whole form scroll once its content is taller than the available
        // height.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Text(
                    text = stringResource(R.string.selecting_opp_text),
                    color = colorResource(R.color.text),
                    fontSize = 24.sp
                )
                // Two stacked 24dp spacers leave 48dp between the heading and the first field
                // label.
                Spacer(modifier = Modifier.height(24.dp))
                Spacer(modifier = Modifier.height(24.dp))
                // Product dropdown
                Text(
                    text = stringResource(R.string.select_opportunities_title),
                    color = colorResource(R.color.text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                      .fillMaxWidth().clickable(
                          onClick = { QuoteSelectionReset(isProductDropdownOpen, isMarketingDropdownOpen) }
                      ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label depends on the count. With none it shows the prompt string, and
                    // with exactly one it shows that product's name, or empty text if the name is
                    // null. With two or more, for example three chosen products, it shows Multiple
                    // Selected.
                    Text(
                        text = when {
                            selectedProducts.isEmpty() -> stringResource(R.string.select_opportunities_title)
                            selectedProducts.size == 1 -> selectedProducts.first().product ?: ""
                            else -> "Multiple Selected"
                        },
                        color = MaterialTheme.colors.dropdownText
                    )
                    Icon(
                        painter = painterResource(R.drawable.right_carrot),
                        contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.height(36.dp))
                // Marketing Source dropdown
                Text(
                    text = "Marketing Source",
                    color = colorResource(R.color.text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = SetBothTrueAction(isProductDropdownOpen, isMarketingDropdownOpen)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Falls back to the prompt string only when the source is null. An empty
                    // string is shown as blank text, yet Continue still treats it as unset.
                    Text(
                        text = selection.selectedMarketingSource.value ?: stringResource(R.string.select_marketing_source),
                        color = MaterialTheme.colors.dropdownText
                    )
                    Icon(
                        painter = painterResource(R.drawable.right_carrot),
                        contentDescription = null
                    )
                }
            }
            // Continue is enabled only when the product list is non-empty and the marketing source
            // is neither null nor empty; for example, two products with an empty source keep it
            // disabled.
            AppComponents.PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Continue",
                enabled = selectedProducts.isNotEmpty() && !selection.selectedMarketingSource.value.isNullOrEmpty(),
                onClick = { onSelectionChanged(false, false) }
            )
        }
        // The sheet is composed only while the marketing flag is true and leaves the composition
        // once its onDismiss clears that flag; its isOpen argument is taken from the product flag.
        if(isMarketingDropdownOpen.value == true){
            MarketingSourceSheet(
                presenter,
                selection,
                isOpen = isProductDropdownOpen.value,
                onDismiss = { isMarketingDropdownOpen.value = false },
            )
        }
    }
}
