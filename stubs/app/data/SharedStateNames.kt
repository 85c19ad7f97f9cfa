// Lost member names of the Media3 and Guava classes that SharedState's copy of the bundled extractors adapter calls:
// ExtractorsFactory.createExtractors (`g`), Extractor.sniff (`j`), getSniffFailureDetails (`h`), init (`g`), and the
// list builder's addAll (`d`); lifecycle's OnRequeryFactory.onRequery (`d`).
package app.data

import android.net.Uri
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.SniffFailure
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableList

@Suppress("UNCHECKED_CAST")
fun ExtractorsFactory.g(uri: Uri?, responseHeaders: Map<*, *>?): Array<Extractor> =
    createExtractors(uri!!, responseHeaders as Map<String, List<String>>)

fun Extractor.j(input: ExtractorInput): Boolean = sniff(input)

fun Extractor.h(): List<SniffFailure> = sniffFailureDetails

fun Extractor.g(output: ExtractorOutput?) = init(output!!)

fun ImmutableList.Builder<SniffFailure>.d(elements: Iterable<SniffFailure>): ImmutableList.Builder<SniffFailure> = addAll(elements)

fun ViewModelProvider.OnRequeryFactory.d(viewModel: ViewModel) = onRequery(viewModel)
