/*
 * Identity function that returns the given string unchanged wherever a (String) -> String is
 * expected.
 */
package app.viewmodel

object IdentityStringMapper2 : (String) -> String {
    override fun invoke(env: String): String = env
}
