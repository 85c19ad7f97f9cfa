// Stands in for PointerInteropFilter's internal dispatch state (LambdaDispatcher selector 6: 2 when the view took the
// down event, 3 when not).
package app.motion

class AdjustMode {
    var state = 0
}
