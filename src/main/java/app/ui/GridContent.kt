package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The series grid's cells and footer (ScreenContentLambda variant 1) as composable lambdas that
 * composableLambdaInstance makes, handed on to the grid as they are: Kotlin's checked cast to a
 * composable function type refuses a ComposableLambda at run time, as for the nav graph's routes.
 */
fun LazyGridScope.items(
    count: Int,
    key: ((Int) -> Any)?,
    span: (LazyGridItemSpanScope.(Int) -> GridItemSpan)?,
    contentType: (Int) -> Any?,
    itemContent: ComposableLambda,
) = items(count, key, span, contentType, itemContent = gridContent(itemContent))

fun LazyGridScope.item(span: (LazyGridItemSpanScope.() -> GridItemSpan)?, content: ComposableLambda) =
    item(span = span, content = gridContent(content))

@Suppress("UNCHECKED_CAST")
private fun <T> gridContent(content: Any): T = content as T
