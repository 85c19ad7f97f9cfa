@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // CreationExtras' map is lifecycle's internal

// Lost member names of the Media3 and Guava classes that SharedState's copy of the bundled extractors adapter calls:
// ExtractorsFactory.createExtractors (`g`), Extractor.sniff (`j`), getSniffFailureDetails (`h`), init (`g`), and the
// list builder's addAll (`d`) and build (`h`); lifecycle's OnRequeryFactory.onRequery (`d`), and as its copy of
// ViewModelProvider.get calls them, ClassReference's jClass (`t`), CreationExtras' map (`t`) and the factory's create forms
// (`a` by class, `c` by class with extras, `b` by KClass with extras).
package app.data

import android.net.Uri
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.SniffFailure
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.S_2
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.common.collect.ImmutableList
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun ExtractorsFactory.g(uri: Uri?, responseHeaders: Map<*, *>?): Array<Extractor> =
    createExtractors(uri!!, responseHeaders as Map<String, List<String>>)

fun Extractor.j(input: ExtractorInput): Boolean = sniff(input)

fun Extractor.h(): List<SniffFailure> = sniffFailureDetails

fun Extractor.g(output: ExtractorOutput?) = init(output!!)

fun ImmutableList.Builder<SniffFailure>.d(elements: Iterable<SniffFailure>): ImmutableList.Builder<SniffFailure> = addAll(elements)

fun ImmutableList.Builder<SniffFailure>.h(): ImmutableList<SniffFailure> = build()

fun ViewModelProvider.OnRequeryFactory.d(viewModel: ViewModel) = onRequery(viewModel)

val ClassReference.t: Class<*> get() = jClass

val CreationExtras.t: MutableMap<CreationExtras.Key<*>, Any?> get() = map

@Suppress("UNCHECKED_CAST")
fun ViewModelProvider.Factory.b(modelClass: ClassReference, extras: CreationExtras): S_2 = create(modelClass as KClass<S_2>, extras)

@Suppress("UNCHECKED_CAST")
fun ViewModelProvider.Factory.c(modelClass: Class<*>, extras: CreationExtras): S_2 = create(modelClass as Class<S_2>, extras)

@Suppress("UNCHECKED_CAST")
fun ViewModelProvider.Factory.a(modelClass: Class<*>): S_2 = create(modelClass as Class<S_2>)
