package app.attachment

import valbeza.ArchiveInteractionViewModel

class ViewModelLaunchAction(
    private val viewModel: ArchiveInteractionViewModel
) : () -> Unit {
    override fun invoke() {
        // Shows the archive warning; the view model runs it in its viewModelScope.
        viewModel.archiveMessage()
    }
}
