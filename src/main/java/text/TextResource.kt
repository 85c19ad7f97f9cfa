package text

/** The text of ComposeSlotLambda kind 10 (ScreensKt's ActivationSection dialog, compiled) is the activation prompt's entry. */
typealias TextResource = app.activation.PlaylistEntry
