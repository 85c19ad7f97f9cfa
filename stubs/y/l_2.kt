// Compose's LazyItemScope under its lost name, as ItemRowLambda's item content takes it (`y.l_2`).
package y

typealias l_2 = androidx.compose.foundation.lazy.LazyItemScope
