package app.nav

/** The navigation that the channel browser hands its actions: the app's NavController. */
typealias Navigator = androidx.navigation.NavController
