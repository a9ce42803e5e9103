/*
 * Compose screens for an account's opportunities. OpportunitiesSection is the entry point. It
 * shows a loading indicator, a full-screen list when uiState.inViewMore is true, or the card
 * overview otherwise. The overview is a Scaffold with a LazyColumn of ExpandableCaseCard. Each
 * card expands into CaseDetails, which draws one SalesforceObjectRow per item and a view-all link.
 * The callbacks pass data upward: a row click sends the item's caseNumber to onOppClicked,
 * view-all sends the card title to onViewMoreClicked, and a first expand sends the title to
 * taggingCallOnExpand. OpportunitiesHeader only ever sets inViewMore back to false.
 */
package opportunities.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents
import app.barchart.ui.PolicyVisibility
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection
import app.viewmodel.AccountOpportunitiesViewModel.AccountOpportunitiesUiState
import com.quarebex.elbevex.R

object OpportunitiesScreens {

    /**
     * Card overview screen. The floating button calls onOppCreation, and each card receives all
     * three item-level callbacks unchanged.
     */
    @Composable
    fun OpportunitiesContent(
        uiState: AccountOpportunitiesUiState,
        onViewMoreClicked: (title: String) -> Unit,
        taggingCallOnExpand: (cardTitle: String) -> Unit,
        onOppClicked: (oppCaseNumber: String) -> Unit,
        onOppCreation: () -> Unit,
        onBack: () -> Unit
    ) {
        // The Scaffold's innerPadding is applied to the Box so the list starts below the app bar
        // rather than under it.
        Scaffold(
            topBar = { AppComponents.AppBar("Account Opportunities", onBack) },
            floatingActionButton = {
                FloatingActionButton(
                    onClick = onOppCreation,
                    containerColor = colorResource(id = R.color.mmo_red),
                    contentColor = Color.White
                ) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
            },
            floatingActionButtonPosition = FabPosition.End,
            containerColor = colorResource(id = R.color.elbeVexBackgroundKhaki)
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                LazyColumn {
                    // No key is given, so each card's saved expanded state follows its position in
                    // listOfSalesForceCards rather than the card itself.
                    items(uiState.listOfSalesForceCards) { card ->
                        ExpandableCaseCard(
                            card = card,
                            onCardClick = onViewMoreClicked,
                            onItemClick = onOppClicked,
                            taggingCallOnExpand = taggingCallOnExpand
                        )
                    }
                }
            }
        }
    }

    /**
     * Full-screen list of uiState.viewMoreList, titled from viewMoreTitle; for example "Open"
     * gives "Open Opportunities". BackHandler is registered only while this composable is in
     * composition, which OpportunitiesSection limits to the time inViewMore is true. Both system
     * back and the app-bar arrow therefore return to the overview by writing false.
     */
    @Composable
    fun OpportunitiesHeader(
        uiState: AccountOpportunitiesUiState,
        onCaseClicked: (String) -> Unit
    ) {
        // System back only clears inViewMore, which makes OpportunitiesSection show the card
        // overview again.
        BackHandler(enabled = true, onBack = { uiState.inViewMore.value = false })
        // The app-bar back arrow leaves view-more as well.
        Scaffold(
            topBar = {
                AppComponents.AppBar(title = uiState.viewMoreTitle.value + " Opportunities", onBack = {
                    uiState.inViewMore.value = false
                })
            },
            containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black)
        ) {
            // The Scaffold content padding keeps the first row clear of the app bar.
            LazyColumn(modifier = Modifier.padding(it)) {
                // Each row hands its caseNumber to onCaseClicked, which OpportunitiesSection wires
                // to onOppClicked.
                items(uiState.viewMoreList) { item ->
                    SalesforceObjectRow(salesforceObject = item, onClick = onCaseClicked)
                }
            }
        }
    }

    /**
     * One collapsible card per TaskSection. When card.count is 0, the card is drawn at 40% alpha
     * and disabled, so it can neither expand nor fire the tagging callback.
     */
    @Composable
    fun ExpandableCaseCard(
        card: TaskSection,
        onCardClick: ((String) -> Unit)? = null,
        onItemClick: ((oppCaseNumber: String) -> Unit)? = null,
        taggingCallOnExpand: (cardTitle: String) -> Unit
    ) {
        // rememberSaveable keeps the expanded or collapsed choice across recreation; a card seen
        // for the first time starts HIDDEN.
        val visibility = rememberSaveable(init = HiddenStateInitializer)
        // The big number and the enabled flag both come from card.count, not from the size of
        // card.items.
        val count = card.count
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (count == 0) .4F else 1.0F),
            onClick = {
                if (visibility.value == PolicyVisibility.HIDDEN) {
                    // The tag fires before the toggle and only from HIDDEN, so opening a card
                    // reports its title and closing it reports nothing. The toggle treats any
                    // value other than VISIBLE as closed and opens it.
                    taggingCallOnExpand(card.title)
                }
                visibility.value =
                    if (visibility.value != PolicyVisibility.VISIBLE) PolicyVisibility.VISIBLE else PolicyVisibility.HIDDEN
            },
            enabled = count != 0,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                disabledContainerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
            )
        ) {
            // The left column holds the count above the title, and the right column holds the
            // arrow.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = count.toString(),
                        color = colorResource(R.color.colorPrimary),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        text = card.title,
                        color = colorResource(R.color.text),
                        fontSize = 24.sp,
                        modifier = Modifier.padding(
                            bottom = 12.dp
                        )
                    )
                }
                // weight(1f) gives the arrow column all remaining width, and End alignment pushes
                // the arrow to the card's right edge.
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .weight(1.0f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // The up arrow shows while the details are visible; otherwise a down arrow
                    // invites expanding.
                    if (visibility.value == PolicyVisibility.VISIBLE) {
                        Image(painterResource(R.drawable.ic_up_arrow), contentDescription = null)
                    } else {
                        Image(painterResource(R.drawable.ic_down_arrow), contentDescription = null)
                    }
                }
            }
            // The details animate in and out with the same visibility state that drives the arrow.
            AnimatedVisibility(visible = visibility.value == PolicyVisibility.VISIBLE) {
                CaseDetails(
                    cases = card,
                    onCardClick = onCardClick,
                    onItemClick = onItemClick
                )
            }
        }
    }

    /** An expanded card's rows, then a link that opens them as the card's full-screen list. */
    @Composable
    fun CaseDetails(
        cases: TaskSection,
        onCardClick: ((String) -> Unit)?,
        onItemClick: ((oppCaseNumber: String) -> Unit)?
    ) {
        Column {
            // Every row shares onItemClick; if that is null, tapping a row does nothing.
            cases.items.forEach { item -> SalesforceObjectRow(salesforceObject = item, onClick = onItemClick) }
            // The view-all link appears only when there is at least one item. It forwards the card
            // title, or does nothing when onCardClick is null.
            if (cases.items.isNotEmpty()) AppComponents.ViewAllButton { onCardClick?.invoke(cases.title) }
        }
    }

    /**
     * Renders one item in three lines: line of business with status, then name with description,
     * then due date. Tapping anywhere on the row passes the item's caseNumber to onClick, if one
     * is given.
     */
    @Composable
    fun SalesforceObjectRow(
        salesforceObject: TaskItem,
        onClick: ((oppCaseNumber: String) -> Unit)?
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
                    shape = RectangleShape
                )
                .clickable { onClick?.invoke(salesforceObject.caseNumber) }
        ) {
            // Copying to a local val lets the null check below smart-cast the value for the when.
            val lineOfBusiness = salesforceObject.lineOfBusiness
            // The line-of-business icon is only shown when the object has one
            if (lineOfBusiness != null) {
                // Only four exact strings have their own icon; any other non-null value, for
                // example "Marine", falls back to the investments icon.
                Icon(
                    painter = painterResource(id =
                        when (lineOfBusiness) {
                            "Life" -> R.drawable.lob_life
                            "Fire" -> R.drawable.lob_fire
                            "Health" -> R.drawable.lob_health
                            "Auto" -> R.drawable.lob_auto
                            else -> R.drawable.lob_investments
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                    tint = colorResource(R.color.text)
                )
            }
            // The start inset depends on label, not on whether the icon is shown: 10dp when label
            // is non-empty, 16dp otherwise.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f, fill = true)
                    .padding(start = if (salesforceObject.label.isNotEmpty()) 10.dp else 16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A null line of business shows as empty text, which keeps the status on the
                    // right edge.
                    Text(
                        text = lineOfBusiness ?: "",
                        modifier = Modifier
                            .weight(1.0f)
                            .padding()
                            .align(Alignment.CenterVertically),
                        color = colorResource(R.color.text)
                    )
                    // Only the exact string "New" is drawn green and bold; "new" or any other
                    // status uses the normal text colour and weight.
                    Text(
                        text = salesforceObject.status,
                        color = colorResource(id = if (salesforceObject.status != "New") R.color.text else R.color.mmo_green),
                        fontWeight = if (salesforceObject.status == "New") FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The name takes the spare width so the description stays right-aligned.
                    Text(
                        text = salesforceObject.name,
                        modifier = Modifier.weight(1.0f),
                        color = colorResource(id = R.color.text_grey_2)
                    )
                    Text(
                        text = salesforceObject.description,
                        color = colorResource(id = R.color.text_grey_2),
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // dueDate is shown exactly as the string on the item; nothing is formatted
                    // here.
                    Text(
                        text = salesforceObject.dueDate,
                        modifier = Modifier.weight(1.0f),
                        color = colorResource(id = R.color.text_grey_2)
                    )
                }
                // The spacer separates consecutive rows, since the rows have no dividers.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }

    /**
     * Chooses which screen to show from uiState. The same callbacks are passed down to whichever
     * screen is displayed.
     */
    @Composable
    fun OpportunitiesSection(
        uiState: AccountOpportunitiesUiState,
        onViewMoreClicked: (title: String) -> Unit,
        taggingCallOnExpand: (cardTitle: String) -> Unit,
        onOppClicked: (oppCaseNumber: String) -> Unit,
        onOppCreation: () -> Unit,
        onBack: () -> Unit
    ) {

        // Loading takes precedence, so neither the list nor the cards render until loading is
        // false, whatever inViewMore holds.
        if (uiState.loading) {
            AppComponents.LoadingIndicator("Loading Opportunities", Modifier.fillMaxSize())
        } else {
            // Reading inViewMore.value here subscribes this composable to it, so
            // OpportunitiesHeader writing false recomposes back to the overview.
            if (uiState.inViewMore.value) {
                OpportunitiesHeader(uiState, onOppClicked)
            } else {
                OpportunitiesContent(
                    uiState,
                    onViewMoreClicked,
                    taggingCallOnExpand,
                    onOppClicked,
                    onOppCreation,
                    onBack
                )
            }
        }
    }
}
