package app.ui

/** The home screen's section under the name that the navigation actions and MediaUtils give it. */
typealias ConnectionState = HomeSection
