package app.nav

/** What NavRouteAction kind 0 creates; nothing in the tree reads a member of it. */
class DownloadTask
