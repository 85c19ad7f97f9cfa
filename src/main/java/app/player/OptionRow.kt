/*
 * One options row with its choices, a selected index that defaults to 0, and an optional status.
 */
package app.player

data class OptionRow(
    val id: OptionId,
    val title: String,
    val value: String,
    val choices: List<OptionChoice>,
    val selectedIndex: Int = 0,
    val status: String? = null
)
