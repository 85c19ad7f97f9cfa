// Stands in for Media3's DASH BaseUrl (service location, priority, weight), as ChannelPicker's copy of
// BaseUrlExclusionList reads it; the DASH module is not on the class path here.
package media

class WeightedChannel(@JvmField val location: String, @JvmField val priority: Int, @JvmField val weight: Int)
