// A Color under the name the compiled sections give it (boxed, its `value` the packed colour).
package app.functions2

typealias ColorConstants = androidx.compose.ui.graphics.Color
