@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // foundation's RowScopeInstance is internal, as compiled code reads it

package app.ui

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** A compiled restart lambda of a row's content (LabeledRowContent): scope, two colours, a slot, composer, changed flags. */
typealias ContentAction6 = Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any>

/** The app's FontWeight (app.font), as the compiled text calls of app.ui name it. */
typealias FontWeight = app.font.FontWeight

/** The dialog icon slot in its compiled form (app.layout's), as LabeledRowContent calls it. */
typealias AlertDialogKt = app.layout.AlertDialogKt

/** The row scope's one instance, which compiled row bodies read as `RowScope`. */
val RowScope: androidx.compose.foundation.layout.RowScope = RowScopeInstance

/** RowScope's weight modifier in its compiled form (the scope first). */
fun androidx.compose.foundation.layout.RowScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier =
    with(this) { modifier.weight(weight, fill) }

/** A label/value row's styles: its label's and its value's. */
val Typography.titleStyle get() = titleMedium

val Typography.bodyStyle get() = bodyMedium

object AppIcons {
    /** The status row's leading icon (LabeledRowContent kind 2). */
    fun statusIcon(): ImageVector = Icons.Filled.Info
}
