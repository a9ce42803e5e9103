/*
 * Maps a policy category to its title string.
 */
package app.ui.categories

import app.policy.PolicyListViewModel

val TitleSelector = { category: PolicyListViewModel.PolicyList -> category.title }
