package app.more.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import app.barchart.ui.AppComponents.Button
import app.barchart.ui.DropdownField
import app.barchart.ui.AppComponents.LoadingIndicator
import app.viewmodel.EnvironmentSelectorViewModel.EnvSelectorUiState

/**
 * Composable screen that allows users to select an environment.
 *
 * This screen displays a dropdown with the available environments and a button
 * to confirm the selection. Confirming stores the selected index URL in the
 * SessionManager and invokes [onEnvChange]; once the new index is available,
 * [onBackPressed] is invoked.
 *
 * @param uiState The current state of this screen.
 * @param onBackPressed Callback to be invoked when the user triggers a navigation backward.
 * @param onEnvChange Callback to be invoked after the selected environment has been stored.
 */
@Composable
fun EnvSelector(
    uiState: EnvSelectorUiState,
    onBackPressed: () -> Unit,
    onEnvChange: () -> Unit
) {
    // Keyed on newIndex, so onBackPressed runs once each time the flag becomes true, not on every
    // recomposition.
    LaunchedEffect(uiState.newIndex) {
        if (uiState.newIndex) {
            onBackPressed()
        }
    }
    Scaffold(
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black)
    ) { it ->
        Box(
            modifier = Modifier.padding(it)
                .fillMaxSize().padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // While loading, neither dropdown nor button is shown, so no environment can be
            // confirmed mid-load.
            if (uiState.loading) {
                LoadingIndicator("Loading Index", modifier = Modifier.fillMaxWidth())
            } else {
                // Column and Button are both aligned inside the Box, so the button sits at the
                // bottom instead of stacking below.
                Column(
                    modifier = Modifier.align(Alignment.Center).padding(bottom = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    DropdownField(
                        currentValue = uiState.selectedEnv,
                        label = "Environment",
                        listOfItems = uiState.envList
                    )
                }

                // The URL is stored before onEnvChange runs, so the callback sees it. A null
                // selection is stored as an empty string.
                Button(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(1f).padding(horizontal = 25.dp).padding(bottom = 25.dp),
                    labelText = "Change Environment",
                    onClick = {
                        SessionManager.setIndexUrl(uiState.selectedEnv.value ?: "")
                        onEnvChange()
                    }
                )
            }
        }
    }
}
