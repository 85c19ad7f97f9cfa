package data

/** The repository as ActivationRoute (app/closer/ComposeUiHelpers.kt) names it, handed to the sign-in's view model. */
typealias AppRepository = app.playlist2.PlaylistRepository
