/*
 * Takes an index and a category, ignores the index, and returns the title.
 */
package app.ui.categories

import app.policy.PolicyListViewModel

val TitleSelectorWithIndex =
    { _: Int, category: PolicyListViewModel.PolicyList -> category.title }
