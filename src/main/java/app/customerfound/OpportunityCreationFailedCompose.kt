/*
 * Shows a full-screen error after an opportunity could not be created, with a retry button and,
 * optionally, a button to continue to the account. The caller owns all navigation: retry, continue
 * and cancel arrive as callbacks, and the screen only adds analytics before forwarding them. A
 * screen view for id 1195 is logged once when the screen enters composition, and a retry tap logs
 * action 9032 on that screen before calling onOppRecreationClicked. Whether onContinue is null
 * decides both whether the continue button appears and whether system back cancels.
 */
package app.customerfound

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents

/**
 * onContinue defaults to null, so callers that omit it get a screen without the continue button,
 * and a back press there calls onCancel.
 */
@Composable
fun OpportunityCreationFailed(
    analyticsHelper: ScreenViewTracker,
    onOppRecreationClicked: () -> Unit,
    onContinue: (() -> Unit)? = null,
    onCancel: () -> Unit
) {
    // Back is always intercepted; it only cancels when there is no account to continue to
    BackHandler {
        // With a non-null onContinue the back press is still consumed but does nothing, so the
        // user must pick an on-screen action.
        if (onContinue == null) {
            onCancel()
        }
    }

    // Keyed on the constant true, the effect runs once when the screen enters composition and is
    // not restarted on recomposition, so the view is logged once per visit.
    LaunchedEffect(true) {
        analyticsHelper.trackScreenViewById(1195, null)
    }

    // The close icon in the top bar always calls onCancel, even when onContinue is set, unlike the
    // back handler above.
    Scaffold(
        topBar = {
            AppComponents.CloseableTopBar(
                title = "Opportunity Creation",
                onNavigationIconClick = onCancel
            )
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
        content = { paddingValues ->
            Column(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // The outer SpaceBetween arrangement places this message block first and the
                // optional continue block last.
                Column(
                    modifier = Modifier.Companion.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon is decorative, with a null contentDescription; the texts below
                    // carry the message for accessibility.
                    Icon(
                        painter = painterResource(id = R.drawable.alert_error),
                        contentDescription = null,
                        modifier = Modifier.size(60.dp),
                        tint = Color.Red
                    )

                    Spacer(Modifier.Companion.height(20.dp))

                    Text(
                        text = stringResource(id = R.string.the_opportunity_was_unable_to_be_created),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.text),
                        fontSize = 24.sp
                    )

                    Spacer(modifier = Modifier.Companion.height(16.dp))

                    Text(
                        text = stringResource(id = R.string.please_tap_the_button_to_retry),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.text),
                    )

                    Spacer(modifier = Modifier.Companion.height(84.dp))

                    // The tap is logged as action 9032 on screen 1195 before the caller's retry
                    // callback runs.
                    AppComponents.PrimaryButton(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        text = stringResource(R.string.retry_opportunity_creation),
                        onClick = {
                            analyticsHelper.trackAction(1195, 9032, null)
                            onOppRecreationClicked()
                        }
                    )
                }

                // Shown only when a continue callback exists; the trailing spacer keeps the button
                // 16dp above the end of the scrolling content.
                if (onContinue != null) {
                    Column {
                        AppComponents.TextButton(
                            text = stringResource(R.string.continue_to_account),
                            modifier = Modifier.Companion.fillMaxWidth(),
                            onClick = onContinue
                        )
                        Spacer(Modifier.Companion.height(16.dp))
                    }
                }

            }
        }
    )
}
