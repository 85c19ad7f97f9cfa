package app.ui

/**
 * HomeScreen's name for the tree's [CountryGroups]: the countries that the sections' labels name (the filter chips'
 * choices, `flatten`) and the sections of the chosen country (`filter`; none chosen keeps them all).
 */
typealias CategoryLists = CountryGroups

@Suppress("UNCHECKED_CAST")
fun CountryGroups.flatten(categories: List<*>): List<DetectedCountry> = distinctCountries(categories as List<GroupHeader>)

@Suppress("UNCHECKED_CAST")
fun CountryGroups.filter(countryCode: String?, categories: List<*>): List<GroupHeader> =
    filterGroupsByCountry(countryCode, categories as List<GroupHeader>)
