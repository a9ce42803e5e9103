package app.auth

import intuneauth.IntuneAuthHelper

/**
 * The token helper under the name the compliance receiver uses.
 */
typealias TokenManager = IntuneAuthHelper
