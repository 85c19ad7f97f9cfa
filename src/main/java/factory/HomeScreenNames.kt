// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package factory

/** The view-model factory over a creator. */
typealias InitializerFactory = app.viewmodel.ViewModelFactory
