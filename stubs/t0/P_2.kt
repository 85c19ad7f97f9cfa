// Compose's platform composition locals under lost names: `P_2.a` LocalConfiguration, `P_2.b` (and `c()`) LocalContext, `f0_2.e` LocalDensity; `W_2` UriHandler;
// `f0_2.a` ProvideCommonCompositionLocals(owner, uriHandler, content), which is internal to Compose and takes its internal
// Owner: with `t_2` (a plain stand-in for AndroidComposeView) it provides the URI handler alone around the content.
package t0

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import app.compose.composed

typealias W_2 = UriHandler

object P_2 {
    val a = LocalConfiguration
    val b = LocalContext

    fun c() = b
}

object f0_2 {
    val e = LocalDensity

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(owner: t_2, uriHandler: UriHandler, content: Function2<*, *, *>, composer: Composer, changed: Int) = composed(composer) {
        CompositionLocalProvider(LocalUriHandler provides uriHandler) { (content as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0) }
    }
}
