package app.actions

/** The series panel's episode refresh (b_2.j's ninth argument), under the name SectionLambda gives it. */
typealias LongClickAction = app.references.NavigatorReference
