/*
 * Exposes the two shared icon composables under holder property names.
 */
package claims.ui

object ComposableHolder {
    val ProtectedPersonContent = ProtectedPersonIconLambda
    val ClaimStatusIconContent = ClaimStatusIconLambda
}
