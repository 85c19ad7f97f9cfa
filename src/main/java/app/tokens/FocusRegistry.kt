// The name that LambdaDispatcher (selector 7) gives the tree's registry of held tokens.
package app.tokens

typealias FocusRegistry = app.ui2.TokenRegistry
