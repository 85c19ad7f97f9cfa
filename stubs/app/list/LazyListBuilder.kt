// Compose foundation's LazyListScope under the lost name that JsonListLoader's lists take.
package app.list

typealias LazyListBuilder = androidx.compose.foundation.lazy.LazyListScope
