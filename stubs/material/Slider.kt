// Material3's slider defaults and colours under the lost names of app.ui's ContentLambda kind 2, the restart lambda of
// SliderDefaults.Track(positions, modifier, colors, enabled): `ButtonSlot` is SliderDefaults, `SlotOptions` its
// SliderColors (the positions, `app.layout.Toggleable`, are SliderPositions).
package material

typealias ButtonSlot = androidx.compose.material3.SliderDefaults
typealias SlotOptions = androidx.compose.material3.SliderColors
