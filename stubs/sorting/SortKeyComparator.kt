// A lost merged Comparator: its kind 5 orders ChannelPicker's candidates by priority (lower first), as its
// copy of BaseUrlExclusionList sorts them before it takes the leading run of one priority.
package sorting

import media.WeightedChannel

class SortKeyComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as WeightedChannel).priority.compareTo((b as WeightedChannel).priority)
}
