/*
 * One choice with a key, a label and an optional note, enabled by default.
 */
package app.player

data class OptionChoice(
    val key: String,
    val label: String,
    val enabled: Boolean = true,
    val note: String? = null
)
