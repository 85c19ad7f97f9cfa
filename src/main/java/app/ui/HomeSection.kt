package app.ui

/** The home screen's sections (ConnectionState). */
typealias HomeSection = ConnectionState

/** The sections under the name that the home screen's compiled code gives them. */
typealias OverlapPlan = HomeSection
