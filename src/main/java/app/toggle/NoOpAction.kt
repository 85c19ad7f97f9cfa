/*
 * A no-argument function object whose every call returns DefaultBackoff.
 */
package app.toggle

object NoOpAction : () -> Any {
    override fun invoke(): Any = DefaultBackoff
}
