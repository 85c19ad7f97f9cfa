/*
 * Associates a work spec id and generation with an integer system id, compared by value.
 */
package app.media2

public data class SystemIdInfo(
        val workSpecId: String,
        val generation: Int,
        val systemId: Int
)
