/*
 * Click action that, only when SessionManager holds more than one book of business, logs a screen
 * view and sets showMOADialog in the dashboard UI state.
 */
package app.dashboard

import com.quarebex.elbevex.data.SessionManager

import dashboard.DashboardViewModel

import kotlinx.coroutines.flow.update

class CheckBookOfBusinessAction(private val viewModel: DashboardViewModel) :
    Function0<Unit> {
    override fun invoke() {
        if (SessionManager.bookOfBusinessList.size > 1) {
            viewModel.analytics.trackScreenViewById(1182, null)
            viewModel.uiStateFlow.update {
                it.copy(showMOADialog = true)
            }
        }
    }
}
