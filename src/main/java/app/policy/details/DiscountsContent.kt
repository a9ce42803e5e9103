/*
 * Composable that shows each coverage item of the auto policy state as a coverage section followed
 * by a 12 dp gap. When coverages is null, it shows a fixed "Not applicable" text instead.
 */
package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.policy.AutoPolicyViewModel.AutoPolicyUIState
import com.quarebex.elbevex.R

@Composable
fun DiscountsContent(state: AutoPolicyUIState) {
    Column {
        // Copying the value to a local lets the null check smart-cast it. A non-null but empty
        // list shows nothing, not the placeholder.
        val coverages = state.coverages
        if (coverages != null) {
            coverages.forEach { coverageItem ->
                CoverageSection(coverageItem)
                // The spacer also follows the last section, so three items produce three gaps.
                Spacer(modifier = Modifier.height(12.dp))
            }
        } else {
            Text(
                text = "Not applicable",
                fontSize = 16.sp,
                color = colorResource(R.color.text)
            )
        }
    }
}
