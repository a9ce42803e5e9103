/*
 * Builds the rental provider screen: a Scaffold with a top bar that has a back button, and a body
 * listing five multi-line section items made from uiState fields. The address and phone rows use
 * red 16sp text and carry click actions that pass their string resource id to onItemClick, so the
 * caller can tell which row was tapped. The other rows set only a grey text color and have no
 * click action. RentalSections lays the items out in a scrolling column and sends each one through
 * RentalItemByType.
 */
package app.rental

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import app.barchart.ui.AppComponents.TopBar
import app.rental.ui.RentalProviderUiState
import sections.SectionItem

/**
 * onItemClick receives a string resource id naming the tapped row, either address or phone number,
 * and onBackPress is wired to the top bar's back button.
 */
@Composable
fun RentalProviderScreen(
    uiState: RentalProviderUiState,
    onItemClick: (Int) -> Unit,
    onBackPress: () -> Unit,
) {
    // The Scaffold's inner paddingValues are applied to the body Box, so the content starts below
    // the top bar and does not sit under it.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.rental_provider),
                onBack = onBackPress,
            )
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The list is rebuilt on every recomposition, and each uiState field becomes a
            // one-element info list. The click actions are remembered with onItemClick as the key,
            // so the same action object is kept until the callback itself changes.
            val items = listOf(
                SectionItem(
                    type = SectionItem.ItemType.ITEM_WITH_MULTI_LINE,
                    titleText = stringResource(id = R.string.rental_provider),
                    textColor = colorResource(id = R.color.text_light_grey_1),
                    infoTextList = listOf(uiState.name),
                ),
                SectionItem(
                    type = SectionItem.ItemType.ITEM_WITH_MULTI_LINE,
                    titleText = stringResource(
                        id = R.string.address
                    ),
                    infoTextList = listOf(uiState.address),
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.mmo_red),
                    ),
                    onClick = remember(onItemClick) { AddressClickAction(onItemClick) },
                ),
                SectionItem(
                    type = SectionItem.ItemType.ITEM_WITH_MULTI_LINE,
                    titleText = stringResource(
                        id = R.string.phone_number_not_required
                    ),
                    infoTextList = listOf(uiState.pNumber),
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.mmo_red),
                    ),
                    onClick = remember(onItemClick) { PhoneClickAction(onItemClick) },
                ),
                SectionItem(
                    type = SectionItem.ItemType.ITEM_WITH_MULTI_LINE,
                    titleText = stringResource(
                        id = R.string.rental_status
                    ),
                    textColor = colorResource(id = R.color.text_light_grey_1),
                    infoTextList = listOf(uiState.rentalStatus),
                ),
                SectionItem(
                    type = SectionItem.ItemType.ITEM_WITH_MULTI_LINE,
                    titleText = stringResource(
                        id = R.string.rental_hours
                    ),
                    textColor = colorResource(id = R.color.text_light_grey_1),
                    infoTextList = listOf(uiState.hoursList),
                ),
            )
            // Each row's look is decided by its item type inside RentalItemByType, not here.
            RentalSections(sectionItems = items)
        }
    }
}

/**
 * Shows the given items in order, one under another.
 */
@Composable
fun RentalSections(sectionItems: List<SectionItem<String>>) {
    // Every item is composed at once, not lazily, and verticalScroll lets rows that go past the
    // screen height be scrolled into view.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Items whose type ordinal is not 0 or 1 still go through here but produce no UI.
        sectionItems.forEach { item ->
            RentalItemByType(item = item)
        }
    }
}
