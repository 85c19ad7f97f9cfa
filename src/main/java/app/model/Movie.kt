package app.model

import app.auth2.MovieDetail
import app.auth2.WidCatalogEntry

/** A movie of the account's catalogue, as the home screen names it: a catalogue entry. */
typealias Movie = WidCatalogEntry

/** A movie's detail, as the home screen names it. */
typealias MovieInfo = MovieDetail
