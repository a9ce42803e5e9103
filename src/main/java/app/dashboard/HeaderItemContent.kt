/*
 * Renders the dashboard header row: a time-based greeting and the user's first name on the left,
 * and a logo with the current agent's name on the right. The first name is read from
 * SessionManager.mIndexTO and the agent from uiState. Tapping anywhere in the right column runs
 * CheckBookOfBusinessAction through ClickableModifierFactory.
 */
package app.dashboard

import androidx.compose.foundation.Image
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
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.office.theme.AppTypography

import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.DisplayUtils

import dashboard.DashboardViewModel
import dashboard.DashboardViewModel.DashboardUiState

class HeaderItemContent(
    private val viewModel: DashboardViewModel,
    private val uiState: DashboardUiState
) {
    @Composable
    fun Content() {
        Spacer(Modifier.height(10.dp))
        // Row: greeting column on the left, clickable logo column on the right
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column {
                Text(DisplayUtils.getGreeting(), color = colorResource(R.color.text), style = AppTypography.greetingStyle)
                // When mIndexTO or its userFirstName is null, this shows empty text that still
                // takes a line.
                Text(
                    SessionManager.mIndexTO?.userFirstName ?: "",
                    color = colorResource(R.color.text),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // The Row measures the greeting column first, so fillMaxWidth here takes only the
            // width left over. The logo is therefore centered in that remaining space, not pinned
            // to the right edge. composed gives each element its own remembered interaction
            // source.
            Column(
                modifier = Modifier.fillMaxWidth().composed { ClickableModifierFactory(viewModel)(this) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.sf_logo),
                    contentDescription = stringResource(R.string.sf_logo_content_des)
                )
                // A null currentAgent leaves the name under the logo blank.
                Text(uiState.currentAgent?.name ?: "", color = colorResource(R.color.text))
            }
        }
    }
}
