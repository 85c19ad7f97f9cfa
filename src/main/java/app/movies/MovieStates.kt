package app.movies

import app.search.BasicEntryState
import app.search.EntryState
import app.search.IdleEntryState
import app.search.LoadedEntryState
import app.search.LoadingEntryState
import app.search.MovieListViewModel

// The movie screen's states under the names the home screen gives them: MovieListViewModel's entry states.
typealias MovieScreenState = EntryState
typealias MovieListing = IdleEntryState
typealias MovieSelected = LoadingEntryState
typealias MovieLoaded = LoadedEntryState
typealias MovieFailed = BasicEntryState
internal typealias MovieNavigator = MovieListViewModel
