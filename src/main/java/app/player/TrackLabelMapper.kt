/*
 * Turns a list position into a key or label for the item there, with the kind code given at
 * construction picking the item type; kinds 1, 3, 5, 7, 9 and any other code give null.
 */
package app.player

import app.actions2.PlaylistRow
import app.data.LabelHolder
import app.data.ScheduledRecording
import parental.CategoryChoice

class TrackLabelMapper(
    private val kind: Int,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a Number, and kinds that give null still read the list, so an
        // out-of-range index throws for every kind.
        val index = (p1 as Number).toInt()
        return when (kind) {
            0 -> { val choice = items[index] as OptionChoice; "$index|${choice.key}" }
            1 -> { items[index]; null }
            2 -> { val row = items[index] as PlaylistRow; row.source.name }
            3 -> { items[index]; null }
            4 -> "sched-${(items[index] as ScheduledRecording).id}"
            5 -> { items[index]; null }
            6 -> { val holder = items[index] as LabelHolder; holder.label }
            7 -> { items[index]; null }
            // Trimmed and lowercased, so names that differ only in case or padding map to the same
            // value.
            8 -> { val choice = items[index] as CategoryChoice; choice.name.trim().lowercase() }
            9 -> { items[index]; null }
            else -> { items[index]; null }
        }
    }
}
