// Guava's ImmutableList statics under their lost names: `p` is builder(), `q` copyOf (`r` of an array); `l0_2.x` the empty list,
// `I_2` ImmutableCollection.
package z3

import com.google.common.collect.ImmutableCollection
import com.google.common.collect.ImmutableList

object N_2 {
    @JvmStatic
    fun p(): ImmutableList.Builder<Any?> = ImmutableList.builder()

    @JvmStatic
    fun <E> q(elements: Collection<E>): ImmutableList<E> = ImmutableList.copyOf(elements)

    @JvmStatic
    fun <E> r(elements: Array<E>): ImmutableList<E> = ImmutableList.copyOf(elements)
}

object l0_2 {
    @JvmField
    val x: ImmutableList<Nothing> = ImmutableList.of()
}

typealias I_2 = ImmutableCollection<*>
