// Kotlin's Pair under its lost name (`K4.f`), as the home screen casts an app event to it.
package K4

typealias f = Pair<*, *>
