/*
 * Draws a Compose screen of hot prospects. It shows a header with the new count and the age of the
 * oldest prospect, then a scrolling list of prospect rows, or three animated placeholder cards
 * while loading. ZenvaRiaScreen reads the items from viewModel.zenvaRia.value and turns each
 * createdDate into an elapsed-time label. It hands that label and the other item fields to
 * ProspectCard, whose click calls openDetails with the item id. The newCount parameter, not the
 * list size, decides whether the empty message or the list is shown.
 */
package app.zenvaria

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.shimmerLoadingAnimation
import app.viewmodel.ZenvaRiaViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The caller supplies isLoading, oldestProspect and newCount apart from the view model.
 * oldestProspect is printed as given with " ago" after it, so it must already be a duration phrase
 * such as "2 days".
 */
@Composable
fun ZenvaRiaScreen(
    viewModel: ZenvaRiaViewModel,
    isLoading: Boolean,
    oldestProspect: String,
    newCount: Int,
    openDetails: (String) -> Unit,
    onBackPressed: () -> Unit
) {
    Scaffold(
        topBar = { TopBar("Hot Prospects", onBackPressed) }
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .background(colorResource(id = R.color.elbeVexBackgroundKhaki))
                .fillMaxSize()
        ) {
            val infoInsetPadding = 16.dp
            // When newCount is 0 only the no-data message is drawn, even if the view model still
            // holds items.
            if (newCount == 0) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.hot_prospects_no_data),
                        modifier = Modifier
                            .padding(bottom = 12.dp),
                        color = colorResource(id = R.color.text),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack))
                ) {
                    Text(
                        text = newCount.toString(),
                        modifier = Modifier.padding(
                            horizontal = infoInsetPadding
                        ),
                        color = colorResource(id = R.color.dark_red),
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "New hot prospects",
                        modifier = Modifier.padding(
                            horizontal = infoInsetPadding,
                            vertical = 8.dp
                        ),
                        color = colorResource(id = R.color.text),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "Oldest prospect: $oldestProspect ago",
                        modifier = Modifier
                            .padding(
                                horizontal = infoInsetPadding
                            ),
                        color = colorResource(id = R.color.text),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // A Spacer has no content, so padding of 24dp on every side gives it 48dp of
                    // height under the header text.
                    Spacer(modifier = Modifier.padding(24.dp))
                }
                // By the same padding rule this adds a 16dp gap between the header block and the
                // list block.
                Spacer(modifier = Modifier.padding(8.dp))
                Column(
                    modifier = Modifier
                        .background(colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack))
                        .padding(
                            start = infoInsetPadding,
                            top = infoInsetPadding,
                            end = infoInsetPadding
                        )
                        .verticalScroll(rememberScrollState())
                ) {
                    // While isLoading is true, the three LoadingCard placeholders take the place
                    // of the real rows. The header above is still drawn from newCount and
                    // oldestProspect.
                    if (isLoading) {
                        repeat(3) {
                            LoadingCard()
                        }
                    } else {
                        // If zenvaRia.value or its newZenvaRia list is null, the loop is skipped
                        // and the scroll area holds only the bottom spacer.
                        viewModel.zenvaRia.value?.newZenvaRia?.forEachIndexed { index, it ->
                            val timeString = it.createdDate ?: ""
                            val timeZone = TimeZone.getTimeZone("GMT")
                            // The timestamp is read as UTC. Replacing "T" with a space and
                            // dropping "Z" turns an ISO-8601 UTC string into this pattern.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                            sdf.timeZone = timeZone
                            // The ParsePosition overload returns null instead of throwing on bad
                            // input. It stops at the seconds field, so trailing fractional seconds
                            // are ignored.
                            val sqlDate =
                                sdf.parse(
                                    timeString.replace("T", " ", false).replace("Z", "", false),
                                    ParsePosition(0)
                                )
                            // dateFuture starts at the current time and takes the parsed instant
                            // only when parsing worked. It is then moved forward step by step so
                            // each unit is measured from what remains.
                            val dateFuture = Calendar.getInstance()
                            sqlDate?.let { dateFuture.time = it }
                            val dateNow = Calendar.getInstance()

                            // Whole days since creation, then the remaining hours and minutes
                            val formattedTime = if (sqlDate != null) {
                                // Whole days come first. dateFuture is advanced by that many days
                                // so the hour count covers only the rest. Example: created 2 days
                                // 3 hours 10 minutes ago gives days 2, then hours 3, then minutes
                                // 10.
                                val elapsedDaysApart =
                                    Days.daysBetween(DateTime(dateFuture), DateTime(dateNow)).days
                                dateFuture.add(Calendar.DATE, elapsedDaysApart)
                                val elapsedHoursApart =
                                    Hours.hoursBetween(DateTime(dateFuture), DateTime(dateNow)).hours
                                // Calendar.HOUR with add moves the time by whole hours, so the
                                // minute count that follows covers only what is left after days
                                // and hours.
                                dateFuture.add(Calendar.HOUR, elapsedHoursApart)
                                val elapsedMinutesApart =
                                    Minutes.minutesBetween(DateTime(dateFuture), DateTime(dateNow)).minutes

                                // The branches are checked from largest unit down, and only the
                                // largest non-zero unit is shown. Example: 2 days 3 hours gives "2
                                // days", and 0 days 3 hours 10 minutes gives "3 hrs 10 mins".
                                when {
                                    // The "7+" cap applies from 8 whole days; exactly 7 days still
                                    // falls to the next branch and shows "7 days".
                                    elapsedDaysApart > 7 -> {
                                        "7+ days"
                                    }

                                    elapsedDaysApart > 1 -> {
                                        "$elapsedDaysApart days"
                                    }

                                    // Exactly one whole day shows the singular "1 day".
                                    elapsedDaysApart > 0 -> {
                                        "$elapsedDaysApart day"
                                    }

                                    elapsedHoursApart > 0 -> {
                                        // The minute unit is plural only above 1. So 3 hours 1
                                        // minute shows "3 hrs 1 min" and 3 hours 0 minutes shows
                                        // "3 hrs 0 min".
                                        if (elapsedMinutesApart > 1) {
                                            "$elapsedHoursApart hrs $elapsedMinutesApart mins"
                                        } else {
                                            "$elapsedHoursApart hrs $elapsedMinutesApart min"
                                        }
                                    }

                                    else -> {
                                        // Anything under two minutes shows "1 min", including 0
                                        // minutes. A createdDate slightly ahead of the device
                                        // clock also lands here, because all three counts are then
                                        // zero or negative.
                                        if (elapsedMinutesApart > 1) {
                                            "$elapsedMinutesApart mins"
                                        } else {
                                            "1 min"
                                        }
                                    }
                                }
                            } else {
                                ""
                            }
                            // Null item fields become empty strings. The click lambda captures
                            // this item's id, so an item without an id still calls openDetails,
                            // passing "".
                            ProspectCard(
                                time = formattedTime,
                                type = it.lob.orEmpty(),
                                name = it.account?.name.orEmpty(),
                                quoteType = it.marketingSource.orEmpty(),
                                id = it.id.orEmpty()
                            ) { openDetails(it.id.orEmpty()) }
                            // The divider is drawn between rows only; comparing against lastIndex
                            // leaves none under the final row.
                            if (viewModel.zenvaRia.value?.newZenvaRia?.lastIndex != index) {
                                HorizontalDivider(color = Color.LightGray)
                            }
                        }
                    }
                    // A fixed bottom gap so the last row does not sit flush against the scroll
                    // area's end.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }

}

/**
 * Shows one prospect as four stacked lines of text, with a chevron image on the right, and the
 * whole column is clickable. time always gets " ago" appended, so a row whose date failed to parse
 * shows just " ago".
 */
@Composable
fun ProspectCard(
    time: String,
    type: String,
    name: String,
    quoteType: String,
    id: String,
    onItemClicked: () -> Unit// interface for user click
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack))
            .clickable(
                onClick = onItemClicked
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 9 and 1 split the row width: the text column gets nine tenths and the
            // chevron column one tenth.
            Column(
                modifier = Modifier.weight(9f)
            ) {
                Text(
                    text = "$time ago",
                    modifier = Modifier
                        .padding(top = 12.dp),
                    color = colorResource(id = R.color.text),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = type,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = colorResource(id = R.color.text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The raw account name is passed through NameFormatter.formatName before display.
                // The other text lines are shown unchanged.
                Text(
                    text = NameFormatter.formatName(name),
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = colorResource(id = R.color.text_grey),
                    fontSize = 13.sp
                )
                Text(
                    text = quoteType,
                    modifier = Modifier
                        .padding(
                            top = 4.dp,
                            bottom = 8.dp
                        ),
                    color = colorResource(id = R.color.text_grey),
                    fontSize = 13.sp
                )
            }
            // The 40dp top padding pushes the chevron down so it sits beside the middle of the
            // text lines rather than at the top.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 40.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.right_carrot),
                        contentDescription = stringResource(id = R.string.right_carrot),
                        modifier = Modifier
                            .height(28.dp)
                            .width(28.dp)
                    )
                }
            }
        }
    }
}

/**
 * Draws a placeholder card shaped like a prospect row: a short 99dp bar, then three full-width
 * bars with 4dp gaps, and a divider at the bottom. All bars share one animated color.
 */
@Composable
fun LoadingCard() {
    // Each LoadingCard creates its own transition, so every placeholder animates independently of
    // the screen's state.
    val reverseInfiniteTransition = rememberInfiniteTransition(
        label = "loading"
    )
    // Reverse mode runs white to light gray over 1000ms and then back over the same time, a full
    // pulse every 2 seconds, with linear easing.
    val reverseColor by reverseInfiniteTransition.animateColor(
        label = "loading",
        initialValue = Color.White,
        targetValue = Color.LightGray,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    Card(
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack)
        ),
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack))
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The bar's color comes from the lambda passed to shimmerLoadingAnimation, which
            // applies reverseColor as the background. The bar has no content, so its size comes
            // only from width and height.
            Row(
                modifier = Modifier
                    .width(99.dp)
                    .height(20.dp)
                    .shimmerLoadingAnimation(
                        isLoadingFinished = true
                    ) { background(reverseColor) },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {}
            Spacer(modifier = Modifier.height(16.dp))
            // Three full-width bars stand in for the type, name and source lines of a real
            // ProspectCard.
            repeat(3) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .shimmerLoadingAnimation(
                            isLoadingFinished = true
                        ) { background(reverseColor) },
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {}
                Spacer(modifier = Modifier.height(4.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The bottom divider separates stacked placeholders the way HorizontalDivider
            // separates real rows.
            HorizontalDivider()
        }
    }
}
