/*
 * A TokenState holding a resolved token pair, which prints as Resolved.
 */
package app.auth2

data class ResolvedTokens(
    val tokens: TokenPair,
) : TokenState() {

    override fun toString(): String = "Resolved(tokens=$tokens)"
}
