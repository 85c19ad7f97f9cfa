package app.keypad

/** The PIN gate under the name that SectionLambda and the screens' actions give it: the tree's [DataSource]. */
typealias FocusContext = DataSource
