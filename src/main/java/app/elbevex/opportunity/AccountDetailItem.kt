/*
 * Renders one titled detail as a lazy-list row, with its layout chosen by the section name in the
 * shared CollapsableSection. In the associated-account section the row is a tappable box showing
 * title and subtitle, and a tap runs AccountRowClickAction, which requests page 0. Other sections
 * hand the pair to AppComponents.DetailText. The scope parameter is never read.
 */
package app.elbevex.opportunity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents
import app.model.TitledText
import com.quarebex.elbevex.R

class AccountDetailItem(
    private val details: List<TitledText>,
    private val state: CollapsableSection
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within details, or the list lookup throws.
        val detail = details[index]

        // The section is compared with a localized resource string, so it must match the current
        // locale's text exactly.
        if (state.section == stringResource(R.string.associated_account)) {
            Box(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                        shape = RectangleShape
                    )
                    .clickable(onClick = AccountRowClickAction(state))
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = detail.title,
                        color = colorResource(R.color.text),
                        fontSize = 16.sp
                    )
                    // A null subtitle shows the fixed text "Not applicable" instead of an empty
                    // line.
                    Text(
                        text = detail.subtitle ?: "Not applicable",
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = colorResource(R.color.text_light_grey_1),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        } else {
            // A row with an empty title emits nothing, but a blank title made of spaces still
            // renders.
            if (detail.title.isNotEmpty()) {
                AppComponents.DetailText(text1 = detail.title, text2 = detail.subtitle, 3)
            }
        }
    }
}
