/*
 * Mutable import progress for one row, read only while active.
 */
package app.playlist

class RowOverride(
    @JvmField var rowId: Long,
    @JvmField var importingRows: Int,
    @JvmField var active: Boolean
)
