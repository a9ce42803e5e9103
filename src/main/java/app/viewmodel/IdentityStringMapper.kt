/*
 * Provides IDENTITY, a function that returns its String argument unchanged.
 */
package app.viewmodel

class IdentityStringMapper {
    companion object {
        val IDENTITY = { str: String -> str }
    }
}
