package ui

/** An action of the station screens (show favourites, retry the countries, reload the stations). */
typealias ActionCallback = () -> Unit

/** Takes what the user picked: a country, or a station row whose favourite toggles. */
typealias SelectCallback = (Any?) -> Unit

/** Takes the station row that the user chose to play. */
typealias StationCallback = (StationItem) -> Unit
