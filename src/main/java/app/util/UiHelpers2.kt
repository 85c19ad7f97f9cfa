package app.util

/** The byte formatter under the name ItemContent2 calls it by (`formatBytes`). */
typealias UiHelpers2 = app.format.Formats
