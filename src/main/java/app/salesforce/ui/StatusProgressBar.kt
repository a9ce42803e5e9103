/*
 * Draws a horizontally scrolling row of status steps and marks the one whose text equals label as
 * current. StatusProgressBar walks the status string resources in order, turns each into a
 * ListUtils state and places a connector before every step except the first. TaskStatusItem draws
 * each step as an icon above a centred title. The steps' states depend on a flag carried from one
 * step to the next within a single pass.
 */
package app.salesforce.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

// region Status Progress Bar

@Composable
fun StatusProgressBar(
    label: String?,
    listOfStatuses: List<Int>,
    isEnabled: Boolean = true,
) {
    // This is a plain local rather than remembered state: it starts false on every composition and
    // only carries the match forward through the loop below.
    var statusFound = false

    BoxWithConstraints {
        // Each connector's width is maxWidth / step count - 40.dp. For example, 400.dp and 4 steps
        // give 100 - 40 = 60.dp.
        val maxWidth = maxWidth

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Center,
        ) {
            listOfStatuses.forEachIndexed { index, status ->
                val found = stringResource(status).replace("\n", " ") == label
                // Statuses before the current one are completed, the ones after it are not started
                val currentStatus = when {
                    found -> {
                        statusFound = true
                        // With steps [A, B, C], label B gives COMPLETED, IN_PROGRESS, NOT_STARTED,
                        // and label C gives all COMPLETED. If no step matches, every step stays
                        // COMPLETED.
                        if (index == listOfStatuses.lastIndex) ListUtils.COMPLETED else ListUtils.IN_PROGRESS
                    }
                    statusFound -> ListUtils.NOT_STARTED
                    else -> ListUtils.COMPLETED
                }
                // Connector line between this status and the previous one (if not first)
                if (index != 0) {
                    // Progress is fixed at 1f, so the line is solid and only its colour carries
                    // meaning: the state of the step it leads to, or grey when disabled.
                    LinearProgressIndicator(
                        progress = { 1f },
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .width(maxWidth / listOfStatuses.size - 40.dp),
                        color = colorResource(if (isEnabled) currentStatus.colorRes else R.color.text_grey_1),
                    )
                }
                // The title keeps its raw newlines; only the comparison above replaces them with
                // spaces.
                TaskStatusItem(title = stringResource(status), status = currentStatus, isEnabled = isEnabled)
            }
        }
    }
}

@Composable
fun TaskStatusItem(
    modifier: Modifier = Modifier,
    title: String,
    status: ListUtils = ListUtils.NOT_STARTED,
    isEnabled: Boolean = true,
) {
    Row(modifier = modifier) {
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Color.Unspecified leaves the drawable's own colours untouched.
            Icon(
                painter = painterResource(status.icon),
                contentDescription = status.name,
                modifier = Modifier.padding(horizontal = 20.dp),
                tint = if (isEnabled) Color.Unspecified else colorResource(R.color.text_grey_1),
            )
            // fillMaxWidth inside an IntrinsicSize.Max column stretches the text to the wider of
            // the icon and the title, so it centres under the icon.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.text),
                fontSize = 14.sp,
                fontWeight = if (status == ListUtils.IN_PROGRESS) FontWeight.SemiBold else FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}
// endregion
