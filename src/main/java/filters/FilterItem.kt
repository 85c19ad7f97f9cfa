package filters

/** A filter chip's entry: the label it shows. */
data class FilterItem(val label: String)
