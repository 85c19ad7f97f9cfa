package app.navigation

/** A navigation step that ScreensKt's ActivationSection takes: ComposeSlotLambda kind 10 (its dialog's text, compiled) casts it to the route action. */
typealias Navigator = app.nav.NavRouteAction
