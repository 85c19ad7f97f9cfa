// Guava's ImmutableList.Builder under its lost name.
package z3

import com.google.common.collect.ImmutableList

typealias K_2<E> = ImmutableList.Builder<E>
