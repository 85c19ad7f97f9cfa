// Guava's ImmutableList.Builder under its lost name; `K_2(expectedSize)` presizes one, as SharedState's copy of the
// bundled extractors adapter builds its sniff failures.
package z3

import androidx.media3.extractor.SniffFailure
import com.google.common.collect.ImmutableList

typealias K_2<E> = ImmutableList.Builder<E>

fun K_2(expectedSize: Int): ImmutableList.Builder<SniffFailure> = ImmutableList.builderWithExpectedSize(expectedSize)
