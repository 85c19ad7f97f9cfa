// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package pin

/** The PIN callback. */
typealias PinHolder = X4.c_2
