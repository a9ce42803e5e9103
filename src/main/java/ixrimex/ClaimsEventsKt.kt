/*
 * Shows a claim's progress events as a two-column table of date and milestone, with a fixed header
 * above a scrolling list. EventsScreen builds the scaffold, top bar and header, then hands each
 * event to EventRow. EventRow works out the date text itself, trying two month-name patterns
 * before falling back to the raw value.
 */
package ixrimex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents.TopBar
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amsclaims.progress.ClaimsProgressTO
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun EventsScreen(events: List<ClaimsProgressTO.PayloadTO.Event>, onBackPressed: () -> Unit) {
    // System back presses call the same callback as the top bar's back action, so both exits
    // behave alike.
    BackHandler(enabled = true) { onBackPressed() }
    Scaffold(
        topBar = {
            TopBar("All Events", onBackPressed)
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
    ) {
        // Applying the scaffold's inner padding first keeps the table from being drawn under the
        // top bar.
        Column(
            modifier = Modifier.padding(it).fillMaxSize().padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.padding(start = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 30% width here matches the date cell in EventRow, so the header lines up
                // with the row columns.
                Text(
                    text = "Date",
                    modifier = Modifier.fillMaxWidth(0.3f),
                    color = colorResource(id = R.color.text),
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = "Milestone",
                    color = colorResource(id = R.color.text),
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1f),
                thickness = 2.dp,
                color = colorResource(id = R.color.div)
            )
            // Only the rows scroll; the header and divider above stay fixed.
            LazyColumn {
                items(events) { event ->
                    EventRow(event = event)
                }
            }
        }
    }
}

@Composable
fun EventRow(event: ClaimsProgressTO.PayloadTO.Event) {
    // Reformat displayDate to MM/dd/yy, keeping the raw value if it can't be parsed
    val formattedDate =
        try {
            // Month names are parsed in the default locale, and "dd" needs two day digits. For
            // example, "March 05, 2024" becomes "03/05/24", while "March 5, 2024" fails here and
            // is handled by the next pattern.
            val inputFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
            val date = LocalDate.parse(event.displayDate, inputFormatter)
            date.format(DateTimeFormatter.ofPattern("MM/dd/yy"))
        } catch (e: Exception) {
            // Try alternate format with single digit day
            try {
                val inputFormatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
                val date = LocalDate.parse(event.displayDate, inputFormatter)
                date.format(DateTimeFormatter.ofPattern("MM/dd/yy"))
            } catch (e: Exception) {
                // A null displayDate makes both parses throw, so it ends up as an empty string
                // here.
                event.displayDate ?: ""
            }
        }

    Row(
        modifier = Modifier.fillMaxWidth(1f).padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = formattedDate,
            modifier = Modifier.fillMaxWidth(0.3f),
            color = colorResource(id = R.color.text),
            fontSize = 14.sp
        )
        // The milestone cell takes the rest of the row after the 30% date cell.
        Text(
            text = event.description ?: "",
            modifier = Modifier.fillMaxWidth(1f),
            color = colorResource(id = R.color.text),
            fontSize = 14.sp
        )
    }
}
