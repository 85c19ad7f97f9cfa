// The activity result launcher under its lost name, with its launch (`O`).
package e

import androidx.activity.result.ActivityResultLauncher

typealias g_2 = ActivityResultLauncher<Any?>

fun <I> ActivityResultLauncher<I>.O(input: I) = launch(input)
