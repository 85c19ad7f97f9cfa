// app.ui2.BookCoverImage in the compiled form (url, title, modifier, shape, composer, changed, defaults) that
// app.ui's hand-compiled item lambdas call.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.compose.composed

fun BookCoverImage(url: String?, title: String, modifier: Modifier?, shape: Shape?, composer: Composer, changed: Int, defaults: Int) =
    composed(composer) {
        if (shape == null) app.ui2.BookCoverImage(url, title, modifier ?: Modifier)
        else app.ui2.BookCoverImage(url, title, modifier ?: Modifier, shape)
    }
