// androidx.core's Insets under the lost name that SlotLayout imports it by.
package app.graphics

typealias Edges = androidx.core.graphics.Insets
