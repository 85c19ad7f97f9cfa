package ui

import app.data.RadioStationEntity

/** A row of the station list: the station and the line under its name (its country, or its tags). */
data class StationItem(val station: RadioStationEntity, val subtitle: String)
