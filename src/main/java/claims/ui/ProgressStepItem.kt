/*
 * Draws one row of a vertical claim progress list, choosing a status image by comparing the row's
 * index with the current step. Beside the image, the step's name and description are stacked in a
 * column, and a fixed 20dp gap follows the row.
 */
package claims.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amsclaims.progress.ClaimsProgressTO

@Composable
internal fun LazyItemScope.ProgressStepItem(
    index: Int,
    steps: List<ClaimsProgressTO.PayloadTO.Step>,
    currentStep: Int,
) {
    // The index must lie within steps, or this lookup throws.
    val step = steps[index]
    // Merging descendants makes screen readers announce the image description and both texts as
    // one element.
    Row(
        modifier = Modifier
            .padding(start = 16.dp)
            .semantics(mergeDescendants = true) {},
    ) {
        Image(
            painter = painterResource(
                id = when {
                    // With currentStep 2, index 2 gets this image and Current Status, indices 0
                    // and 1 get the checkmark, and index 3 onward gets the incomplete circle.
                    index == currentStep -> R.drawable.ic_dynamic_status_circle_complete
                    index < currentStep -> R.drawable.checkmark
                    else -> R.drawable.ic_dynamic_status_circle_incomplete
                },
            ),
            contentDescription = when {
                index == currentStep -> "Current Status"
                index < currentStep -> "Status Passed"
                else -> "Upcoming Status"
            },
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
        ) {
            // A missing name shows Unknown, while a missing description below shows empty text.
            Text(
                text = step.name ?: "Unknown",
                color = colorResource(R.color.text),
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
            )
            Text(
                text = step.description.orEmpty(),
                color = colorResource(R.color.text_grey_2),
                fontSize = 12.sp,
            )
        }
    }
    // The gap sits outside the row, so it also follows the last step.
    Spacer(modifier = Modifier.height(20.dp))
}
