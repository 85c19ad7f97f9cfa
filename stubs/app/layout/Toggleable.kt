// Material3's SliderPositions under the lost name of app.ui's ContentLambda kind 2 (see stubs/material/Slider.kt).
package app.layout

typealias Toggleable = androidx.compose.material3.SliderPositions
