package app.ui

import app.data.RadioStationEntity

/** A station of the radio's list, with the label it shows under (its country, or its own name among the favourites). */
data class RadioListItem(val station: RadioStationEntity, val label: String)
