package model

/** A recordings-table row under the name the recordings screen (math/UiHelpers) gives it. */
typealias Recording = app.data.LabelHolder
