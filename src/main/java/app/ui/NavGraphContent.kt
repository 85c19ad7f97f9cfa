package app.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * A route of the nav graph (ScreenContentLambda variant 2) whose content is the composable lambda that
 * composableLambdaInstance makes: handed on to navigation's composable() as it is. Kotlin's checked cast to
 * a composable function type refuses a ComposableLambda at run time (it reads its arity as 2), so the graph
 * names the lambda's own type.
 */
fun NavGraphBuilder.composable(route: String, arguments: List<NamedNavArgument> = emptyList(), content: ComposableLambda) {
    composable(route, arguments, content = routeContent(content))
}

@Suppress("UNCHECKED_CAST")
private fun <T> routeContent(content: Any): T = content as T

/** The nav graph under the name that AppContentLambda gives it: ScreenContentLambda (variant 2, the routes) as the graph's builder. */
@Suppress("UNCHECKED_CAST")
fun NavGraphLambda(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, variant: Int): NavGraphBuilder.() -> Unit =
    ScreenContentLambda(first, second, third, fourth, fifth, sixth, variant) as NavGraphBuilder.() -> Unit
