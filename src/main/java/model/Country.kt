package model

/** A radio country as the station screens (util.ListUtil) name it: the catalogue's country row. */
typealias Country = app.data.RadioCountryEntity
