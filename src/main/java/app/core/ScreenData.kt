// The name that HomeScreen's restart (app/ui/ScreenContentLambda4.kt) gives the tree's class.
package app.core

/** The radio catalogue repository, HomeScreen's fourth argument (`p3.j_2`). */
typealias ScreenData = app.media2.DataHolder2
