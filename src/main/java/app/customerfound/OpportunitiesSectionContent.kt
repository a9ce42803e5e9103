/*
 * Draws the body of a product selection screen as a callable object: two checkbox rows, a row that
 * summarises the chosen additional opportunities, a marketing source row and a Continue button.
 * The checkbox and sheet flags are MutableState objects handed in by the caller, so taps here
 * write straight into state the caller also holds. Products and the marketing source are read from
 * the UI state. Both picker rows set marketingSourceOther to true, which shows
 * MarketingSourceSheet, and marketingSourceSelected tells the sheet which of the two rows opened
 * it. The sheet's dismiss callback clears the flag.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.quote.SelectProductsViewModel
import app.office.theme.CheckboxColor
import app.office.theme.CheckmarkColor
import com.quarebex.elbevex.R
import app.barchart.ui.PrimaryButton
import app.quote.SelectProductsViewModel.SelectProductUiState

/**
 * Holds no state of its own. Every value that must survive recomposition lives in the passed
 * MutableState fields or in state, and viewModel is used only for its repository when the sheet is
 * shown.
 */
class OpportunitiesSectionContent(
    val state: SelectProductUiState,
    val onContinue: (Boolean, Boolean) -> Unit,
    val privatePassengerSelected: MutableState<Boolean>,
    val lifeInsuranceSelected: MutableState<Boolean>,
    val viewModel: SelectProductsViewModel,
    val marketingSourceSelected: MutableState<Boolean>,
    val marketingSourceOther: MutableState<Boolean>
) {

    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(paddingValues). Each call rebuilds the layout from the current field values.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The caller's padding is applied first, then a 16dp margin inside it. SpaceBetween puts
        // the option rows at the top and the Continue button after them.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                // --- Title ---
                Text(
                    text = stringResource(R.string.select_product_title_text),
                    color = colorResource(R.color.text),
                    fontSize = 24.sp
                )
                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.clickable {
                        // Tapping anywhere on the row flips the flag. The checkbox's own callback
                        // sets the new value directly, so a tap on the label and a tap on the box
                        // both reach the same state.
                        privatePassengerSelected.value = !privatePassengerSelected.value
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checked and unchecked colours are the same, so only the checkmark shows
                    // whether the box is ticked.
                    Checkbox(
                        privatePassengerSelected.value,
                        onCheckedChange = { privatePassengerSelected.value = it },
                        colors = CheckboxDefaults.colors(
                            checkedColor = colorResource(R.color.mmo_red),
                            uncheckedColor = colorResource(R.color.mmo_red)
                        )
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = "Private Passenger",
                        color = colorResource(R.color.text)
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.clickable {
                        // Same toggle pattern as the private passenger row, bound to
                        // lifeInsuranceSelected.
                        lifeInsuranceSelected.value = !lifeInsuranceSelected.value
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        lifeInsuranceSelected.value,
                        onCheckedChange = { lifeInsuranceSelected.value = it },
                        colors = CheckboxDefaults.colors(
                            checkedColor = CheckboxColor,
                            uncheckedColor = CheckboxColor,
                            checkmarkColor = CheckmarkColor
                        )
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = "Life Insurance",
                        color = colorResource(R.color.text)
                    )
                }
                Spacer(modifier = Modifier.height(36.dp))
                Text(
                    text = stringResource(R.string.additional_opportunities_title),
                    color = colorResource(R.color.text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The false value marks this row as the opener when the sheet is
                            // shown. Setting marketingSourceOther to true is what makes the sheet
                            // appear further down.
                            marketingSourceSelected.value = false
                            marketingSourceOther.value = true
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val selectedProducts = state.selectedProducts
                    // The label depends on how many products are chosen. With 0 it shows the
                    // prompt string, with 1 it shows that product's name or blank text if the name
                    // is null, and with 2 or more it shows "Multiple Selected".
                    val additionalLabel = when (selectedProducts.size) {
                        0 -> stringResource(R.string.select_opportunities_title)
                        1 -> selectedProducts.first().product ?: ""
                        else -> "Multiple Selected"
                    }

                    Text(
                        text = additionalLabel,
                        color = colorResource(R.color.text_light_grey_2)
                    )
                    Icon(
                        painterResource(R.drawable.right_carrot),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }

                Spacer(modifier = Modifier.height(36.dp))
                Text(
                    text = "Marketing Source",
                    color = colorResource(R.color.text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // True marks the marketing source row as the opener. Both assignments
                            // happen in the same click, so the sheet opens already knowing its
                            // mode.
                            marketingSourceSelected.value = true
                            marketingSourceOther.value = true
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only null falls back to the prompt. An empty string would show blank text,
                    // and Continue would stay disabled.
                    val marketingSourceLabel = state.selectedMarketingSource.value
                        ?: stringResource(R.string.select_marketing_source)
                    Text(
                        text = marketingSourceLabel,
                        color = colorResource(R.color.text_light_grey_2)
                    )
                    Icon(
                        painterResource(R.drawable.right_carrot),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }

            // Continue needs at least one product from any source, plus a marketing source that is
            // not null or empty. For example, no selected products, private passenger ticked and
            // marketing source "" gives (false || true || false) && false, so the button is
            // disabled.
            val isContinueEnabled = (
                    state.selectedProducts.isNotEmpty()
                            || privatePassengerSelected.value
                            || lifeInsuranceSelected.value
                    ) && !state.selectedMarketingSource.value.isNullOrEmpty()
            // Only the two checkbox flags are passed, in the order private passenger then life
            // insurance. The selected products and the marketing source stay in state for the
            // caller to read.
            PrimaryButton(
                Modifier.fillMaxWidth(),
                "Continue",
                isContinueEnabled
            ) { onContinue(privatePassengerSelected.value, lifeInsuranceSelected.value) }

            // The sheet exists only while the flag is true. Its dismiss lambda sets the flag back
            // to false, which removes the sheet on the next recomposition. marketingSourceSelected
            // is read at that moment to fix the mode.
            if (marketingSourceOther.value) {
                MarketingSourceSheet(
                    viewModel.repository,
                    state,
                    marketingSourceSelected.value
                ) { marketingSourceOther.value = false }
            }
        }
    }
}
