package app.ui

/** An entry of the layout list (SectionScreenLambda variant 0): the [layout] it offers. */
class SessionManager(val layout: SessionLayout)

/** A layout of that list, known by its [id]. */
data class SessionLayout(val id: String?)
