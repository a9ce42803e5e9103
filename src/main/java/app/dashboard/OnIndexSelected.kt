/*
 * Adapts an office-location index to viewModel.selectOfficeLocation wherever an (Int) -> Unit is
 * expected.
 */
package app.dashboard

import dashboard.DashboardViewModel

class OnIndexSelected(private val viewModel: DashboardViewModel) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.selectOfficeLocation(index)
    }
}
