// A Guava Function under a lost merged-lambda name; kind 11 (the only one called) names an extractor by the simple
// name of its underlying implementation, as SharedState's copy of the bundled extractors adapter lists them.
package M2

import androidx.media3.extractor.Extractor
import com.google.common.base.Function

class a0_2(private val kind: Int) : Function<Extractor, String> {
    override fun apply(input: Extractor): String = input.underlyingImplementation.javaClass.simpleName
}
