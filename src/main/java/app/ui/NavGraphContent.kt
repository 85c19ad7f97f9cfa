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
