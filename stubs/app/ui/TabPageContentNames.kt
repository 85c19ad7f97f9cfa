// Navigation-compose's ComposeNavigator.Destination.content, internal to the library, as TabPageContent (a copy of
// NavHost's entry content) reads it: the field is read through reflection, looked up once.
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

private val destinationContentField =
    ComposeNavigator.Destination::class.java.getDeclaredField("content").apply { isAccessible = true }

@Suppress("UNCHECKED_CAST")
internal val ComposeNavigator.Destination.content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    get() = destinationContentField.get(this) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
