// The lazy list's item scope (foundation's LazyItemScope) under the name that app.ui's compiled item lambdas take.
package app.ui2

typealias ListItemScope = androidx.compose.foundation.lazy.LazyItemScope
