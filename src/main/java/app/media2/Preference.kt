/*
 * Pairs a preference key with a nullable long value, which DataHolder.insertPreference stores.
 */
package app.media2

public data class Preference(
        val key: String,
        val value: Long?,
)
