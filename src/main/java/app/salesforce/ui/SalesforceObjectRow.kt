/*
 * Draws one TaskItem as a full-width tappable row. The label picks a priority icon, and that icon
 * is dropped for an empty label or "None". The person and date go on the first line, and the
 * subject and status on the second. The left text padding changes with the icon, so the text lines
 * up either way. A tap passes the item's caseNumber to onClick.
 */
package app.salesforce.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

/**
 * One row of a work-item list: priority icon, person and date, then subject and status. A tap
 * hands the item's id to onClick.
 */
@Composable
fun SalesforceObjectRow(
    salesforceObject: TaskItem,
    onClick: ((String) -> Unit)?
) {
    // The whole row is clickable even when onClick is null; in that case a tap does nothing. The
    // id passed on is caseNumber.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
            .clickable { onClick?.invoke(salesforceObject.caseNumber) },
    ) {
        val priority = salesforceObject.label
        // Matching is exact and case-sensitive, so "high" gets the low icon. Only the "None" test
        // elsewhere ignores case.
        val iconRes = when (priority) {
            "High" -> R.drawable.ic_task_priority_high
            "Medium" -> R.drawable.ic_task_priority_medium
            else -> R.drawable.ic_task_priority_low
        }
        // The icon is hidden for an empty priority or "None" in any case. Any other unrecognised
        // value gets the low-priority icon.
        if (priority.isNotEmpty() && !priority.equals("None", ignoreCase = true)) {
            // The raw label doubles as the icon's content description.
            Image(
                painter = painterResource(iconRes),
                contentDescription = salesforceObject.label,
                modifier = Modifier.padding(start = 16.dp),
            )
        }

        // The column takes the width left after the icon. Its start padding is 10dp after an icon
        // and 16dp without one, matching the icon's own 16dp start padding; this test repeats the
        // icon's test, so the two must change together.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = if (priority.isNotEmpty() && !priority.equals("None", ignoreCase = true)) 10.dp else 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The name takes the rest of the first line through weight, so the date keeps its
                // natural width at the right edge.
                Text(
                    text = salesforceObject.name,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    color = colorResource(R.color.text),
                )
                Text(
                    text = salesforceObject.dueDate,
                    modifier = Modifier.padding(end = 16.dp),
                    color = colorResource(R.color.text),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The second line uses the grey text colour. The description is weighted the same
                // way, so the status stays at the right edge.
                Text(
                    text = salesforceObject.description,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.text_grey_2),
                )
                Text(
                    text = salesforceObject.status,
                    modifier = Modifier.padding(end = 16.dp),
                    color = colorResource(R.color.text_grey_2),
                )
            }
            // Only a 12dp bottom gap separates one row from the next; the row has no top padding.
            Spacer(Modifier.height(12.dp))
        }
    }
}
