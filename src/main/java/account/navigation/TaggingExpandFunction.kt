/*
 * Forwards the given view-more title to the view model's taggingExpand when invoked.
 */
package account.navigation

import app.viewmodel.AccountOpportunitiesViewModel

public class TaggingExpandFunction(private val viewModel: AccountOpportunitiesViewModel) : (String) -> Unit {
    override fun invoke(viewMoreTitle: String) {
        viewModel.taggingExpand(viewMoreTitle)
    }
}
