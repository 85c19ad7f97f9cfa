// Stands in for EditProcessor's private error-message lambda (kind 15 of a merged lambda class): each command
// of the batch on its line, the failed one marked.
package C4

class B0_2(private val failed: Any?, private val kind: Int, private val owner: Any?) : (Any?) -> CharSequence {
    override fun invoke(command: Any?): CharSequence = (if (failed === command) " > " else "   ") + command.toString()
}
