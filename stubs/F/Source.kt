// Stands in for a lost supplier (not identified) whose items ActionDispatcher's kind 15 copies into a list.
package F

fun interface Source {
    fun get(): Collection<Any?>
}
