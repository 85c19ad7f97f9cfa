package host

/** The setup route's host: the sign-in store that the nav graph hands it (ScreenContentLambda's second slot). */
typealias ScreenHost = app.auth2.AppDataStore
