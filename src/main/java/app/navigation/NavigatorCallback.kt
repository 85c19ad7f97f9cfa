package app.navigation

import app.search.MovieListViewModel

/** The movie details' back (kind 4): the listing again, a detail still loading dropped. */
internal class NavigatorCallback(val kind: Int, val navigator: MovieListViewModel) : () -> Unit {
    override fun invoke() = navigator.close()
}
