// Stands in for Compose's spline-based decay spec as ChannelPicker's copy reads it: its fling model.
package decay

import fling.VelocityCurves

class FlingDecaySpec(@JvmField val flingModel: VelocityCurves)
