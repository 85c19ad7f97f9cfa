// The lost name of foundation's LazyListScope (LambdaDispatcher selector 25).
package app.lazy

typealias ListScope = androidx.compose.foundation.lazy.LazyListScope
