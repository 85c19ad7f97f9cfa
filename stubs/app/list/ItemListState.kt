// The recordings picker panel's state, the PIN guard (as math's ChannelPanel takes it), under the name MultiBlockLambda (first commit) gives it.
package app.list

typealias ItemListState = parental.PinGuard
