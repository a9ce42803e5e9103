package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.licenses.WelcomeScreen
import app.viewmodel.WelcomeUiState
import app.viewmodel.WelcomeViewModel
import com.quarebex.elbevex.utils.NameFormatter
import h7.h_2
import h7.o0_2
import k1.m_2
import kotlinx.coroutines.flow.asStateFlow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Content of the welcome destination, headed by the user's name and today's date. */
fun welcomeDestination(navController: o0_2): @Composable m_2.(h_2) -> Unit = {
    val viewModel: WelcomeViewModel = hiltViewModel()
    val uiState = viewModel.mutableUiState.asStateFlow()
        .collectAsState(initial = WelcomeUiState(false, false)).value
    val userName = NameFormatter.currentUserName()
    val today = SimpleDateFormat("EEEE, MMMM dd", Locale.US).format(Calendar.getInstance().time)
    WelcomeScreen(
        uiState,
        userName,
        today,
        WelcomeViewModelAction(viewModel),
        WelcomeNavigateAction(navController),
    )
}
