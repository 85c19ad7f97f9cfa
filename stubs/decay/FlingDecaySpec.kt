// Compose's spline-based decay spec, as ChannelPicker's copy of the decay spec names it: R8 merged it into the tree's
// TaggedHolder (animation/SpringAnimation reads the same field as a TaggedHolder), whose target is its fling calculator
// (`flingModel`, `value`).
package decay

typealias FlingDecaySpec = app.holder.TaggedHolder
