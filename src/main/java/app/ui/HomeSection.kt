package app.ui

/** The home screen's sections; the names are the `section` argument of the `browse` route. */
enum class HomeSection {
    LIVE,
    MOVIES,
    SERIES,
    RADIOS,
}

/** The sections under the name that the home screen's compiled code gives them. */
typealias OverlapPlan = HomeSection
