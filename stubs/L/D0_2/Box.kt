@file:Suppress("PACKAGE_CONFLICTS_WITH_CLASSIFIER", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// SkippableUpdater's box-impl (`L.D0_2.a(composer)`), as HomeScreen calls it: `L.D0_2` is already the updater's lost name
// (a typealias in L/b0_2.kt, whose value class has no companion to hold it), so it stands here, in the package of that name.
package L.D0_2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

fun a(composer: Composer): Any = SkippableUpdater<ComposeUiNode>(composer)
