package app.ui

/** A station of the radio's list with the line under its name (its country, or its own name among the favourites): the station screens' row. */
typealias RadioListItem = ui.StationItem
