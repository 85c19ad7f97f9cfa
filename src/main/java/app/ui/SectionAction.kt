package app.ui

/** The series panel's refresh and open/close actions (b_2.j), under the name SectionLambda gives them. */
typealias SectionAction = NavigatorAction

/** The series panel's episode play action (b_2.j), under the name SectionLambda gives it. */
typealias SectionQueryAction = EpisodeSelectAction
