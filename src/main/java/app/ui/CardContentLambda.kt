/*
 * Draws the inside of a list card row in one of three layouts, chosen by kind. The layouts are a
 * channel (logo, name, group name, marker, badges), a media item (thumbnail, title, meta and
 * resume line, progress bar, play or watched icon) and a scheduled recording (clock icon, title,
 * detail line, trailing icon). Each public constructor packs its arguments into the same five
 * generic slots and fixes kind, and invoke casts them back. invoke takes the two text colours and
 * the composer, builds a dirty mask to decide whether to skip, then emits each layout's middle
 * Column directly through the composer.
 */
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import common.MediaTexts
import app.subtitle.StringResources
import app.font.FontWeight
import format.TimeFormat
import glyphs.StatusIcons
import graphics.Color
import graphics.SolidColor
import icons.ChannelIcons
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.k_2
import layout.Arrangement
import layout.ColumnKt
import layout.RowScopeInstance
import locals.CompositionLocals
import app.layout.ComposeTextKt
import material.ProgressBars
import material.Typography
import material.TypographyKt
import material.Widgets
import measure.LayoutKt
import media.MediaDetails
import media.MediaItem
import app.data.Channel
import model.ItemMeta
import model.PlaybackProgress
import app.data.RecordingStatus
import app.data.ScheduledRecording
import node.ComposeUiNodeCompanion
import proxy.MediaRouterProxy
import runtime.Applier
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.PathBuilder
import runtime.RuntimeHelpers
import runtime.SkippableUpdater
import symbols.PlayIcons
import text.ValueProvider
import app.ui2.AppColors
import theme.Artwork
import ui.Alignments
import ui.ModifierCompanion
import vector.HorizontalTo
import graphics.path.ImageVectorBuilder
import vector.MoveTo
import vector.PathNodes
import vector.RelativeLineTo
import graphics.path.RelativeVerticalTo
import vector.VectorDefaults

/**
 * subject, state, detail and extra mean different things for each kind, and invoke only casts them
 * back the way the matching constructor stored them. A new layout therefore needs both a
 * constructor and a when branch that use the same slot order.
 */
class CardContentLambda private constructor(
    val subject: Any?,
    val state: Any?,
    val detail: Any?,
    val highlighted: Boolean,
    val extra: Any?,
    val kind: Int,
) : Lambda<Unit>(6), Function6<Any?, Color, Color, Boolean, Composer, Int, Unit> {

    /**
     * Kind 1: item goes to subject, the nullable progress to state, details to detail and meta to
     * extra.
     */
    constructor(item: MediaItem, progress: PlaybackProgress?, details: MediaDetails, highlighted: Boolean, meta: ItemMeta?) : this(
        item, progress, details, highlighted, meta, 1,
    )

    /**
     * Kind 0: channel goes to subject, the marked ids to state, info to detail and the group-name
     * map to extra. highlighted keeps its own field in every constructor.
     */
    constructor(channel: Channel, marked: Set<*>, highlighted: Boolean, info: EpisodeInfo, groups: Map<*, *>) : this(
        channel, marked, info, highlighted, groups, 0,
    )

    /**
     * Kind 2: status goes to subject and recording to state, so in invoke state is the
     * ScheduledRecording. label and note fill detail and extra as nullable strings.
     */
    constructor(highlighted: Boolean, status: RecordingStatus, recording: ScheduledRecording, label: String?, note: String?)
        : this(
        status, recording, label, highlighted, note, 2,
    )

    /**
     * primaryColor is used for titles and the last trailing icon, and secondaryColor for the muted
     * second lines. changed carries three-bit groups per argument, which the dirty mask below
     * completes.
     */
    override fun invoke(scope: Any?, primaryColor: Color, secondaryColor: Color, flag: Boolean, composer: Composer, changed: Int) {
        val modifierCompanion = ModifierCompanion.INSTANCE
        val subject = this.subject
        val highlighted = this.highlighted
        val rowScope = RowScopeInstance.INSTANCE
        val composerImpl = composer as ComposerImpl
        // Bits 1 to 3 describe the first argument. When the caller left them 0, the composer is
        // asked and adds 4 if the RowScopeInstance differs from the stored value, or 2 if it
        // matches.
        var dirty = if ((changed and 0xe) == 0) {
            changed or (if (composerImpl.changed(rowScope)) 4 else 2)
        } else {
            changed
        }
        val contentColor = primaryColor.value
        // The colours use the same scheme: bits 4 to 6 get 32 or 16 for primaryColor, and bits 7
        // to 9 get 256 or 128 for secondaryColor. Colours are compared as their raw long values.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedLong(contentColor)) 32 else 16)
        }
        val mutedColor = secondaryColor.value
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changedLong(mutedColor)) 256 else 128)
        }
        // Nothing this content reads has changed.
        if ((dirty and 0xa2db) == 8338 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            return
        }
        // Only the branch matching kind runs, and its casts throw ClassCastException if the slots
        // hold another kind's data.
        when (kind) {
            0 -> {
                val card = subject as Channel
                // The logo size is the CompositionLocals.scale value times 40; a scale of 1.5
                // gives 60.
                ChannelLogo.draw(
                    card.logoUrl,
                    (composerImpl.consume(CompositionLocals.scale) as Number).toFloat() * 40,
                    card.name,
                    composerImpl,
                    0,
                )
                // weight 1f with fill true gives the text column all the row width that the other
                // row children leave over.
                val columnModifier = rowScope.weight(modifierCompanion, 1.0f, true)
                // The Column is emitted inline. These groups and the reusable node below must be
                // matched by closing calls after the column's content, and a start added or
                // removed without its end leaves the composer's groups unbalanced.
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignments.start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.nodeFactory
                val skippableContent = LayoutKt.modifierMaterializerOf(columnModifier)
                // The node is only built against the expected Applier type; otherwise the runtime
                // helper reports an invalid applier before any node is touched.
                if (composerImpl.applier !is Applier) {
                    RuntimeHelpers.invalidApplier()
                }
                composerImpl.startReusableNode()
                // On first composition a new layout node is created from the factory. On
                // recomposition the existing node is reused and only its properties are updated
                // below.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                RuntimeHelpers.updateNode(composerImpl, ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy)
                RuntimeHelpers.updateNode(composerImpl, ComposeUiNodeCompanion.setResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                // The composite key hash is written only when the node is new or the remembered
                // hash differs, so a stable card does not rewrite it on every recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    k_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                }
                k_2.z(0, skippableContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                val typography = TypographyKt.LocalTypography
                val titleStyle = (composerImpl.consume(typography) as Typography).titleMedium
                val fontWeight = FontWeight.SEMI_BOLD
                // The text's colour change bits come from primaryColor's group. Shifting dirty
                // left by 3 moves bits 4 to 6 to bits 7 to 9; for example, dirty 146 gives 1168,
                // which masks to 128 ("same"). 0x30000 is ORed in as it stands.
                ComposeTextKt.text(card.name, null, contentColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                    composerImpl, dirty shl 3 and 0x380 or 0x30000, 3120, 55258)
                // With no group id, or an id missing from the extra map, groupName stays null and
                // the second line is not drawn.
                val groupKey = card.groupId
                val groupName = if (groupKey != null) {
                    (extra as Map<*, *>)[groupKey] as String?
                } else {
                    null
                }
                // This group is started even when groupName is null, so the composer sees the same
                // group structure either way.
                composerImpl.startReplaceableGroup(1088133319)
                if (groupName != null) {
                    ComposeTextKt.text(groupName, null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        (composerImpl.consume(typography) as Typography).bodySmall, composerImpl, dirty and 0x380, 3120, 55290)
                }
                k_2.B(composerImpl, false, false, true, false)
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(-1835327358)
                // A channel whose id is in the marked set gets a marker icon, tinted primary when
                // the card is highlighted and secondary otherwise.
                if ((state as Set<*>).contains(card.id)) {
                    val marker = ChannelIcons.marker()
                    val description = StringResources.registerContext(composerImpl, 2131558589)
                    val tint = if (highlighted) AppColors.primary else AppColors.secondary
                    Widgets.icon(marker, description, d_2.n(modifierCompanion, 18f), tint, composerImpl, 384, 0)
                }
                composerImpl.end(false)
                // Badges are drawn after the column, using the same highlighted flag as the
                // marker.
                StringResources.tagRow((detail as EpisodeInfo).badges, null, this.highlighted, composerImpl, 0, 2)
            }
            1 -> {
                val item = subject as MediaItem
                // The thumbnail takes the poster URL, the title as its description and 48 as its
                // size argument.
                Artwork.thumbnail(MediaTexts.posterUrl(item), item.title, 48f, null, null, null, composerImpl, 384, 56)
                val columnModifier = rowScope.weight(modifierCompanion, 1.0f, true)
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignments.start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.nodeFactory
                val skippableContent = LayoutKt.modifierMaterializerOf(columnModifier)
                if (composerImpl.applier !is Applier) {
                    RuntimeHelpers.invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                RuntimeHelpers.updateNode(composerImpl, ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy)
                RuntimeHelpers.updateNode(composerImpl, ComposeUiNodeCompanion.setResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    k_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                }
                k_2.z(0, skippableContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                val details = detail as MediaDetails
                // The title text depends on highlighted as well as on the details.
                val title = MediaTexts.titleText(details, highlighted)
                val typography = TypographyKt.LocalTypography
                val titleStyle = (composerImpl.consume(typography) as Typography).titleMedium
                ComposeTextKt.text(title, null, contentColor, 0L, null, FontWeight.SEMI_BOLD, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle,
                    composerImpl, dirty shl 3 and 0x380 or 0x30000, 3120, 55258)
                val meta = MediaTexts.metaText(details.info)
                // state is the nullable PlaybackProgress. With null there is no watched label, no
                // resume text and no bar, and the play icon is shown.
                val progress = state as PlaybackProgress?
                val progressText: String?
                if (progress != null && progress.watched) {
                    // A watched item shows a fixed string resource in place of a resume position.
                    progressText = k_2.r(composerImpl, 41618276, 2131558409, composerImpl, false)
                } else {
                    composerImpl.startReplaceableGroup(1290241144)
                    var position: Long? = null
                    // For example, position 45 000 ms of 3 600 000 is below 3 240 000, so it
                    // resumes. 20 000 ms is too early. With duration 0, any position from 30 000
                    // ms qualifies.
                    if (progress != null) {
                        // A resume position counts from 30 s on and until 90 % of a known duration.
                        val resumable = if (!progress.watched && progress.positionMs >= 30000L &&
                            (progress.durationMs <= 0L || progress.positionMs < progress.durationMs * 0.9)
                        ) {
                            progress
                        } else {
                            null
                        }
                        if (resumable != null) {
                            position = resumable.positionMs
                        }
                    }
                    progressText = if (position == null) {
                        null
                    } else {
                        // The position is formatted as a duration and inserted into a string
                        // resource.
                        StringResources.formatString(2131558666, arrayOf<Any?>(TimeFormat.formatDuration(position)), composerImpl)
                    }
                    composerImpl.end(false)
                }
                // Nulls are dropped before joining, so meta "HD", a null progress text and "New"
                // give "HD - New". If all three are null, the line is empty and no text is drawn.
                val line = listOfNotNull(meta, progressText, b_2.E(extra as ItemMeta?, composerImpl)).joinToString(" - ")
                composerImpl.startReplaceableGroup(41627454)
                if (line.length > 0) {
                    ComposeTextKt.text(line, null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.consume(typography) as Typography).bodySmall, composerImpl, dirty and 0x380, 0, 65530)
                }
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(41631722)
                // The bar repeats the resume rule used for the text above. Both copies must stay
                // identical, or the bar and the resume text will disagree.
                var resumePosition: Long? = null
                if (progress != null) {
                    val resumable = if (!progress.watched && progress.positionMs >= 30000L &&
                        (progress.durationMs <= 0L || progress.positionMs < progress.durationMs * 0.9)
                    ) {
                        progress
                    } else {
                        null
                    }
                    if (resumable != null) {
                        resumePosition = resumable.positionMs
                    }
                }
                if (resumePosition != null) {
                    val barColor = AppColors.secondary
                    val trackColor = AppColors.trackColor
                    val barModifier = d_2.h(a_2.m(d_2.f(modifierCompanion, 1.0f), 0.0f, 4f, 0.0f, 0.0f, 13), 3f)
                    composerImpl.startReplaceableGroup(41635768)
                    // The fraction provider is rebuilt only when progress changes or nothing is
                    // remembered yet, so recompositions with the same progress reuse it.
                    val progressChanged = composerImpl.changed(progress)
                    var remembered = composerImpl.rememberedValue()
                    if (progressChanged || remembered === ComposerConstants.EMPTY) {
                        remembered = ValueProvider(8, progress)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val fraction = remembered as Function0<*>
                    composerImpl.end(false)
                    // The linear bar reads its fraction through that provider rather than as a
                    // fixed number.
                    ProgressBars.linear(fraction, barModifier, barColor, trackColor, 0, composerImpl, 3504, 16)
                }
                k_2.B(composerImpl, false, false, true, false)
                composerImpl.end(false)
                // A watched item gets the watched icon in watchedTint. Every other case, including
                // a null progress, gets the play icon in the secondary colour.
                Widgets.icon(
                    if (progress != null && progress.watched) StatusIcons.watched() else PlayIcons.play(),
                    null,
                    null,
                    if (progress != null && progress.watched) AppColors.watchedTint else AppColors.secondary,
                    composerImpl,
                    48,
                    4,
                )
            }
            else -> {
                // A highlighted recording uses another icon; otherwise the clock icon below is
                // used.
                val icon = if (highlighted) {
                    b_2.P()
                } else {
                    // The clock vector is built on first use and stored in the shared static
                    // MediaRouterProxy.scheduleIcon, so later cards reuse it instead of rebuilding
                    // it.
                    var scheduleIcon = MediaRouterProxy.scheduleIcon
                    if (scheduleIcon == null) {
                        val builder = ImageVectorBuilder("Filled.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val black = Color.black
                        val dialFill = SolidColor(black)
                        // The first path traces a circle of radius 10 around (12, 12), then an
                        // inner circle of radius 8, both closed and filled black.
                        val path = PathBuilder(2)
                        path.moveTo(11.99f, 2.0f)
                        path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
                        path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                        path.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
                        path.close()
                        path.moveTo(12.0f, 20.0f)
                        path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                        path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
                        path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
                        path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, dialFill)
                        val handFill = SolidColor(black)
                        // The second path draws the hands. It starts at (12.5, 7), goes across to
                        // x 11, down 6 to (11, 13), then takes relative lines out along the angled
                        // hand and back before closing.
                        val nodes = ArrayList<Any>(32)
                        nodes.add(MoveTo(12.5f, 7.0f))
                        nodes.add(HorizontalTo(11.0f))
                        nodes.add(RelativeVerticalTo(6.0f))
                        nodes.add(RelativeLineTo(5.25f, 3.15f))
                        nodes.add(RelativeLineTo(0.75f, -1.23f))
                        nodes.add(RelativeLineTo(-4.5f, -2.67f))
                        nodes.add(PathNodes.close)
                        ImageVectorBuilder.addPath(builder, nodes, 0, handFill)
                        scheduleIcon = builder.build()
                        MediaRouterProxy.scheduleIcon = scheduleIcon
                    }
                    scheduleIcon
                }
                val recording = RecordingStatus.RECORDING
                val dialogType = subject as RecordingStatus
                // The icon uses the secondary colour only while the status is RECORDING; any other
                // status uses the muted colour.
                val iconTint = if (dialogType == recording) AppColors.secondary else mutedColor
                Widgets.icon(icon, null, d_2.n(modifierCompanion, 30f), iconTint, composerImpl, 432, 0)
                val columnModifier = rowScope.weight(modifierCompanion, 1.0f, true)
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignments.start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.nodeFactory
                val skippableContent = LayoutKt.modifierMaterializerOf(columnModifier)
                if (composerImpl.applier !is Applier) {
                    RuntimeHelpers.invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                RuntimeHelpers.updateNode(composerImpl, ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy)
                RuntimeHelpers.updateNode(composerImpl, ComposeUiNodeCompanion.setResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    k_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                }
                k_2.z(0, skippableContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                composerImpl.startReplaceableGroup(924535251)
                // state holds the ScheduledRecording here, because the kind-2 constructor puts the
                // status in subject.
                val status = state as ScheduledRecording
                // When highlighted, the title comes from a string resource instead of the
                // recording's title.
                val subtitle = if (highlighted) StringResources.registerContext(composerImpl, 2131558791) else status.title
                composerImpl.end(false)
                val titleStyle = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                ComposeTextKt.text(subtitle, null, contentColor, 0L, null, FontWeight.SEMI_BOLD, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                    composerImpl, dirty shl 3 and 0x380 or 0x30000, 3120, 55258)

                // When highlighted, the subtitle is replaced by an empty string, which the blank
                // filter removes. For example, subtitle "Drama", label null and note "HD" give
                // "Drama · HD". Unlike kind 1, this text is drawn even when empty.
                val order = listOfNotNull(if (highlighted) "" else status.subtitle, detail as String?, extra as String?).filter {
                    item -> !item.isBlank()
                }.joinToString(" · ")
                ComposeTextKt.text(order, null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                    (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodySmall, composerImpl, dirty and 0x380, 3072, 57338)

                // These four ends close the column's groups and node opened above, in reverse
                // order. end(true) closes a node group and the others close plain groups.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                // The tint's change bits come from primaryColor: shifting dirty left by 6 moves
                // bits 4 to 6 to bits 10 to 12. For example, dirty 146 gives 9344, which masks to
                // 1024. The content description depends on dialogType.isActive().
                Widgets.icon(
                    MediaRouterProxy.icon(),
                    StringResources.registerContext(composerImpl, if (dialogType.isActive()) 2131558984 else 2131558974),
                    d_2.n(modifierCompanion, 22f),
                    contentColor,
                    composerImpl,
                    dirty shl 6 and 0x1c00 or 0x180,
                    0,
                )
            }
        }
    }
}
