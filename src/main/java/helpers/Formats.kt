package helpers

/** The screens' size formats under the name the recordings screen (math/UiHelpers) gives them. */
typealias Formats = app.format.Formats
