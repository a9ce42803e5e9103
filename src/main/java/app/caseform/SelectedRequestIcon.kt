/*
 * Draws a red checkmark next to a request type that is already selected, and draws nothing
 * otherwise.
 */
package app.caseform

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.casedetail.EditCaseViewModel.EditCaseUiState
import com.quarebex.elbevex.R

class SelectedRequestIcon(
    private val viewModel: EditCaseUiState,
    private val requestType: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null requestTypes list makes the comparison false, so the type counts as not selected.
        val isSelected = viewModel.editedCaseInfo.value.requestTypes?.contains(requestType) == true
        // When this is false, nothing is emitted, so the item shows no trailing icon.
        if (isSelected) {
             Icon(
                 painter = painterResource(R.drawable.checkmark), 
                 contentDescription = "Selected", 
                 tint = colorResource(R.color.mmo_red)
             )
        }
    }
}
