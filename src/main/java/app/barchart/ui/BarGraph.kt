package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

/**
 * One bar of a report's bar graph: its length as a share of the longest bar (0 to 1), the value
 * written at its end and the title written above it.
 */
data class BarGraphDataItem(
    val percentage: Float,
    val value: String,
    val titleOfBar: String,
)

/**
 * Draws one titled bar per item, in list order. Bars take the section colours in turn; with no
 * colours they are drawn in the app's red.
 */
@Composable
fun drawBarGraph(
    listOfBarGraphDataItem: List<BarGraphDataItem>,
    listOfSectionBackgroundColor: List<Color>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        listOfBarGraphDataItem.forEachIndexed { index, item ->
            val barColor = listOfSectionBackgroundColor.takeIf { it.isNotEmpty() }
                ?.let { it[index % it.size] }
                ?: colorResource(R.color.mmo_red)
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(text = item.titleOfBar, color = colorResource(R.color.text), fontSize = 14.sp)
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(item.percentage.coerceIn(0f, 1f))
                                .height(16.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(barColor),
                        )
                    }
                    Text(
                        text = item.value,
                        modifier = Modifier.padding(start = 8.dp),
                        color = colorResource(R.color.text),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/** The same graph, for a list of bars. */
@JvmName("drawBarGraphOf")
@Composable
fun List<BarGraphDataItem>.drawBarGraph(listOfSectionBackgroundColor: List<Color>) =
    drawBarGraph(this, listOfSectionBackgroundColor)
