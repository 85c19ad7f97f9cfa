@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE") // the hand-compiled bodies and library copies call Compose's internals, as compiled code does
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class, ExperimentalComposeUiApi::class)

package util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Paint
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.StrictMode
import android.os.SystemClock
import android.text.Layout
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.ParserException
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.ExtractorInput
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import app.data.RadioCountryEntity as Country
import app.media2.AppUtils
import app.subtitle.StringResources
import app.ui2.AppColors as AppTheme
import com.google.crypto.tink.shaded.protobuf.ByteString
import handlers.StateAction
import handlers.StateSetter
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import model.FavoriteStation
import model.Station
import playback.PlaylistInfo
import playback.SegmentType
import ui.ActionCallback
import ui.ButtonRestart
import ui.CountryButtonContent
import ui.CountryDialogContent
import ui.CountryListContent
import ui.CountryListRestart
import ui.FavoritesButtonContent
import ui.IconButtonRestart
import ui.IconContent
import ui.LabelText
import ui.LoadingStateRestart
import ui.MessageStateRestart
import ui.RailItemIcon
import ui.RailItemRestart
import ui.ResetQueryEffect
import ui.ResetTagEffect
import ui.ScreenSingletons
import ui.Section
import ui.SelectCallback
import ui.SidebarContent
import ui.SidebarRestart
import ui.StateInitializers
import ui.StationCallback
import ui.StationItem
import ui.StationListContent
import ui.StationListRestart
import ui.StationRowContent
import ui.StationRowRestart
import ui.StationsScreenRestart
import ui.TagChip
import ui.TagChipRow
import ui.TagComparator
import ui.ToggleButtonRestart

public object ListUtil {

    /** A size as the screens show it ([app.format.Formats.formatBytes]), under the name the record button's toast calls. */
    @JvmStatic
    public fun formatSize(bytes: Long): String = app.format.Formats.formatBytes(bytes)

    @JvmField
    public var searchIcon: ImageVector? = null

    @JvmField
    public var downloadIcon: ImageVector? = null

    @JvmField
    public var infoIcon: ImageVector? = null

    @JvmField
    public var videoLibraryIcon: ImageVector? = null

    @JvmField
    public var cachedIconA: ImageVector? = null

    @JvmField
    public var cachedIconD: ImageVector? = null

    @JvmStatic
    public fun getSearchIcon(): ImageVector {
        searchIcon?.let { return it }
        val e = ImageVector.Builder("Filled.Search", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val q = SolidColor(Color.Black)
        val x = PathBuilder()
        x.moveTo(15.5f, 14.0f)
        x.horizontalLineToRelative(-0.79f)
        x.lineToRelative(-0.28f, -0.27f)
        x.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
        x.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
        x.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
        x.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
        x.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
        x.lineToRelative(0.27f, 0.28f)
        x.verticalLineToRelative(0.79f)
        x.lineToRelative(5.0f, 4.99f)
        x.lineTo(20.49f, 19.0f)
        x.lineToRelative(-4.99f, -5.0f)
        x.close()
        x.moveTo(9.5f, 14.0f)
        x.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
        x.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
        x.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
        x.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
        x.close()
        e.addPath(x.nodes, fill = q)
        val f = e.build()
        searchIcon = f
        return f
    }

    @JvmStatic
    public fun getInfoIcon(): ImageVector {
        infoIcon?.let { return it }
        val e = ImageVector.Builder("Filled.Info", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val q = SolidColor(Color.Black)
        val x = PathBuilder()
        x.moveTo(12.0f, 2.0f)
        x.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        x.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        x.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        x.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
        x.close()
        x.moveTo(13.0f, 17.0f)
        x.horizontalLineToRelative(-2.0f)
        x.verticalLineToRelative(-6.0f)
        x.horizontalLineToRelative(2.0f)
        x.verticalLineToRelative(6.0f)
        x.close()
        x.moveTo(13.0f, 9.0f)
        x.horizontalLineToRelative(-2.0f)
        x.lineTo(11.0f, 7.0f)
        x.horizontalLineToRelative(2.0f)
        x.verticalLineToRelative(2.0f)
        x.close()
        e.addPath(x.nodes, fill = q)
        val f = e.build()
        infoIcon = f
        return f
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    public fun getParentActivityIntent(context: Context, name: ComponentName): Intent? {
        val s = getParentActivityName(context, name)
        if (s == null) return null
        val cn = ComponentName(name.packageName, s)
        return if (getParentActivityName(context, cn) == null) {
            Intent.makeMainActivity(cn)
        } else {
            Intent().setComponent(cn)
        }
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    public fun getParentActivityName(context: Context, name: ComponentName): String? {
        val pm: PackageManager = context.packageManager
        val sdk = Build.VERSION.SDK_INT
        val flags =
            if (sdk >= 29) 269222528
            else if (sdk >= 24) 787072
            else 640

        val activityInfo: ActivityInfo = pm.getActivityInfo(name, flags)
        val parentActivityName = activityInfo.parentActivityName
        if (parentActivityName != null) return parentActivityName

        val metaData: BaseBundle = activityInfo.metaData ?: return null
        val parentClassName = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null

        return if (parentClassName[0] == '.') context.packageName + parentClassName else parentClassName
    }

    @JvmStatic
    public fun copyRawResource(file: File?, resources: Resources, i: Int): Boolean {
        var inputStream: InputStream? = null
        try {
            inputStream = resources.openRawResource(i)
            return copyStreamToFile(file, inputStream)
        } finally {
            closeQuietly(inputStream)
        }
    }

    @JvmStatic
    public fun copyStreamToFile(file: File?, inputStream: InputStream): Boolean {
        val originalThreadPolicy: android.os.StrictMode.ThreadPolicy =
            StrictMode.allowThreadDiskWrites()
        try {
            var outputStream: FileOutputStream? = null
            try {
                val buffer = ByteArray(1024)
                outputStream = FileOutputStream(file, false)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    outputStream!!.write(buffer, 0, read)
                }
            } finally {
                closeQuietly(outputStream)
            }
            return true
        } catch (e: IOException) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
            return false
        } finally {
            StrictMode.setThreadPolicy(originalThreadPolicy)
        }
    }

    @JvmStatic
    public fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: IOException) {
            }
        }
    }

    @JvmStatic
    public fun getVideoLibraryIcon(): ImageVector {
        videoLibraryIcon?.let { return it }
        val e = ImageVector.Builder("Filled.VideoLibrary", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val q = SolidColor(Color.Black)
        val x = PathBuilder()
        x.moveTo(4.0f, 6.0f)
        x.lineTo(2.0f, 6.0f)
        x.verticalLineToRelative(14.0f)
        x.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        x.horizontalLineToRelative(14.0f)
        x.verticalLineToRelative(-2.0f)
        x.lineTo(4.0f, 20.0f)
        x.lineTo(4.0f, 6.0f)
        x.close()
        x.moveTo(20.0f, 2.0f)
        x.lineTo(8.0f, 2.0f)
        x.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        x.verticalLineToRelative(12.0f)
        x.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        x.horizontalLineToRelative(12.0f)
        x.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        x.lineTo(22.0f, 4.0f)
        x.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        x.close()
        x.moveTo(12.0f, 14.5f)
        x.verticalLineToRelative(-9.0f)
        x.lineToRelative(6.0f, 4.5f)
        x.lineToRelative(-6.0f, 4.5f)
        x.close()
        e.addPath(x.nodes, fill = q)
        val f = e.build()
        videoLibraryIcon = f
        return f
    }

    @JvmStatic
    public fun getDownloadIcon(): ImageVector {
        downloadIcon?.let { return it }
        val e = ImageVector.Builder("Filled.Download", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val q = SolidColor(Color.Black)
        val x = PathBuilder()
        x.moveTo(5.0f, 20.0f)
        x.horizontalLineToRelative(14.0f)
        x.verticalLineToRelative(-2.0f)
        x.horizontalLineTo(5.0f)
        x.verticalLineTo(20.0f)
        x.close()
        x.moveTo(19.0f, 9.0f)
        x.horizontalLineToRelative(-4.0f)
        x.verticalLineTo(3.0f)
        x.horizontalLineTo(9.0f)
        x.verticalLineToRelative(6.0f)
        x.horizontalLineTo(5.0f)
        x.lineToRelative(7.0f, 7.0f)
        x.lineTo(19.0f, 9.0f)
        x.close()
        e.addPath(x.nodes, fill = q)
        val f = e.build()
        downloadIcon = f
        return f
    }

    @JvmStatic
    public fun createTempFontFile(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
        for (i in 0..99) {
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) return file
            } catch (ignored: IOException) {
            }
        }
        return null
    }

    @JvmStatic
    public fun buildNavigationUri(s: String?): String =
        s?.let { "android-app://androidx.navigation/$it" } ?: ""

    @JvmStatic
    public fun getDisplayName(context: Context, id: Int): String {
        val s: String
        if (id <= 16777215) {
            s = id.toString()
        } else {
            s = try {
                context.resources.getResourceName(id)
            } catch (e: Resources.NotFoundException) {
                id.toString()
            }
        }
        return s
    }

    @JvmStatic
    public fun getEllipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
        val lineLeft = layout.getLineLeft(line)
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
            val lineStart = layout.getLineStart(line)
            val ellipsisOffset = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
            val ellipsizedWidth = paint.measureText("") + ellipsisOffset
            val alignment = layout.getParagraphAlignment(line)
            val offset: Float
            val available: Float
            if (alignment == Layout.Alignment.ALIGN_CENTER) {
                offset = Math.abs(lineLeft)
                available = (layout.width - ellipsizedWidth) / 2.0f
            } else {
                offset = Math.abs(lineLeft)
                available = layout.width - ellipsizedWidth
            }
            return available + offset
        }
        return 0.0f
    }

    @JvmStatic
    public fun getEllipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
        if (layout.getEllipsisCount(line) > 0) {
            val paragraphDirection = layout.getParagraphDirection(line)
            if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
                val lineStart = layout.getLineStart(line)
                val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
                val ellipsisOffset = layout.getLineRight(line) - primaryHorizontal
                val ellipsizedWidth = paint.measureText("") + ellipsisOffset
                val alignment = layout.getParagraphAlignment(line)
                val overflow: Float
                val available: Float
                if (alignment == Layout.Alignment.ALIGN_CENTER) {
                    overflow = layout.width - layout.getLineRight(line)
                    available = (layout.width - ellipsizedWidth) / 2.0f
                } else {
                    overflow = layout.width - layout.getLineRight(line)
                    available = layout.width - ellipsizedWidth
                }
                return overflow - available
            }
        }
        return 0.0f
    }

    // Looks at the node itself first, then at its children, for the first active focus target.
    @JvmStatic
    public fun getFocusState(eventNode: FocusEventModifierNode): FocusStateImpl {
        val delegatable = eventNode as Modifier.Node
        var node: Modifier.Node? = delegatable.node
        var stack: MutableVector<Modifier.Node?>? = null
        while (true) {
            var count = 0
            if (node == null) {
                break
            }
            if (node is FocusTargetNode) {
                val state = node.focusState
                val ordinal = state.ordinal
                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    return state
                }
            } else if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                var child = node.delegate
                while (child != null) {
                    if ((child.kindSet and 0x400) != 0) {
                        if (++count == 1) {
                            node = child
                        } else {
                            if (stack == null) {
                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                            }
                            if (node != null) {
                                stack.add(node)
                                node = null
                            }
                            stack.add(child)
                        }
                    }
                    child = child.child
                }
                if (count == 1) {
                    continue
                }
            }
            node = s0.f.f(stack)
        }
        if (!delegatable.node.isAttached) {
            throw IllegalStateException("visitChildren called on an unattached node")
        }
        val branches = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
        val firstChild = delegatable.node.child
        if (firstChild == null) {
            s0.f.b(branches, delegatable.node)
        } else {
            branches.add(firstChild)
        }
        while (branches.isNotEmpty()) {
            var branch: Modifier.Node? = branches.removeAt(branches.size - 1) as Modifier.Node
            if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                s0.f.b(branches, branch)
                continue
            }
            while (branch != null) {
                if ((branch.kindSet and 0x400) != 0) {
                    var current: Modifier.Node? = branch
                    var innerStack: MutableVector<Modifier.Node?>? = null
                    while (current != null) {
                        if (current is FocusTargetNode) {
                            val state = current.focusState
                            val ordinal = state.ordinal
                            if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                return state
                            }
                        } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                            var child = current.delegate
                            var count = 0
                            while (child != null) {
                                if ((child.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = child
                                    } else {
                                        if (innerStack == null) {
                                            innerStack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                        }
                                        if (current != null) {
                                            innerStack.add(current)
                                            current = null
                                        }
                                        innerStack.add(child)
                                    }
                                }
                                child = child.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = s0.f.f(innerStack)
                    }
                    break
                }
                branch = branch.child
            }
        }
        return FocusStateImpl.Inactive
    }

    @JvmStatic
    public fun NavDestination.getHierarchy(): Sequence<NavDestination> = generateSequence(this) { it.parent }

    @JvmStatic
    public fun getTriggerName(tableName: String, triggerType: String): String =
        "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"

    @JvmStatic
    public fun invalidateFocusEvent(eventNode: FocusEventModifierNode) {
        // The focus owner's invalidation manager schedules the node (FocusOwner.scheduleInvalidation).
        eventNode.requireOwner().focusOwner.scheduleInvalidation(eventNode)
    }

    @JvmStatic
    public fun isFinite(offset: Long): Boolean {
        val x = Offset(offset).x
        if (!x.isInfinite() && !x.isNaN()) {
            val y = Offset(offset).y
            if (!y.isInfinite() && !y.isNaN()) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    public fun isLocalUrl(url: String): Boolean =
        url.startsWith("content://", true) || url.startsWith("file://", true)

    @JvmStatic
    public fun isSpecified(offset: Long): Boolean = offset != Offset.Unspecified.packedValue

    @JvmStatic
    public fun <T> singletonListOf(item: T): List<T> = Collections.singletonList(item)

    @JvmStatic
    public fun mapUri(context: Context, uri: Uri): MappedByteBuffer? {
        val contentResolver = context.contentResolver
        try {
            contentResolver.openFileDescriptor(uri, "", null).use { descriptor ->
                if (descriptor == null) {
                    return null
                }
                FileInputStream(descriptor.fileDescriptor).use { stream ->
                    val channel = stream.channel
                    val size = channel.size()
                    return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                }
            }
        } catch (e: IOException) {
            return null
        }
    }

    @JvmStatic
    public fun floorMod65536(value: Int): Int {
        val remainder = value % 65536
        return if (remainder < 0) remainder + 65536 else remainder
    }

    // Sends the new focus state to every focus event node above this target, up to the next focus target.
    @JvmStatic
    public fun refreshFocusEventNodes(focusTarget: FocusTargetNode) {
        val self = focusTarget.node
        if (!focusTarget.node.isAttached) {
            throw IllegalStateException("visitAncestors called on an unattached node")
        }
        var node: Modifier.Node? = focusTarget.node
        var layoutNode: LayoutNode? = focusTarget.requireLayoutNode()
        while (layoutNode != null) {
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                while (node != null) {
                    if ((node.kindSet and 0x1400) != 0) {
                        if (node !== self && (node.kindSet and 0x400) != 0) {
                            return
                        }
                        if ((node.kindSet and 0x1000) != 0) {
                            var current: Modifier.Node? = node
                            var stack: MutableVector<Modifier.Node?>? = null
                            while (current != null) {
                                if (current is FocusEventModifierNode) {
                                    current.onFocusEvent(getFocusState(current))
                                } else if ((current.kindSet and 0x1000) != 0 && current is DelegatingNode) {
                                    var child = current.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kindSet and 0x1000) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = s0.f.f(stack)
                            }
                        }
                    }
                    node = node.parent
                }
            }
            layoutNode = layoutNode.parent
            if (layoutNode != null) {
                val nodes: NodeChain? = layoutNode.nodes
                if (nodes != null) {
                    node = nodes.tail
                    continue
                }
            }
            node = null
        }
    }

    @JvmStatic
    @Throws(ParserException::class)
    public fun skipToChunk(chunkId: Int, input: ExtractorInput, scratch: ParsableByteArray): K2.e_2 {
        var id = 0
        while (true) {
            val header = K2.e_2.c(input, scratch)
            id = header.a
            if (id == chunkId) {
                return header
            }
            Log.w("WavHeaderReader", "Ignoring unknown WAV chunk: " + id)
            val size = header.b
            var bytesToSkip = 8L + size
            // Chunks are padded to an even size.
            if (size % 2L != 0L) {
                bytesToSkip = 9L + size
            }
            if (bytesToSkip > 2147483647L) {
                break
            }
            input.skipFully(bytesToSkip.toInt())
        }
        throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: " + id)
    }

    @JvmStatic
    public fun FavoriteStation.toStation(): Station =
        Station(uuid, streamUrl, name, favicon, countryCode, tags, homepage)

    @JvmStatic
    public fun analyzePlaylist(text: String): PlaylistInfo {
        var encrypted = false
        var hasTagLine = false
        for (rawLine in text.lineSequence()) {
            val line = rawLine.trim()
            if (line.startsWith("", true)) {
                val match = Regex("METHOD=([A-Za-z0-9-]+)", RegexOption.IGNORE_CASE).find(line, 0)
                var method: String? = null
                val value = match?.groupValues?.get(1)
                if (value != null) {
                    method = value.uppercase()
                }
                if (method != null && method != "NONE") {
                    encrypted = true
                }
                continue
            }
            if (line.startsWith("", true)) {
                hasTagLine = true
            }
        }
        return PlaylistInfo(text.contains("", false), encrypted, hasTagLine)
    }

    @JvmStatic
    public fun updateRangeAfterDelete(range: Long, deleted: Long): Long {
        var start = TextRange(range).min
        var end = TextRange(range).max
        if (TextRange(deleted).min < TextRange(range).max && TextRange(range).min < TextRange(deleted).max) {
            if (TextRange(deleted).min <= TextRange(range).min && TextRange(range).max <= TextRange(deleted).max) {
                start = TextRange(deleted).min
                end = start
            } else if (TextRange(range).min > TextRange(deleted).min || TextRange(deleted).max > TextRange(range).max) {
                val deletedStart = TextRange(deleted).min
                if (start >= TextRange(deleted).max || deletedStart > start) {
                    end = TextRange(deleted).min
                } else {
                    start = TextRange(deleted).min
                    end -= TextRange(deleted).length
                }
            } else {
                end -= TextRange(deleted).length
            }
        } else if (end > TextRange(deleted).min) {
            start -= TextRange(deleted).length
            end -= TextRange(deleted).length
        }
        // TextRange(start, end) packs the two ends as packInts does; its packed value is private there.
        return packInts(start, end)
    }

    @JvmStatic
    public fun NavigationSidebar(
        section: Section,
        favoritesSelected: Boolean,
        onSelectSection: (Section) -> Unit,
        onSelectFavorites: () -> Unit,
        onHome: () -> Unit,
        navController: (() -> Unit)?,
        onExit: () -> Unit,
        nowPlayingVisible: Boolean,
        composer: Composer,
        changed: Int
    ) {
        val q = composer
        q.startRestartGroup(-1073732054)
        var dirty = if ((changed and 0xe) == 0) (if (q.changed(section)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.changed(favoritesSelected)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (q.changedInstance(onSelectSection)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (q.changedInstance(onSelectFavorites)) 2048 else 1024)
        }
        if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (q.changedInstance(onHome)) 16384 else 8192)
        }
        if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (q.changedInstance(navController)) 131072 else 65536)
        }
        if ((0x380000 and changed) == 0) {
            dirty = dirty or (if (q.changedInstance(onExit)) 1048576 else 524288)
        }
        val allDirty =
            if ((0x1c00000 and changed) == 0) dirty or (if (q.changed(nowPlayingVisible)) 8388608 else 4194304) else dirty
        if ((allDirty and 0x16db6db) == 4793490 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            q.startReplaceableGroup(-208225103)
            var remembered = q.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = mutableStateOf(false, structuralEqualityPolicy())
                q.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val expanded = remembered as MutableState<Boolean>
            q.endReplaceableGroup()
            val selectedColor = AppTheme.accent
            val normalColor = AppTheme.onSurface
            val mutedColor = AppTheme.muted
            q.startReplaceableGroup(-1618564327)
            val unspecified = Color.Unspecified
            val defaults = NavigationBarItemDefaults.run { (q.consume(LocalColorScheme) as ColorScheme).defaultNavigationBarItemColors }
            val selectedIcon = if (selectedColor == unspecified) defaults.selectedIconColor else selectedColor
            val selectedText = if (normalColor != unspecified) normalColor else defaults.selectedTextColor
            val indicator = if (normalColor != unspecified) normalColor else defaults.selectedIndicatorColor
            val unselectedIcon = if (mutedColor != unspecified) mutedColor else defaults.unselectedIconColor
            val unselectedText = if (mutedColor != unspecified) mutedColor else defaults.unselectedTextColor
            val disabledIcon = if (unspecified != unspecified) unspecified else defaults.disabledIconColor
            val disabledText = if (unspecified != unspecified) unspecified else defaults.disabledTextColor
            val colors = NavigationBarItemColors(selectedIcon, selectedText, indicator, unselectedIcon, unselectedText, disabledIcon, disabledText)
            q.endReplaceableGroup()
            val content = composableLambda(q, -1566251119, true,
                SidebarContent(
                    section, favoritesSelected, colors, onSelectSection, expanded, nowPlayingVisible,
                    onSelectFavorites, onHome, navController, onExit
                )
            )
            q.compose(197040) {
                NavigationBar(containerColor = AppTheme.surface, contentColor = mutedColor, tonalElevation = 0.0f.dp) {
                    content(this, currentComposer, 0)
                }
            }
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(SidebarRestart(
                section, favoritesSelected, onSelectSection, onSelectFavorites, onHome, navController, onExit,
                nowPlayingVisible, changed
            ))
        }
    }

    @JvmStatic
    public fun transformedBounds(coordinates: LayoutCoordinates): Rect {
        val bounds = coordinates.boundsInWindow()
        val topLeft = coordinates.windowToLocal(Offset(packFloats(bounds.left, bounds.top)))
        val bottomRight = coordinates.windowToLocal(Offset(packFloats(bounds.right, bounds.bottom)))
        return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
    }

    @JvmStatic
    public fun ToggleIconButton(
        active: Boolean,
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier?,
        composer: Composer,
        changed: Int
    ) {
        var currentModifier = modifier
        val q = composer
        q.startRestartGroup(-2099182362)
        var dirty = if ((changed and 0xe) == 0) (if (q.changed(active)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.changed(selected)) 32 else 16)
        }
        val withOnClick = if ((changed and 0x380) == 0) dirty or (if (q.changedInstance(onClick)) 256 else 128) else dirty
        if (((withOnClick or 0xc00) and 0x16db) == 1170 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            currentModifier = Modifier
            q.startReplaceableGroup(-1443175101)
            var remembered = q.rememberedValue()
            val empty = Composer.Empty
            if (remembered == empty) {
                remembered = mutableStateOf(false, structuralEqualityPolicy())
                q.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val focused = remembered as MutableState<Boolean>
            q.endReplaceableGroup()
            val tint = if (selected) {
                AppTheme.accent
            } else if (!active && !focused.value) {
                AppTheme.muted
            } else {
                AppTheme.onSurface
            }
            val sizedModifier = currentModifier.size(48f.dp)
            q.startReplaceableGroup(-1443165765)
            var onFocusChanged = q.rememberedValue()
            if (onFocusChanged == empty) {
                onFocusChanged = StateSetter(focused, 15)
                q.updateRememberedValue(onFocusChanged)
            }
            @Suppress("UNCHECKED_CAST")
            val updateFocus = onFocusChanged as (FocusState) -> Unit
            q.endReplaceableGroup()
            val focusModifier = sizedModifier.onFocusChanged(updateFocus)
            val shape = CircleShape
            val clickableModifier = focusModifier.clip(shape).border(
                (if (focused.value) AppTheme.focusBorderWidth else 0f).dp,
                if (selected) AppTheme.accent else AppTheme.outline,
                shape
            ).clickable(onClick = onClick)
            val contentAlignment = Alignment.Center
            q.startReplaceableGroup(733328855)
            val boxPolicy = q.compose(0) { rememberBoxMeasurePolicy(contentAlignment, false) }
            q.startReplaceableGroup(-1323940314)
            val keyHash = q.compoundKeyHash
            val locals = q.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val content = materializerOf(clickableModifier)
            if (q.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            q.startReusableNode()
            if (q.inserting) {
                q.createNode(factory)
            } else {
                q.useNode()
            }
            Updater<ComposeUiNode>(q).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(q).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (q.inserting || q.rememberedValue() != keyHash) {
                q.updateRememberedValue(keyHash)
                q.apply(keyHash, setKeyHash)
            }
            q.materialize(content)
            q.startReplaceableGroup(2058660585)
            q.compose(0) {
                Icon(
                    if (active) Icons.Filled.Star else Icons.Filled.StarBorder,
                    stringResource(if (active) 2131558906 else 2131558893),
                    tint = tint
                )
            }
            q.endReplaceableGroup()
            q.endNode()
            q.endReplaceableGroup()
            q.endReplaceableGroup()
        }
        val finalModifier = currentModifier
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ToggleButtonRestart(active, selected, onClick, finalModifier, changed))
        }
    }

    @JvmStatic
    public fun packInts(first: Int, second: Int): Long =
        (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

    @JvmStatic
    public fun packFloats(x: Float, y: Float): Long {
        val xBits = x.toRawBits().toLong()
        return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
    }

    @JvmStatic
    public fun LoadingState(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, message: String?) {
        val q = composer
        q.startRestartGroup(-1136351748)
        val modifierDefaulted = defaults and 1
        var currentModifier: Modifier?
        var dirty: Int
        if (modifierDefaulted != 0) {
            dirty = changed or 6
            currentModifier = modifier
        } else if ((changed and 0xe) == 0) {
            currentModifier = modifier
            dirty = (if (q.changed(modifier)) 4 else 2) or changed
        } else {
            currentModifier = modifier
            dirty = changed
        }
        var text: String?
        if ((changed and 0x70) == 0) {
            val messageBits: Int
            if ((defaults and 2) == 0) {
                text = message
                messageBits = if (q.changed(message)) 32 else 16
            } else {
                text = message
                messageBits = 16
            }
            dirty = dirty or messageBits
        } else {
            text = message
        }
        if ((dirty and 0x5b) == 18 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            q.startDefaults()
            val modifierCompanion = Modifier
            if ((changed and 1) != 0 && !q.defaultsInvalid) {
                q.skipToGroupEnd()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = modifierCompanion
                }
                if ((defaults and 2) != 0) {
                    text = q.compose(0) { stringResource(2131558901) }
                    dirty = dirty and 0x70.inv()
                }
            }
            q.endDefaults()
            val boxModifier = currentModifier!!.fillMaxWidth(1.0f).padding(28f.dp)
            val contentAlignment = Alignment.Center
            q.startReplaceableGroup(733328855)
            val boxPolicy = q.compose(0) { rememberBoxMeasurePolicy(contentAlignment, false) }
            q.startReplaceableGroup(-1323940314)
            val boxKeyHash = q.compoundKeyHash
            val boxLocals = q.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val boxContent = materializerOf(boxModifier)
            val validApplier = q.applier is Applier<*>
            if (!validApplier) {
                invalidApplier()
                throw NullPointerException()
            }
            q.startReusableNode()
            if (q.inserting) {
                q.createNode(factory)
            } else {
                q.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(q).set(boxPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(q).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (q.inserting || q.rememberedValue() != boxKeyHash) {
                q.updateRememberedValue(boxKeyHash)
                q.apply(boxKeyHash, setKeyHash)
            }
            q.materialize(boxContent)
            q.startReplaceableGroup(2058660585)
            val horizontalAlignment = Alignment.CenterHorizontally
            q.startReplaceableGroup(-483455358)
            val columnPolicy = q.compose(0) { columnMeasurePolicy(Arrangement.Top, horizontalAlignment) }
            q.startReplaceableGroup(-1323940314)
            val columnKeyHash = q.compoundKeyHash
            val columnLocals = q.currentCompositionLocalMap
            val columnContent = materializerOf(modifierCompanion)
            if (!validApplier) {
                invalidApplier()
                throw NullPointerException()
            }
            q.startReusableNode()
            if (q.inserting) {
                q.createNode(factory)
            } else {
                q.useNode()
            }
            Updater<ComposeUiNode>(q).set(columnPolicy, setPolicy)
            Updater<ComposeUiNode>(q).set(columnLocals, setLocals)
            if (q.inserting || q.rememberedValue() != columnKeyHash) {
                q.updateRememberedValue(columnKeyHash)
                q.apply(columnKeyHash, setKeyHash)
            }
            q.materialize(columnContent)
            q.startReplaceableGroup(2058660585)
            q.compose(48) { CircularProgressIndicator(color = AppTheme.onSurface) }
            val mutedColor = AppTheme.muted
            val style = (q.consume(LocalTypography) as Typography).bodyMedium
            q.compose(((dirty shr 3) and 0xe) or 0x1b0) {
                Text(text!!, modifierCompanion.padding(top = 12f.dp), mutedColor, style = style)
            }
            q.endReplaceableGroup()
            q.endNode()
            q.endReplaceableGroup()
            q.endReplaceableGroup()
            q.endReplaceableGroup()
            q.endNode()
            q.endReplaceableGroup()
            q.endReplaceableGroup()
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(LoadingStateRestart(currentModifier, text, changed, defaults))
        }
    }

    @JvmStatic
    public fun MessageState(
        message: String,
        onAction: (() -> Unit)?,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val q = composer
        q.startRestartGroup(861155665)
        var dirty = if ((changed and 0xe) == 0) (if (q.changed(message)) 4 else 2) or changed else changed
        val actionDefaulted = defaults and 2
        var action: (() -> Unit)?
        if (actionDefaulted != 0) {
            dirty = dirty or 0x30
            action = onAction
        } else if ((changed and 0x70) == 0) {
            action = onAction
            dirty = dirty or (if (q.changedInstance(onAction)) 32 else 16)
        } else {
            action = onAction
        }
        val modifierDefaulted = defaults and 4
        var currentModifier: Modifier?
        if (modifierDefaulted != 0) {
            dirty = dirty or 0x180
            currentModifier = modifier
        } else if ((changed and 0x380) == 0) {
            currentModifier = modifier
            dirty = dirty or (if (q.changed(modifier)) 256 else 128)
        } else {
            currentModifier = modifier
        }
        if ((dirty and 0x2db) == 146 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            if (actionDefaulted != 0) {
                action = null
            }
            val modifierCompanion = Modifier
            if (modifierDefaulted != 0) {
                currentModifier = modifierCompanion
            }
            val boxModifier = currentModifier!!.fillMaxWidth(1.0f).padding(20f.dp)
            val contentAlignment = Alignment.Center
            q.startReplaceableGroup(733328855)
            val boxPolicy = q.compose(0) { rememberBoxMeasurePolicy(contentAlignment, false) }
            q.startReplaceableGroup(-1323940314)
            val boxKeyHash = q.compoundKeyHash
            val boxLocals = q.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val boxContent = materializerOf(boxModifier)
            val validApplier = q.applier is Applier<*>
            if (!validApplier) {
                invalidApplier()
                throw NullPointerException()
            }
            q.startReusableNode()
            if (q.inserting) {
                q.createNode(factory)
            } else {
                q.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(q).set(boxPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(q).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (q.inserting || q.rememberedValue() != boxKeyHash) {
                q.updateRememberedValue(boxKeyHash)
                q.apply(boxKeyHash, setKeyHash)
            }
            q.materialize(boxContent)
            q.startReplaceableGroup(2058660585)
            val horizontalAlignment = Alignment.CenterHorizontally
            q.startReplaceableGroup(-483455358)
            val columnPolicy = q.compose(0) { columnMeasurePolicy(Arrangement.Top, horizontalAlignment) }
            q.startReplaceableGroup(-1323940314)
            val columnKeyHash = q.compoundKeyHash
            val columnLocals = q.currentCompositionLocalMap
            val columnContent = materializerOf(modifierCompanion)
            if (!validApplier) {
                invalidApplier()
                throw NullPointerException()
            }
            q.startReusableNode()
            if (q.inserting) {
                q.createNode(factory)
            } else {
                q.useNode()
            }
            Updater<ComposeUiNode>(q).set(columnPolicy, setPolicy)
            Updater<ComposeUiNode>(q).set(columnLocals, setLocals)
            if (q.inserting || q.rememberedValue() != columnKeyHash) {
                q.updateRememberedValue(columnKeyHash)
                q.apply(columnKeyHash, setKeyHash)
            }
            q.materialize(columnContent)
            q.startReplaceableGroup(2058660585)
            val mutedColor = AppTheme.muted
            val style = (q.consume(LocalTypography) as Typography).bodyLarge
            q.compose((dirty and 0xe) or 0x180) {
                Text(message, color = mutedColor, textAlign = TextAlign.Center, style = style)
            }
            q.startReplaceableGroup(-1431885166)
            if (action != null) {
                val retry = action
                q.compose((0xe and (dirty shr 3)) or 0x30000030) {
                    Button(retry, modifierCompanion.padding(top = 14f.dp), content = ScreenSingletons.retryContent)
                }
            }
            q.endReplaceableGroup()
            q.endReplaceableGroup()
            q.endNode()
            q.endReplaceableGroup()
            q.endReplaceableGroup()
            q.endReplaceableGroup()
            q.endNode()
            q.endReplaceableGroup()
            q.endReplaceableGroup()
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(MessageStateRestart(message, action, currentModifier, changed, defaults))
        }
    }

    @JvmStatic
    public fun StationsScreen(
        countries: List<Country>,
        favorites: List<FavoriteStation>,
        showFavorites: Boolean,
        selectedCountry: Country?,
        stationRows: List<StationItem>,
        currentStationUuid: String?,
        countriesLoading: Boolean,
        stationsLoading: Boolean,
        errorMessage: String?,
        onSelectCountry: SelectCallback,
        onShowFavorites: ActionCallback,
        onStationClick: StationCallback,
        onToggleFavorite: SelectCallback,
        onRetryCountries: ActionCallback,
        onReload: ActionCallback,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        val q = composer
        q.startRestartGroup(639253030)
        val modifierCompanion = Modifier
        @Suppress("UNCHECKED_CAST")
        val dialogVisible =
            q.compose(6) { rememberSaveable(init = StateInitializers.dialogVisible) } as MutableState<Boolean>
        q.startReplaceableGroup(-383516594)
        val favoritesChanged = q.changed(favorites)
        var uuids = q.rememberedValue()
        val empty = Composer.Empty
        if (favoritesChanged || uuids == empty) {
            uuids = favorites.map { it.uuid }.toSet()
            q.updateRememberedValue(uuids)
        }
        @Suppress("UNCHECKED_CAST")
        val favoriteUuids = uuids as Set<String>
        q.endReplaceableGroup()
        q.startReplaceableGroup(-383513979)
        val title = if (showFavorites) q.compose(0) { stringResource(2131558899) } else selectedCountry?.name
        q.endReplaceableGroup()
        val columnModifier = Modifier.fillMaxSize().safeDrawingPadding().padding(horizontal = 12f.dp)
        q.startReplaceableGroup(-483455358)
        val columnPolicy = q.compose(0) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        q.startReplaceableGroup(-1323940314)
        val columnKeyHash = q.compoundKeyHash
        val columnLocals = q.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val columnContent = materializerOf(columnModifier)
        val validApplier = q.applier is Applier<*>
        if (!validApplier) {
            invalidApplier()
            throw NullPointerException()
        }
        q.startReusableNode()
        if (q.inserting) {
            q.createNode(factory)
        } else {
            q.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(q).set(columnPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(q).set(columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (q.inserting || q.rememberedValue() != columnKeyHash) {
            q.updateRememberedValue(columnKeyHash)
                q.apply(columnKeyHash, setKeyHash)
        }
        q.materialize(columnContent)
        q.startReplaceableGroup(2058660585)
        val verticalAlignment = Alignment.CenterVertically
        val spacing = 8f
        val arrangement = Arrangement.spacedBy(spacing.dp)
        val rowModifier = modifierCompanion.padding(vertical = spacing.dp)
        q.startReplaceableGroup(693286680)
        val rowPolicy = q.compose(0) { rowMeasurePolicy(arrangement, verticalAlignment) }
        q.startReplaceableGroup(-1323940314)
        val rowKeyHash = q.compoundKeyHash
        val rowLocals = q.currentCompositionLocalMap
        val rowContent = materializerOf(rowModifier)
        if (!validApplier) {
            invalidApplier()
            throw NullPointerException()
        }
        q.startReusableNode()
        if (q.inserting) {
            q.createNode(factory)
        } else {
            q.useNode()
        }
        Updater<ComposeUiNode>(q).set(rowPolicy, setPolicy)
        Updater<ComposeUiNode>(q).set(rowLocals, setLocals)
        if (q.inserting || q.rememberedValue() != rowKeyHash) {
            q.updateRememberedValue(rowKeyHash)
                q.apply(rowKeyHash, setKeyHash)
        }
        q.materialize(rowContent)
        q.startReplaceableGroup(2058660585)
        q.startReplaceableGroup(663080641)
        val dialogStateChanged = q.changed(dialogVisible)
        var openDialog = q.rememberedValue()
        if (dialogStateChanged || openDialog == empty) {
            openDialog = StateAction(dialogVisible, 18)
            q.updateRememberedValue(openDialog)
        }
        val showDialog = openDialog as StateAction
        q.endReplaceableGroup()
        if (!(1.0f > 0.0)) {
            val weightMessage = "invalid weight " + 1.0f + "; must be greater than zero"
            throw IllegalArgumentException(weightMessage.toString())
        }
        val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        val buttonHeight = 48f
        val countryContent = composableLambda(q, -1630716302, true, CountryButtonContent(selectedCountry, 0))
        q.compose(196614) {
            StringResources.sourceOption(false, showDialog, weightElement, buttonHeight.dp) { countryContent(this, currentComposer, 0) }
        }
        val favoritesContent = composableLambda(q, -1399204183, true, FavoritesButtonContent(showFavorites))
        q.compose(((changed shr 6) and 0xe) or 0x30180 or ((changed1 shl 3) and 0x70)) {
            StringResources.sourceOption(
                showFavorites, onShowFavorites, modifierCompanion.width(150f.dp), buttonHeight.dp,
            ) { favoritesContent(this, currentComposer, 0) }
        }
        q.endReplaceableGroup()
        q.endNode()
        q.endReplaceableGroup()
        q.endReplaceableGroup()
        val emptyMessage = q.compose(0) { stringResource(if (showFavorites) 2131558902 else 2131558911) }
        val reload: ActionCallback? = if (showFavorites) null else onReload
        val listKey = if (showFavorites) "favorites" else selectedCountry?.code
        val listModifier = ColumnScopeInstance.run { modifierCompanion.weight(1.0f) }
        val shiftedChanged = changed shr 9
        val shiftedChanged1 = changed1 shl 18
        StationList(
            title, stationRows, currentStationUuid, favoriteUuids, stationsLoading, errorMessage, emptyMessage,
            onStationClick, onToggleFavorite, reload, listModifier, listKey, q,
            (shiftedChanged and 0x70000) or ((shiftedChanged and 0x380) or 0x1040 or (0xe000 and shiftedChanged)) or
                (0x1c00000 and shiftedChanged1) or (shiftedChanged1 and 0xe000000),
            0
        )
        q.endReplaceableGroup()
        q.endNode()
        q.endReplaceableGroup()
        q.endReplaceableGroup()
        if (dialogVisible.value) {
            q.startReplaceableGroup(-383446044)
            val stateChanged = q.changed(dialogVisible)
            var dismiss = q.rememberedValue()
            if (stateChanged || dismiss == empty) {
                dismiss = StateAction(dialogVisible, 19)
                q.updateRememberedValue(dismiss)
            }
            val closeDialog = dismiss as StateAction
            q.endReplaceableGroup()
            val dialogContent = composableLambda(q, 284871384, true,
                CountryDialogContent(
                    countries, favorites, selectedCountry, countriesLoading, errorMessage, dialogVisible,
                    onSelectCountry, onShowFavorites, onRetryCountries
                )
            ) as @Composable () -> Unit
            q.compose(432) { Dialog(closeDialog, DialogProperties(), dialogContent) }
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(StationsScreenRestart(
                countries, favorites, showFavorites, selectedCountry, stationRows, currentStationUuid,
                countriesLoading, stationsLoading, errorMessage, onSelectCountry, onShowFavorites, onStationClick,
                onToggleFavorite, onRetryCountries, onReload, modifierCompanion, changed, changed1
            ))
        }
    }

    @JvmStatic
    public fun CountryList(
        countries: List<Country>,
        favoriteCount: Int,
        favoritesSelected: Boolean,
        selectedCountryCode: String?,
        loading: Boolean,
        errorMessage: String?,
        onSelectCountry: (Country) -> Unit,
        onShowFavorites: () -> Unit,
        onRetry: () -> Unit,
        modifier: Modifier,
        focusRequester: FocusRequester?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        val q = composer
        q.startRestartGroup(-38273192)
        val modifierCompanion = Modifier
        val requester: FocusRequester? = if ((defaults and 0x400) != 0) null else focusRequester
        @Suppress("UNCHECKED_CAST")
        val query = q.compose(6) { rememberSaveable(init = StateInitializers.countryQuery) } as MutableState<String>
        val currentQuery = query.value
        q.startReplaceableGroup(-844056113)
        val countriesChanged = q.changed(countries)
        val inputsChanged = q.changed(currentQuery) or countriesChanged
        var filtered = q.rememberedValue()
        val empty = Composer.Empty
        if (inputsChanged || filtered == empty) {
            val queryText = query.value
            val tokens = AppUtils.normalizeForSearch(queryText).split(*charArrayOf()).filter { it.length > 0 }
            if (tokens.isEmpty()) {
                filtered = countries
            } else {
                val matches = ArrayList<Country>()
                filtered = matches
                for (country in countries) {
                    val normalizedName = AppUtils.normalizeForSearch(country.name)
                    // Name matches every word, or the query is the country code.
                    if (!tokens.all { normalizedName.contains(it, false) } &&
                        !country.code.equals(queryText.trim(), true)
                    ) {
                        continue
                    }
                    matches.add(country)
                }
            }
            q.updateRememberedValue(filtered)
        }
        @Suppress("UNCHECKED_CAST")
        val visibleCountries = filtered as List<Country>
        q.endReplaceableGroup()
        val spacing = 10f
        val columnModifier = modifier.padding(horizontal = spacing.dp)
        q.startReplaceableGroup(-483455358)
        val columnPolicy = q.compose(0) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        q.startReplaceableGroup(-1323940314)
        val columnKeyHash = q.compoundKeyHash
        val columnLocals = q.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val columnContent = materializerOf(columnModifier)
        if (q.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        q.startReusableNode()
        if (q.inserting) {
            q.createNode(factory)
        } else {
            q.useNode()
        }
        Updater<ComposeUiNode>(q).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(q).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (q.inserting || q.rememberedValue() != columnKeyHash) {
            q.updateRememberedValue(columnKeyHash)
                q.apply(columnKeyHash, setKeyHash)
        }
        q.materialize(columnContent)
        q.startReplaceableGroup(2058660585)
        q.compose(0) { StringResources.title(stringResource(2131558897)) }
        val searchText = query.value
        val placeholder = q.compose(0) { stringResource(2131558907) }
        val label = q.compose(0) { stringResource(2131558425) }
        q.startReplaceableGroup(-410407108)
        val queryStateChanged = q.changed(query)
        var onQueryChange = q.rememberedValue()
        if (queryStateChanged || onQueryChange == empty) {
            onQueryChange = StateSetter(query, 16)
            q.updateRememberedValue(onQueryChange)
        }
        @Suppress("UNCHECKED_CAST")
        val setQuery = onQueryChange as (String) -> Unit
        q.endReplaceableGroup()
        q.compose((changed1 shl 12) and 0xe000) { StringResources.searchField(searchText, setQuery, placeholder, focusRequester = requester, label = label) }
        q.compose(6) { Box(modifierCompanion.padding(top = spacing.dp)) }
        val arrangement = Arrangement.spacedBy(8f.dp)
        val listContent = CountryListContent(
            errorMessage, countries, loading, visibleCountries, favoritesSelected, onShowFavorites,
            favoriteCount, onRetry, selectedCountryCode, onSelectCountry
        )
        q.compose(24960) { LazyColumn(contentPadding = PaddingValues(16f.dp), verticalArrangement = arrangement, content = listContent) }
        q.endReplaceableGroup()
        q.endNode()
        q.endReplaceableGroup()
        q.endReplaceableGroup()
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(CountryListRestart(
                countries, favoriteCount, favoritesSelected, selectedCountryCode, loading, errorMessage,
                onSelectCountry, onShowFavorites, onRetry, modifier, requester, changed, changed1, defaults
            ))
        }
    }

    @JvmStatic
    public fun StationList(
        title: String?,
        rows: List<StationItem>,
        currentStationUuid: String?,
        favoriteUuids: Set<String>,
        loading: Boolean,
        errorMessage: String?,
        emptyMessage: String,
        onStationClick: StationCallback,
        onToggleFavorite: SelectCallback,
        onReload: (() -> Unit)?,
        modifier: Modifier,
        listKey: String?,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        val q = composer
        q.startRestartGroup(242098425)
        val modifierCompanion = Modifier
        @Suppress("UNCHECKED_CAST")
        val query = q.compose(6) { rememberSaveable(init = StateInitializers.stationQuery) } as MutableState<String>
        q.startReplaceableGroup(-990420097)
        val queryStateChanged = q.changed(query)
        var rememberedReset = q.rememberedValue()
        val empty = Composer.Empty
        if (queryStateChanged || rememberedReset == empty) {
            rememberedReset = ResetQueryEffect(query, null)
            q.updateRememberedValue(rememberedReset)
        }
        val resetQuery = rememberedReset as ResetQueryEffect
        q.endReplaceableGroup()
        q.compose(0) { LaunchedEffect(listKey, resetQuery) }
        @Suppress("UNCHECKED_CAST")
        val tagState = q.compose(6) { rememberSaveable(init = StateInitializers.selectedTag) } as MutableState<String?>
        q.startReplaceableGroup(-990412769)
        val tagStateChanged = q.changed(tagState)
        var rememberedTagReset = q.rememberedValue()
        if (tagStateChanged || rememberedTagReset == empty) {
            rememberedTagReset = ResetTagEffect(tagState, null)
            q.updateRememberedValue(rememberedTagReset)
        }
        val resetTag = rememberedTagReset as ResetTagEffect
        q.endReplaceableGroup()
        q.compose(0) { LaunchedEffect(listKey, resetTag) }
        q.startReplaceableGroup(-990411786)
        val rowsChanged = q.changed(rows)
        var tags = q.rememberedValue()
        if (rowsChanged || tags == empty) {
            val counts = LinkedHashMap<String, Int>()
            for (row in rows) {
                val stationTags = row.station.tags
                if (stationTags != null) {
                    val normalizedTags = stationTags.split(',').map { it.trim().lowercase() }
                    val usableTags = normalizedTags.filter { it.length in 2..24 }
                    for (tag in usableTags.distinct()) {
                        var count = counts[tag]
                        if (count == null) {
                            count = 0
                        }
                        counts[tag] = count + 1
                    }
                }
            }
            // Only tags that more than one station carries become filter chips.
            val sharedTags = counts.entries.filter { it.value >= 2 }
            val comparator = String.CASE_INSENSITIVE_ORDER
            tags = sharedTags.sortedWith(TagComparator(comparator, 0)).take(12).map { it.key }
            q.updateRememberedValue(tags)
        }
        @Suppress("UNCHECKED_CAST")
        val tagList = tags as List<String>
        q.endReplaceableGroup()
        var selectedTag = tagState.value
        if (selectedTag == null || !tagList.contains(selectedTag)) {
            selectedTag = null
        }
        val currentQuery = query.value
        q.startReplaceableGroup(-990408401)
        val rowsChangedAgain = q.changed(rows)
        val filterChanged = q.changed(currentQuery) or rowsChangedAgain or q.changed(selectedTag)
        var visible = q.rememberedValue()
        if (filterChanged || visible == empty) {
            val taggedRows = StationFilters.filterByTag(selectedTag, rows)
            val queryText = query.value
            val tokens = AppUtils.normalizeForSearch(queryText).split(*charArrayOf()).filter { it.length > 0 }
            if (tokens.isEmpty()) {
                visible = taggedRows
            } else {
                val matches = ArrayList<StationItem>()
                visible = matches
                for (row in taggedRows) {
                    val station = row.station
                    val name = station.name
                    var stationTags = station.tags
                    if (stationTags == null) {
                        stationTags = ""
                    }
                    val searchable = AppUtils.normalizeForSearch(name + " " + stationTags + " " + row.subtitle)
                    if (!tokens.all { searchable.contains(it, false) }) {
                        continue
                    }
                    matches.add(row)
                }
            }
            q.updateRememberedValue(visible)
        }
        @Suppress("UNCHECKED_CAST")
        val visibleRows = visible as List<StationItem>
        q.endReplaceableGroup()
        val spacing = 10f
        val columnModifier = modifier.padding(horizontal = spacing.dp)
        q.startReplaceableGroup(-483455358)
        val columnPolicy = q.compose(0) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        q.startReplaceableGroup(-1323940314)
        val columnKeyHash = q.compoundKeyHash
        val columnLocals = q.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val columnContent = materializerOf(columnModifier)
        val validApplier = q.applier is Applier<*>
        if (!validApplier) {
            invalidApplier()
            throw NullPointerException()
        }
        q.startReusableNode()
        if (q.inserting) {
            q.createNode(factory)
        } else {
            q.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(q).set(columnPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(q).set(columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (q.inserting || q.rememberedValue() != columnKeyHash) {
            q.updateRememberedValue(columnKeyHash)
                q.apply(columnKeyHash, setKeyHash)
        }
        q.materialize(columnContent)
        q.startReplaceableGroup(2058660585)
        val verticalAlignment = Alignment.CenterVertically
        q.startReplaceableGroup(693286680)
        val rowPolicy = q.compose(0) { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
        q.startReplaceableGroup(-1323940314)
        val rowKeyHash = q.compoundKeyHash
        val rowLocals = q.currentCompositionLocalMap
        val rowContent = materializerOf(modifierCompanion)
        if (!validApplier) {
            invalidApplier()
            throw NullPointerException()
        }
        q.startReusableNode()
        if (q.inserting) {
            q.createNode(factory)
        } else {
            q.useNode()
        }
        Updater<ComposeUiNode>(q).set(rowPolicy, setPolicy)
        Updater<ComposeUiNode>(q).set(rowLocals, setLocals)
        if (q.inserting || q.rememberedValue() != rowKeyHash) {
            q.updateRememberedValue(rowKeyHash)
                q.apply(rowKeyHash, setKeyHash)
        }
        q.materialize(rowContent)
        q.startReplaceableGroup(2058660585)
        q.startReplaceableGroup(643680770)
        val heading = title ?: q.compose(0) { stringResource(2131558904) }
        q.endReplaceableGroup()
        if (!(1.0f > 0.0)) {
            val weightMessage = "invalid weight " + 1.0f + "; must be greater than zero"
            throw IllegalArgumentException(weightMessage.toString())
        }
        q.compose(0) { StringResources.title(heading, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)) }
        q.startReplaceableGroup(643683887)
        if (onReload != null && title != null) {
            ReloadButton(onReload, q, (changed shr 27) and 0xe)
        }
        q.endReplaceableGroup()
        q.endReplaceableGroup()
        q.endNode()
        q.endReplaceableGroup()
        q.endReplaceableGroup()
        val searchText = query.value
        q.startReplaceableGroup(-979452194)
        val queryChanged = q.changed(query)
        var onQueryChange = q.rememberedValue()
        if (queryChanged || onQueryChange == empty) {
            onQueryChange = StateSetter(query, 17)
            q.updateRememberedValue(onQueryChange)
        }
        @Suppress("UNCHECKED_CAST")
        val setQuery = onQueryChange as (String) -> Unit
        q.endReplaceableGroup()
        q.compose(0) { StringResources.searchField(searchText, setQuery, stringResource(2131558908), label = stringResource(2131558425)) }
        if (!tagList.isEmpty()) {
            q.startReplaceableGroup(-298016889)
            val allLabel = q.compose(0) { stringResource(2131558894) }
            q.startReplaceableGroup(-979441929)
            val chipsChanged = q.changed(rows) or q.changed(tagList) or q.changed(allLabel)
            var chips = q.rememberedValue()
            if (chipsChanged || chips == empty) {
                val allChip = singletonListOf(TagChip(rows.size, "", allLabel))
                val tagChips = tagList.map { TagChip(StationFilters.filterByTag(it, rows).size, it, it) }
                chips = allChip + tagChips
                q.updateRememberedValue(chips)
            }
            @Suppress("UNCHECKED_CAST")
            val chipList = chips as List<TagChip>
            q.endReplaceableGroup()
            val selectedKey = selectedTag ?: ""
            q.startReplaceableGroup(-979433779)
            val tagChanged = q.changed(tagState)
            var onTagSelect = q.rememberedValue()
            if (tagChanged || onTagSelect == empty) {
                onTagSelect = StateSetter(tagState, 18)
                q.updateRememberedValue(onTagSelect)
            }
            @Suppress("UNCHECKED_CAST")
            val selectTag = onTagSelect as (String) -> Unit
            q.endReplaceableGroup()
            q.compose(8) { TagChipRow(chipList, selectedKey, selectTag) }
        } else {
            q.startReplaceableGroup(-297629544)
            q.compose(6) { Box(modifierCompanion.padding(top = spacing.dp)) }
        }
        q.endReplaceableGroup()
        if (title == null) {
            q.startReplaceableGroup(-979428982)
            MessageState(q.compose(0) { stringResource(2131558909) }, null, null, q, 0, 6)
            q.endReplaceableGroup()
        } else if (errorMessage != null && rows.isEmpty()) {
            q.startReplaceableGroup(-979425379)
            MessageState(errorMessage, onReload, null, q, ((changed shr 15) and 0xe) or ((changed shr 24) and 0x70), 4)
            q.endReplaceableGroup()
        } else if (loading && rows.isEmpty()) {
            q.startReplaceableGroup(-979422562)
            LoadingState(0, 3, q, null, null)
            q.endReplaceableGroup()
        } else if (rows.isEmpty()) {
            q.startReplaceableGroup(-979421091)
            MessageState(emptyMessage, onReload, null, q, ((changed shr 18) and 0xe) or ((changed shr 24) and 0x70), 4)
            q.endReplaceableGroup()
        } else if (!visibleRows.isEmpty()) {
            q.startReplaceableGroup(-297115626)
            val listArrangement = Arrangement.spacedBy(6f.dp)
            val listContent = StationListContent(visibleRows, currentStationUuid, favoriteUuids, onStationClick, onToggleFavorite, 0)
            q.compose(24960) { LazyColumn(contentPadding = PaddingValues(16f.dp), verticalArrangement = listArrangement, content = listContent) }
            q.endReplaceableGroup()
        } else {
            q.startReplaceableGroup(-979418522)
            MessageState(q.compose(0) { stringResource(2131558903) }, null, null, q, 0, 6)
            q.endReplaceableGroup()
        }
        q.endReplaceableGroup()
        q.endNode()
        q.endReplaceableGroup()
        q.endReplaceableGroup()
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(StationListRestart(
                title, rows, currentStationUuid, favoriteUuids, loading, errorMessage, emptyMessage,
                onStationClick, onToggleFavorite, onReload, modifier, listKey, changed, changed1
            ))
        }
    }

    @JvmStatic
    public fun StationRow(
        item: StationItem,
        selected: Boolean,
        isFavorite: Boolean,
        onSelect: () -> Unit,
        onToggleFavorite: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val q = composer
        q.startRestartGroup(2045140668)
        var dirty = if ((changed and 0xe) == 0) (if (q.changed(item)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.changed(selected)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (q.changed(isFavorite)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (q.changedInstance(onSelect)) 2048 else 1024)
        }
        val allDirty =
            if ((0xe000 and changed) == 0) dirty or (if (q.changedInstance(onToggleFavorite)) 16384 else 8192) else dirty
        if ((0xb6db and allDirty) == 9362 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            val favoriteLabel = q.compose(0) { stringResource(2131558900) }
            val rowContent = composableLambda(q, 1094026, true, StationRowContent(item, selected, isFavorite, onToggleFavorite, favoriteLabel))
            q.compose(((allDirty shr 3) and 0xe) or 0x30000 or ((allDirty shr 6) and 0x70)) {
                StringResources.sourceOption(selected, onSelect, minHeight = 76f.dp) { rowContent(this, currentComposer, 0) }
            }
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(StationRowRestart(item, selected, isFavorite, onSelect, onToggleFavorite, changed))
        }
    }

    @JvmStatic
    public fun ReloadButton(onReload: () -> Unit, composer: Composer, changed: Int) {
        val q = composer
        q.startRestartGroup(802577959)
        val dirty = if ((changed and 0xe) == 0) (if (q.changedInstance(onReload)) 4 else 2) or changed else changed
        if ((dirty and 0xb) == 2 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            val height = 40f
            val horizontal = 12f
            val vertical = 6f
            val padding = PaddingValues(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
            q.compose(((dirty shl 3) and 0x70) or 0x1b0186) {
                StringResources.sourceOption(
                    false, onReload, Modifier.padding(start = 8f.dp), height.dp, padding, ScreenSingletons.reloadContent
                )
            }
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ButtonRestart(onReload, changed, 2))
        }
    }

    @JvmStatic
    public fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    public fun RailItem(
        scope: RowScope,
        icon: ImageVector,
        labelRes: Int,
        selected: Boolean,
        colors: NavigationBarItemColors,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val q = composer
        q.startRestartGroup(-1124319564)
        var dirty = if ((changed and 0xe) == 0) (if (q.changed(scope)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.changed(icon)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (q.changed(labelRes)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (q.changed(selected)) 2048 else 1024)
        }
        if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (q.changed(colors)) 16384 else 8192)
        }
        if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (q.changedInstance(onClick)) 131072 else 65536)
        }
        if ((0x5b6db and dirty) == 74898 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            val itemIcon = composableLambda(q, 621771417, true, RailItemIcon(labelRes, 0, icon)) as @Composable () -> Unit
            val itemLabel = composableLambda(q, 1384503926, true, LabelText(labelRes, 0)) as @Composable () -> Unit
            q.compose(
                0x180c00 or (dirty and 0xe) or ((dirty shr 6) and 0x70) or ((dirty shr 9) and 0x380) or
                    ((dirty shl 12) and 0xe000000)
            ) {
                with(scope) { NavigationBarItem(selected, onClick, itemIcon, label = itemLabel, colors = colors) }
            }
        }
        val restartScope = q.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope(RailItemRestart(scope, icon, labelRes, selected, colors, onClick, changed))
        }
    }

    @JvmStatic
    public fun IconLabelButton(icon: ImageVector, labelRes: Int, onClick: () -> Unit, composer: Composer, changed: Int) {
        val q = composer
        q.startRestartGroup(-930279639)
        var dirty = if ((changed and 0xe) == 0) (if (q.changed(icon)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.changed(labelRes)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (q.changedInstance(onClick)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && q.skipping) {
            q.skipToGroupEnd()
        } else {
            val itemText = composableLambda(q, -1025206951, true, LabelText(labelRes, 1)) as @Composable () -> Unit
            val itemIcon = composableLambda(q, -318172426, true, IconContent(0, icon)) as @Composable () -> Unit
            q.compose(((dirty shr 3) and 0x70) or 0xc06) { DropdownMenuItem(itemText, onClick, leadingIcon = itemIcon) }
        }
        val scope = q.endRestartGroup()
        if (scope != null) {
            scope.updateScope(IconButtonRestart(icon, labelRes, onClick, changed, 0))
        }
    }

    @JvmStatic
    public fun build(builder: M4.b_2<*>): M4.b_2<*> {
        if (builder.x != null) {
            throw IllegalStateException()
        }
        builder.p()
        builder.w = true
        return if (builder.v <= 0) M4.b_2.z else builder
    }

    @JvmStatic
    public fun checkFileType(input: ExtractorInput): Boolean {
        val scratch = ParsableByteArray(8)
        val chunkId = K2.e_2.c(input, scratch).a
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false
        }
        input.peekFully(scratch.data, 0, 4)
        scratch.setPosition(0)
        val formType = scratch.readInt()
        if (formType != 1463899717) {
            Log.e("WavHeaderReader", "Unsupported form type: " + formType)
            return false
        }
        return true
    }

    @JvmStatic
    public fun checkedAdd(a: Int, b: Int): Int {
        val sum = a.toLong() + b
        val result = sum.toInt()
        if (sum != result.toLong()) {
            throw ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")")
        }
        return result
    }

    @JvmStatic
    public fun classifySegment(url: String?, contentType: String?): SegmentType {
        val lowerUrl = (url ?: "").lowercase()
        val path = lowerUrl.substringBefore('?', lowerUrl)
        val type = (contentType ?: "").lowercase()
        return if (!type.contains("mpegurl") && !path.endsWith("") && !path.endsWith("")) {
            if (!path.endsWith(".key") && !type.contains("x-key")) {
                if (!path.endsWith("") && !path.endsWith("") && !path.endsWith("") &&
                    !path.endsWith("") && !path.endsWith("") && !path.endsWith("") &&
                    !type.contains("video/mp4") && !type.contains("audio/mp4")
                ) {
                    if (!type.contains("") && !path.endsWith("") && !path.endsWith(".tsv") &&
                        type.length != 0 && !type.contains("octet-stream") && !type.contains("video/") &&
                        !type.contains("audio/")
                    ) {
                        SegmentType.OTHER
                    } else {
                        SegmentType.MEDIA_TS
                    }
                } else {
                    SegmentType.FMP4
                }
            } else {
                SegmentType.KEY
            }
        } else {
            SegmentType.PLAYLIST
        }
    }

    @JvmStatic
    public fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        @Suppress("UNCHECKED_CAST")
        return (first as Comparable<Any>).compareTo(second)
    }

    @JvmStatic
    public fun addComposable(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: ComposableLambda, defaults: Int) {
        val argumentList = if ((defaults and 2) != 0) emptyList<NamedNavArgument>() else arguments
        val navigator = builder.provider.getNavigator(ComposeNavigator::class.java)
        @Suppress("UNCHECKED_CAST")
        val destination = ComposeNavigator.Destination(navigator) { entry -> content(this, entry, currentComposer, 0) }
        destination.route = route
        for (argument in argumentList!!) {
            destination.addArgument(argument.name, argument.argument)
        }
        destination.enterTransition = null
        destination.exitTransition = null
        destination.popEnterTransition = null
        destination.popExitTransition = null
        builder.addDestination(destination)
    }

    @JvmStatic
    public fun createFallbackOptions(trackSelection: ExoTrackSelection): LoadErrorHandlingPolicy.FallbackOptions {
        val now = SystemClock.elapsedRealtime()
        val length = trackSelection.length()
        var excluded = 0
        for (i in 0 until length) {
            if (trackSelection.isTrackExcluded(i, now)) {
                excluded++
            }
        }
        return LoadErrorHandlingPolicy.FallbackOptions(1, 0, length, excluded)
    }

    @JvmStatic
    public fun escapeBytes(bytes: ByteString): String {
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            var value = bytes.byteAt(i).toInt()
            val escaped = when (value) {
                34 -> "\\\""
                39 -> "\\'"
                92 -> "\\\\"
                7 -> ""
                8 -> ""
                9 -> ""
                10 -> ""
                11 -> ""
                12 -> ""
                13 -> ""
                else -> {
                    // Bytes outside printable ASCII become three-digit octal escapes.
                    if (value < 32 || value > 126) {
                        builder.append('\\')
                        builder.append((((value ushr 6) and 3) + 48).toChar())
                        builder.append((((value ushr 3) and 7) + 48).toChar())
                        value = (value and 7) + 48
                    }
                    builder.append(value.toChar())
                    continue
                }
            }
            builder.append(escaped)
        }
        return builder.toString()
    }
}
