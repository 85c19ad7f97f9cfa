/*
 * Renders a series' action row: one primary element chosen by the runtime type of section, then a
 * toggle button. When the changed check and G() both pass, only U() runs and nothing is drawn.
 * Otherwise ResumeEpisode and NextEpisode each get a play button, and EmptyPlaceholder gets plain
 * text. Null or any other value draws nothing. The toggle follows in every case and depends on
 * whether item.seriesId is in expandedIds. findMatching separately looks up an episode across
 * seasons.
 */
package app.ui

import J.i
import L.*
import android.support.v4.media.session.b_2
import app.actions.ActionButtonsKt
import app.auth2.EpisodeInfo
import app.auth2.SeasonInfo
import app.auth2.SeriesDetail
import app.auth2.SeriesSummary
import app.closer.ComposeUiHelpers
import app.lambdas.TaggedLambda
import app.res.MediaUtils
import app.subtitle.ScreenHelpersKt
import app.subtitle.StringResources
import app.ui2.AppColors
import app.watch.EmptyPlaceholder
import app.watch.EpisodeRef
import app.watch.NextEpisode
import app.watch.ResumeEpisode
import app.watch2.WatchViewModel

class ActionBarContent(
    val section: ComposeUiHelpers?,
    val expandedIds: Set<String>,
    val item: SeriesSummary,
    val onAction: EpisodeActionLambda,
    val group: SeriesDetail,
    val entries: ArrayList<*>,
    val actions: WatchViewModel,
) : (L.m_2, Int) -> Unit {
    override fun invoke(
        composer: L.m_2,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed
        if ((changed and 0b1011) == 2 && (composer as L.q_2).G()) {
            // Only bits 0, 1 and 3 of changed are tested. For example, changed = 2 masks to 2 and
            // can skip when G() returns true, while changed = 3 or 10 mask to 3 and 10 and always
            // render.
            composer.U()
        } else {
            // Each branch opens with its own Z key and ends with t(false), so the calls stay
            // paired whatever section holds. Null and unknown values still make that pair without
            // drawing anything.
            val next = section
            when (next) {
                is ResumeEpisode -> {
                    val composerImpl = composer as L.q_2
                    composerImpl.Z(153062073)
                    val episode = next.episode
                    // The label gets one formatted argument: the season/episode code from
                    // formatEpisodeCode, a space, then the resume position from
                    // formatPosition(positionMs).
                    val text =
                        StringResources.getFormatted(
                            2131558667,
                            arrayOf("${
                                ScreenHelpersKt.formatEpisodeCode(episode.season, episode.episode)
                            } ${ComposeUiHelpers.formatPosition(next.positionMs)}"),
                            composerImpl,
                        )
                    // This branch builds PlayEpisodeAction with a final 0, while the NextEpisode
                    // branch passes 1. Both pass the same onAction, group and entries.
                    val nextEpisode = PlayEpisodeAction(onAction, group, next, entries, 0)
                    val event = MediaUtils.playIcon()
                    ComposeUiHelpers.actionButton(
                        text,
                        event,
                        true,
                        nextEpisode,
                        composerImpl,
                        384,
                        0,
                    )
                    composerImpl.t(false)
                }

                is NextEpisode -> {
                    val composerImpl = composer as L.q_2
                    composerImpl.Z(153071648)
                    val textId =
                        if (next.isFirst) {
                            2131558671
                        } else {
                            2131558669
                        }
                    val episode = next.episode
                    val text =
                        StringResources.getFormatted(
                            textId,
                            arrayOf(ScreenHelpersKt.formatEpisodeCode(episode.season, episode.episode)),
                            composerImpl,
                        )
                    val event = MediaUtils.playIcon()
                    val nextEpisode = PlayEpisodeAction(onAction, group, next, entries, 1)
                    ComposeUiHelpers.actionButton(
                        text,
                        event,
                        true,
                        nextEpisode,
                        composerImpl,
                        384,
                        0,
                    )
                    composerImpl.t(false)
                }

                // EmptyPlaceholder is matched by equality, not by type, and draws text in
                // AppColors.secondaryText instead of a button.
                EmptyPlaceholder -> {
                    val composerImpl = composer as L.q_2
                    composerImpl.Z(450615471)
                    val text = StringResources.getString(composerImpl, 2131558668)
                    val color = AppColors.secondaryText
                    // The style comes from composerImpl.m(J.a2_2.a), cast to J.Z1_2, and its i
                    // field is passed to J.Y1_2.b. In the modifier call, 12 is the only non-zero
                    // float.
                    val styles = (composerImpl.m(J.a2_2.a) as J.Z1_2).i
                    J.Y1_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.m(
                            X.n_2.b,
                            0.0f,
                            12.toFloat(),
                            0.0f,
                            0.0f,
                            13,
                        ),
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        styles,
                        composerImpl,
                        432,
                        0,
                        65528,
                    )
                    composerImpl.t(false)
                }

                null -> {
                    val composerImpl = composer as L.q_2
                    composerImpl.Z(153089734)
                    composerImpl.t(false)
                }

                else -> {
                    val composerImpl = composer as L.q_2
                    composerImpl.Z(450836160)
                    composerImpl.t(false)
                }
            }
            // The toggle is rendered after the when in every call that is not skipped, so it also
            // appears when section is null.
            val seriesId = item.seriesId
            val contains = expandedIds.contains(seriesId)
            val text2 =
                StringResources.getString(
                    composer,
                    if (contains) {
                        2131558655
                    } else {
                        2131558654
                    },
                )
            // contains drives the string resource, the icon (checkedIcon versus b_2.O()) and the
            // third argument of actionButton together. The section buttons always pass true there.
            val icon =
                if (contains) {
                    ActionButtonsKt.checkedIcon()
                } else {
                    b_2.O()
                }
            // The handler is built from the view model, the tag 12 and the whole SeriesSummary
            // rather than only seriesId.
            val toggleAction = TaggedLambda(actions, 12, item)
            ComposeUiHelpers.actionButton(
                text2,
                icon,
                contains,
                toggleAction,
                composer,
                0,
                0,
            )
        }
    }

    companion object {
        /**
         * Flattens every season's episodes in list order and returns the first whose channelRef
         * equals ref.key. Duplicates resolve to the earliest match, and an empty list or no match
         * makes first throw NoSuchElementException.
         */
        @JvmStatic
        fun findMatching(
            list: ArrayList<SeasonInfo>,
            ref: EpisodeRef,
        ): EpisodeInfo =
            list.flatMap {
                it.episodes
            }.first {
                it.channelRef == ref.key
            }
    }
}
