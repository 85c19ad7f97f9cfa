package app.ui

import java.text.Collator

/** A country that a group's label names (CountryGroups): its ISO 3166 code and its name. */
data class DetectedCountry(val isoCode: String, val name: String)

/** Orders countries by name as the device's language sorts. */
internal val localeCompare: Comparator<DetectedCountry> = Comparator { a, b -> Collator.getInstance().compare(a.name, b.name) }
