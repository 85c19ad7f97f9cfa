/*
 * Zero-argument action that passes a TvGroup's key to a callback, turning an empty key into null
 * for kinds other than 0 and 1.
 */
package app.ui

class StringCallbackAction(
    private val setOnChildPress: (String?) -> Unit,
    private val group: TvGroup,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 1 forward the key unchanged; every other value, negatives included, replaces
        // an empty key with null.
        when (kind) {
            0 -> setOnChildPress(group.key)
            1 -> setOnChildPress(group.key)
            2 -> setOnChildPress(group.key.takeIf { it.isNotEmpty() })
            else -> setOnChildPress(group.key.takeIf { it.isNotEmpty() })
        }
    }
}
