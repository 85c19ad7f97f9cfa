// Stands in for the material3 composables that app.layout.ContentLambda calls in their compiled form under the names
// it gives them: `FieldContent.render` a dropdown menu's content (material3's internal DropdownMenuContent: its
// expanded and transform-origin states, scroll state, modifier and column content, with the menu's default shape,
// colour and elevations), `ClickableSurface.render` IconButton (the defaults mask names the arguments left default).
package app.layout

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.composeValueWith

object FieldContent {
    private val method by lazy {
        val int = Int::class.javaPrimitiveType!!
        val float = Float::class.javaPrimitiveType!!
        Class.forName("androidx.compose.material3.MenuKt").getMethod(
            "DropdownMenuContent-Qj0Zi0g", Modifier::class.java, MutableTransitionState::class.java, MutableState::class.java,
            ScrollState::class.java, Shape::class.java, Long::class.javaPrimitiveType, float, float, BorderStroke::class.java,
            Function3::class.java, Composer::class.java, int,
        )
    }

    fun render(
        expandedState: MutableTransitionState<Boolean>?, transformOriginState: MutableState<*>?, scrollState: ScrollState?,
        modifier: Modifier?, content: T.a_2?, composer: Composer?, changed: Int,
    ) {
        val shape = composeValueWith(composer!!) { MenuDefaults.shape }
        val color = composeValueWith(composer) { MenuDefaults.containerColor }
        method.invoke(
            null, modifier ?: Modifier, expandedState, transformOriginState, scrollState, shape, color.value.toLong(),
            MenuDefaults.TonalElevation.value, MenuDefaults.ShadowElevation.value, null, content, composer, changed,
        )
    }
}

object ClickableSurface {
    private val method by lazy {
        val int = Int::class.javaPrimitiveType!!
        Class.forName("androidx.compose.material3.IconButtonKt").getMethod(
            "IconButton", Function0::class.java, Modifier::class.java, Boolean::class.javaPrimitiveType, IconButtonColors::class.java,
            MutableInteractionSource::class.java, Function2::class.java, Composer::class.java, int, int,
        )
    }

    fun render(
        onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: T.a_2?, composer: Composer, changed: Int, defaults: Int,
    ) {
        method.invoke(null, onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
    }
}
