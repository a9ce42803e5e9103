/*
 * Builds the More tab as a scrollable menu of navigation rows, plus a Help & Support screen. The
 * menu keeps a saved demo-mode flag, and the demo dialog shows whenever that flag is true.
 * DemoModeToggle wraps the events and production manager actions and is given the same flag state
 * as the dialog. The other rows either navigate through the NavController or run the caller's
 * lambdas.
 */
package app.more.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.barchart.ui.AppComponents
import app.barchart.ui.DemoDialogs
import app.barchart.ui.NavigationRow
import app.navigation.more.MoreDestinations
import app.navigation.more.OpenAboutAction
import app.navigation.more.OpenAppFeedbackAction
import app.navigation.more.OpenEnvSelectorAction
import app.navigation.more.OpenHelpSupportAction
import app.navigation.more.OpenProductionManagerAction
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter
import destinations.EventKind

/** The More tab's screens. */
object MoreMenuScreens {
    /**
     * The menu: the index's external tools, then the More routes. Events and the production manager
     * are not offered in demo mode (DemoModeToggle shows the demo dialog instead).
     */
    @Composable
    fun showMoreMenu(
        navigator: NavController,
        onAgencyHub: () -> Unit,
        onBusinessManagement: () -> Unit,
    ) {
        // DemoModeStateFactory is the initializer for rememberSaveable, so the flag survives
        // recreation. While the flag is true, the dialog is composed again on every recomposition.
        val demoModeState = rememberSaveable(init = DemoModeStateFactory)
        if (demoModeState.value) {
            DemoDialogs.showDemoModeDialog(state = demoModeState)
        }
        // The Scaffold's padding is applied before the 16 dp side padding and the scroll modifier,
        // so the rows start below the top bar and scroll when they are taller than the screen.
        Scaffold(
            topBar = { AppComponents.TopBar(title = stringResource(R.string.more_tab_title)) },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
        ) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState())
            ) {
                // These two rows only invoke the caller's lambdas; the destination is decided by
                // the caller.
                NavigationRow("Agency Hub", onAgencyHub)
                NavigationRow("Business Management", onBusinessManagement)
                // The events destination is reached through the routeWithArgs pattern of
                // EventKind.EVENTS_LIST, with no values filled in.
                NavigationRow(stringResource(R.string.agent_events_list_page_title), DemoModeToggle(demoModeState) { navigator.navigate(EventKind.EVENTS_LIST.routeWithArgs) })
                // Both guarded rows receive the same demoModeState instance that the dialog above
                // reads.
                NavigationRow(stringResource(R.string.production_manager), DemoModeToggle(demoModeState, OpenProductionManagerAction(navigator)))
                NavigationRow(stringResource(R.string.feedback_title), OpenAppFeedbackAction(navigator))
                NavigationRow("Help & Support", OpenHelpSupportAction(navigator))
                NavigationRow("About", OpenAboutAction(navigator))
                NavigationRow("Environment", OpenEnvSelectorAction(navigator))
                // This Column exists only to attach OpenSourceLicensesSemantics to the licenses
                // row.
                Column(Modifier.semantics(properties = OpenSourceLicensesSemantics)) {
                    NavigationRow(stringResource(R.string.open_source_license_title)) {
                        navigator.navigate(MoreDestinations.openSourceDestination.routeWithArgs)
                    }
                }
            }
        }
    }

    /** Help & Support: e-mail the support team or call support, as the feedback screen offers. */
    @Composable
    fun showHelpSupport(onBack: () -> Unit) {
        // Read once here, so both rows' lambdas pass the same Context to NameFormatter.
        val context = LocalContext.current
        // The back arrow runs InvokeOnBack built around onBack. Unlike the menu, this screen does
        // not scroll.
        Scaffold(
            topBar = { AppComponents.TopBar(title = "Help & Support", onBack = InvokeOnBack(onBack)) },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
                NavigationRow(stringResource(R.string.feedback_text_2)) { NameFormatter.sendEmail(context) }
                // The number comes from the support_phone_number resource and is read at tap time,
                // inside the lambda.
                NavigationRow(stringResource(R.string.feedback_text_4)) {
                    NameFormatter.callPhoneNumber(context, context.getString(R.string.support_phone_number))
                }
            }
        }
    }
}
