/*
 * Pairs a detected country with the label text left after it.
 */
package app.ui

data class GroupCountryTag(
    val country: DetectedCountry,
    val remainder: String,
)
