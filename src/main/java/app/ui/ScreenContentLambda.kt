/*
 * Acts as a one-argument function object whose variant selects what it does with the receiver
 * passed in: variant 0 adds item rows to a LazyListScope, variant 1 fills a LazyGridScope from a
 * SeriesListState and may add a footer, variant 2 registers the navigation routes on a
 * NavGraphBuilder, and any other variant places a box's measured children. The six slots are
 * shared by all variants and mean different things in each, so the secondary constructors put
 * their arguments in the order each variant reads them. Content for list items, grid items and
 * routes is wrapped with composableLambdaInstance and built from the captured slots.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.lifecycle.ComposableRoute
import app.lifecycle.NavGraphRouteBuilder
import app.lifecycle.NavRouteConfigurator
import app.series.SeriesListState

private typealias ScreenContent = androidx.compose.runtime.internal.ComposableLambda

@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Grid constructor: favorites lands in the fifth slot and the fourth argument in the fourth,
     * so variant 1 passes them on to ItemListLambda as fifth, then fourth.
     */
    constructor(
        state: SeriesListState,
        second: Any?,
        third: Any?,
        favorites: Set<*>,
        fourth: Any?,
        sixth: Any?,
    ) : this(state, second, third, fourth, favorites, sixth, 1)

    /**
     * Placement constructor: measurables go to the first slot and placeables to the second,
     * matching how the else branch reads them; width and height stay IntRefs, so values written
     * after this object is built are still seen at placement.
     */
    constructor(
        placeables: Array<Placeable?>,
        measurables: List<*>,
        measureScope: MeasureScope,
        boxWidth: Ref.IntRef,
        boxHeight: Ref.IntRef,
        measurePolicy: BoxMeasurePolicy,
    ) : this(measurables, placeables, measureScope, boxWidth, boxHeight, measurePolicy, 3)

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as LazyListScope
                val items = first as List<*>
                val count = items.size
                // The arguments fill LazyListScope.items in the order count, key, contentType and
                // item content, so the two accessors over the same list supply each row's key and
                // content type.
                scope.items(
                    count,
                    ListItemAccessor(10, items),
                    ListItemAccessor(11, items),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        SectionScreenLambda(items, second, third, fourth, fifth, sixth, 0)
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                return Unit
            }

            1 -> {
                val scope = p1 as LazyGridScope
                val state = first as SeriesListState
                val items = state.items
                val count = items.size
                // In the grid form the span slot is null, so each item takes the default single
                // cell, while the two mappers supply the key and the content type.
                scope.items(
                    count,
                    ListItemMapper(14, items),
                    null,
                    ListItemMapper(15, items),
                    composableLambdaInstance(
                        1229287273,
                        true,
                        ItemListLambda(items, second, third, fifth, fourth)
                    ) as ScreenContent,
                )
                // The footer is added only while loading or after an error, with its span taken
                // from MultiCaseLambda2.footerSpan; otherwise the grid holds the items alone.
                if (state.isLoading || state.error != null) {
                    scope.item(
                        span = MultiCaseLambda2.footerSpan,
                        content = composableLambdaInstance(
                            -953639144,
                            true,
                            ItemContentLambda(state, 2, sixth)
                        ) as ScreenContent,
                    )
                }
                return Unit
            }

            2 -> {
                val builder = p1 as NavGraphBuilder
                // Each composable call registers one destination under its route string; setup and
                // main_menu take no arguments.
                builder.composable(
                    route = "setup",
                    content = composableLambdaInstance(
                        -212163503,
                        true,
                        ItemListContentLambda(first, second, third, 2)
                    ) as ScreenContent
                )
                builder.composable(
                    route = "main_menu",
                    content = composableLambdaInstance(
                        -403706680,
                        true,
                        ScreenContentLambda2(fourth, first, second, third, 4)
                    ) as ScreenContent
                )
                // The {section} placeholder in the browse route is filled from the navArgument of
                // the same name, configured by NavRouteConfigurator.sectionArgument.
                val browseArguments = listOf(navArgument("section", NavRouteConfigurator.sectionArgument))
                builder.composable(
                    route = "browse?section={section}",
                    arguments = browseArguments,
                    content = composableLambdaInstance(
                        -1640564727,
                        true,
                        SectionScreenLambda(fifth, first, sixth, second, fourth, third, 1)
                    ) as ScreenContent
                )
                // The epg_grid route fills its channelUrl placeholder the same way.
                val epgArguments = listOf(navArgument("channelUrl", NavRouteConfigurator.channelUrlArgument))
                builder.composable(
                    route = "epg_grid?channelUrl={channelUrl}",
                    arguments = epgArguments,
                    content = composableLambdaInstance(
                        1417544522,
                        true,
                        NavGraphRouteBuilder(first, fifth, third, 0)
                    ) as ScreenContent
                )
                builder.composable(
                    route = "downloads",
                    content = composableLambdaInstance(
                        180686475,
                        true,
                        ComposableRoute(fifth, third, 0)
                    ) as ScreenContent
                )
                builder.composable(
                    route = "recordings",
                    content = composableLambdaInstance(
                        -1056171572,
                        true,
                        ComposableRoute(fifth, third, 1)
                    ) as ScreenContent
                )
                builder.composable(
                    route = "playlists",
                    content = composableLambdaInstance(
                        2001937677,
                        true,
                        NavGraphRouteBuilder(first, fifth, third, 1)
                    ) as ScreenContent
                )
                // Settings reuses the argument name section but with its own configuration,
                // separate from the browse route's.
                val settingsArguments = listOf(navArgument("section", NavRouteConfigurator.settingsSectionArgument))
                builder.composable(
                    route = "settings?section={section}",
                    arguments = settingsArguments,
                    content = composableLambdaInstance(
                        765079630,
                        true,
                        ScreenContentLambda2(first, second, fifth, third, 3)
                    ) as ScreenContent
                )
                return Unit
            }

            else -> {
                val placementScope = p1 as Placeable.PlacementScope
                val placeables = second as Array<Placeable?>
                // index pairs each placeable with the measurable at the same position, so both
                // collections must be in the same order and the list at least as long as the
                // array.
                var index = 0
                for (placeable in placeables) {
                    // A null entry in placeables fails the non-null cast, so every slot must be
                    // filled during measurement before this runs; the box size and alignment come
                    // from the captured refs and the measure policy.
                    placementScope.placeInBox(
                        placeable as Placeable,
                        (first as List<*>)[index] as Measurable,
                        (third as MeasureScope).layoutDirection,
                        (fourth as Ref.IntRef).element,
                        (fifth as Ref.IntRef).element,
                        (sixth as BoxMeasurePolicy).alignment
                    )
                    index++
                }
                return Unit
            }
        }
    }
}
