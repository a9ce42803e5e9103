package app.navigation

/** The welcome screen's Retry: loads the index again, loading until the request ends. */
typealias WelcomeViewModelAction = EmitLoadingStateAction
