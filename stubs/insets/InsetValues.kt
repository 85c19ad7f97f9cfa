// Points the lost name of core's Insets (the bounds of a window insets animation) at core.
package insets

typealias InsetValues = androidx.core.graphics.Insets
