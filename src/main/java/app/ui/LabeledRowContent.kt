/*
 * Draws one labeled row for a GroupHeader: a bold title in the theme's title style, then the
 * header's detail in the body style, in one of four layouts picked by kind. Every call takes the
 * label color holder from p2, the value color holder from p3, the Composer from p5 and the
 * caller's change bits from p6. It folds these into a dirty mask and returns early when nothing
 * changed and the composer allows skipping. Kind 0 wraps both texts in a weighted column and
 * formats the detail through a string resource, kind 2 puts a tinted icon first, and kind 1 and
 * every other value put the weight on the title.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class) // the compiled body reads the composer as compiled code does
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier

/**
 * Kind selects the branch inside invoke. Values other than 0, 1 and 2 reach the else branch, which
 * draws exactly what kind 1 draws.
 */
class LabeledRowContent(
    val content: GroupHeader,
    val kind: Int,
) : ContentAction6 {
    /**
     * The result is always Unit; the real output is the UI emitted into the composer passed as p5.
     * The casts of p2, p3, p5 and p6 throw ClassCastException if the caller passes other types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any {
        val unit = Unit
        val group = content
        val rowScope = RowScope
        when (kind) {
            0 -> {
                val labelColors = p2 as ColorConstants
                val valueColors = p3 as ColorConstants
                val composer = p5 as Composer
                val changed = (p6 as Number).toInt()
                // Change flags for the row scope and both colors.
                var dirty = if ((changed and 0xe) == 0) {
                    // When the caller left the lowest slot (0xe) empty, the composer decides: 4
                    // marks the row scope as changed, 2 as unchanged. Non-zero caller bits are
                    // kept as given.
                    changed or (if (composer.changed(rowScope)) 4 else 2)
                } else {
                    changed
                }
                val labelColor = labelColors.value
                if ((changed and 0x70) == 0) {
                    // The label color uses the same rule one slot up, with 32 for changed and 16
                    // for unchanged; the extracted color value is compared, not its holder. The
                    // value color then follows in 0x380 with 256 and 128.
                    dirty = dirty or (if (composer.changed(labelColor)) 32 else 16)
                }
                val valueColor = valueColors.value
                if ((changed and 0x380) == 0) {
                    dirty = dirty or (if (composer.changed(valueColor)) 256 else 128)
                }
                // The body is skipped only when the masked bits equal 8338 and the composer is
                // skipping. If all three slots are unchanged, the bits set here sum to 2 + 16 +
                // 128 = 146, so a skip also needs 0x2000 already set in the caller's change value.
                if ((0xa2db and dirty) == 8338 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // The check always passes for the constant 1.0, and coerceAtMost leaves it at 1.0,
                // so the element is a weight of 1 with fill set to true.
                require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
                val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                // Column with the weighted modifier, expanded inline.
                composer.startReplaceableGroup(-483455358)
                // The column stacks its children from the top with start alignment. Its measure
                // policy goes onto the node below, and the weight element is applied through the
                // materializer.
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = UiNodeCallbacks.nodeConstructor
                val materializer = LayoutMaterializer.materializerOf(element)
                // A layout node may only be emitted when the composer's applier is an Applier;
                // otherwise invalidApplier is called before any node is started.
                if (composer.applier !is Applier<*>) {
                    ComposeRuntime.invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created only while inserting. On recomposition the existing node
                // is reused, and only its properties are updated.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.updateNode(composer, UiNodeCallbacks.setMeasurePolicy, measurePolicy)
                ComposeRuntime.updateNode(composer, UiNodeCallbacks.setLocalMap, localMap)
                val setCompositeKeyHash = UiNodeCallbacks.setCompositeKeyHash
                // The key hash is written again only on insertion or when it differs from the
                // remembered value. This keeps stable recompositions from rewriting it.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.z(0, materializer, SkippableUpdater<Any>(composer), composer, 2058660585)
                val label = group.title
                val labelStyle = LocalTextStyle.key
                // The title style comes from the TextStyles provided under LocalTextStyle's key at
                // this point in the tree. The detail text later reads the body style from the same
                // key.
                val labelConfiguration = (composer.consume(labelStyle) as TextStyles).titleStyle
                // The label color's bits (0x70) are shifted left by 3 into this call's 0x380 slot,
                // so a changed label color turns 32 into 256. 0x30000 is always added.
                ComposeTextKt.text(
                    label, null, labelColor, 0L, null, FontWeight.BOLD, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, labelConfiguration, composer, ((dirty shl 3) and 0x380) or 0x30000, 3120, 55258,
                )
                // The detail is passed as the only argument of a string resource rather than
                // printed directly. The value color's bits already sit in 0x380, so they pass
                // through unshifted.
                ComposeTextKt.text(
                    StringResources.format(
                        2131558414,
                        arrayOf<Any?>(group.detail),
                        composer,
                    ),
                    null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(labelStyle) as TextStyles).bodyStyle, composer, dirty and 0x380, 0, 65530,
                )
                kotlin.jvm.internal.k_2.B(composer, false, true, false, false)
            }

            // There is no wrapping column in this branch. The weight goes straight onto the title
            // text, so the title takes the row's spare width and the detail keeps its own width
            // after it.
            1 -> {
                val labelColors = p2 as ColorConstants
                val valueColors = p3 as ColorConstants
                val composer = p5 as Composer
                val changed = (p6 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(rowScope)) 4 else 2)
                } else {
                    changed
                }
                val labelColor = labelColors.value
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(labelColor)) 32 else 16)
                }
                val valueColor = valueColors.value
                if ((changed and 0x380) == 0) {
                    dirty = dirty or (if (composer.changed(valueColor)) 256 else 128)
                }
                if ((dirty and 0xa2db) == 8338 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val label = group.title
                val labelStyle = LocalTextStyle.key
                val rowConfiguration = (composer.consume(labelStyle) as TextStyles).titleStyle
                val weight = FontWeight.BOLD
                require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
                val labelWeight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                ComposeTextKt.text(
                    label, labelWeight, labelColor, 0L, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, rowConfiguration, composer, ((dirty shl 3) and 0x380) or 0x30000, 3120, 55256,
                )
                // The detail is converted with toString instead of going through a string resource
                // as in kind 0.
                ComposeTextKt.text(
                    group.detail.toString(), null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, (composer.consume(labelStyle) as TextStyles).bodyStyle, composer, dirty and 0x380,
                    0, 65530,
                )
            }

            2 -> {
                val labelColors = p2 as ColorConstants
                val valueColors = p3 as ColorConstants
                val composer = p5 as Composer
                val changed = (p6 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(rowScope)) 4 else 2)
                } else {
                    changed
                }
                val wifiLabelColor = labelColors.value
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(wifiLabelColor)) 32 else 16)
                }
                val wifiValueColor = valueColors.value
                if ((changed and 0x380) == 0) {
                    dirty = dirty or (if (composer.changed(wifiValueColor)) 256 else 128)
                }
                if ((dirty and 0xa2db) == 8338 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // This branch draws a status icon before the texts. Its content description is
                // read from a string resource, and the icon is tinted with the label color.
                val icon = AppIcons.statusIcon()
                val contentDescription = StringResources.getString(composer, 2131558672)
                val modifier = Modifier.Companion
                // Shifting by 6 moves the label color's bits from 0x70 to 0x1c00, the slot where
                // the color sits in this call, so a changed color (32) becomes 2048. 0x180 is
                // always added.
                AlertDialogKt.icon(
                    icon,
                    contentDescription,
                    androidx.compose.foundation.layout.d_2.n(modifier, 22),
                    wifiLabelColor,
                    composer,
                    ((dirty shl 6) and 0x1c00) or 0x180,
                    0,
                )
                val wifiLabel = group.title
                val labelStyle = LocalTextStyle.key
                val wifiConfiguration = (composer.consume(labelStyle) as TextStyles).titleStyle
                val weight = FontWeight.BOLD
                // Here the weight comes from RowScope.weight applied to a bare modifier, rather
                // than from a hand-built weight element as in kinds 0 and 1.
                val wifiLabelWeight = rowScope.weight(modifier, 1.0f, true)
                ComposeTextKt.text(
                    wifiLabel, wifiLabelWeight, wifiLabelColor, 0L, null, weight, null, 0L, null, null, 0L, 2, false,
                    1, 0, null, wifiConfiguration, composer, ((dirty shl 3) and 0x380) or 0x30000, 3120, 55256,
                )
                ComposeTextKt.text(
                    group.detail.toString(), null, wifiValueColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (composer.consume(labelStyle) as TextStyles).bodyStyle, composer,
                    dirty and 0x380, 0, 65530,
                )
            }

            else -> {
                val labelColors = p2 as ColorConstants
                val valueColors = p3 as ColorConstants
                val composer = p5 as Composer
                val changed = (p6 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(rowScope)) 4 else 2)
                } else {
                    changed
                }
                val tunedLabelColor = labelColors.value
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(tunedLabelColor)) 32 else 16)
                }
                val tunedValueColor = valueColors.value
                if ((changed and 0x380) == 0) {
                    dirty = dirty or (if (composer.changed(tunedValueColor)) 256 else 128)
                }
                if ((dirty and 0xa2db) == 8338 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val tunedLabel = group.title
                val labelStyle = LocalTextStyle.key
                val tunedLabelConfiguration = (composer.consume(labelStyle) as TextStyles).titleStyle
                val weight = FontWeight.BOLD
                require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
                val tunedLabelWeight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                ComposeTextKt.text(
                    tunedLabel, tunedLabelWeight, tunedLabelColor, 0L, null, weight, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, tunedLabelConfiguration, composer, ((dirty shl 3) and 0x380) or 0x30000,
                    3120, 55256,
                )
                ComposeTextKt.text(
                    group.detail.toString(), null, tunedValueColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (composer.consume(labelStyle) as TextStyles).bodyStyle, composer,
                    dirty and 0x380, 0, 65530,
                )
            }
        }
        return unit
    }
}
