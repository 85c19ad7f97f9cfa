package app.extras

import app.actions2.PlaylistRow

/** The playlist manager's source list by index: kind 2 the item's key (its source's id), 3 its content type (the source's type). */
class ListIndexLambda(private val kind: Int, private val rows: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val source = (rows[index] as PlaylistRow).source
        return if (kind == 2) source.id else source.type
    }
}
