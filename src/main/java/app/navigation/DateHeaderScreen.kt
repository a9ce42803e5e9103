package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.licenses.WelcomeScreen
import app.viewmodel.WelcomeViewModel
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.asStateFlow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Content of the welcome destination, headed by the user's name and today's date. */
fun welcomeDestination(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel: WelcomeViewModel = hiltViewModel()
    val uiState = viewModel.stateFlow.asStateFlow().collectAsState().value
    val userName = NameFormatter.currentUserName()
    val today = SimpleDateFormat("EEEE, MMMM dd", Locale.US).format(Calendar.getInstance().time)
    WelcomeScreen(
        uiState,
        userName,
        today,
        WelcomeViewModelAction(viewModel),
        NavigateToDashboardAction(navController),
    )
}
