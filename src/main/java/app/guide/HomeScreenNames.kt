// The names that the home screen's content (HomeScreenContent) gives the tree's classes.
package app.guide

/** A channel's now and next programmes. */
typealias NowNext = app.playlist2.NowNextPair
