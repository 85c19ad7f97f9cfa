@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE") // the hand-compiled bodies and library copies call Compose's internals, as compiled code does
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class, ExperimentalComposeUiApi::class)

package util

import A0.z_2
import J.H
import J.J_2
import J.L_2
import J.P0_2
import J.Y1_2
import J.Z1_2
import J.a2_2
import J.m0_2
import J.v0_2
import L.V_2
import L.X0_2
import L.b0_2
import L.q_2
import P2.B_2
import X.p_2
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
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
import b0.o_2
import app.functions2.Q_2
import app.functions2.r_2
import errors.ErrorKind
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
import app.subtitle.x_2
import outline.NodeOutlines as k_2
import model.Country
import model.FavoriteStation
import model.Station
import playback.PlaylistInfo
import playback.SegmentType
import q0.W_2
import q0.s_2
import app.compose.S_2
import t0.t_2
import theme.AppTheme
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
import ui.TagComparator
import ui.ToggleButtonRestart
import w.X_2
import w1.N_2
import w1.P_2
import L.*
import J.*
import d2.*
import z1.*
import N.*
import X.*
import b0.*
import s0.u
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScopeInstance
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
import app.media2.AppUtils
import app.subtitle.StringResources
import com.google.crypto.tink.shaded.protobuf.ByteString
import ui.TagChipRow
import c0.a
import c0.b
import c0.c
import c0.d
import c0.e
import q0.g
import app.compose.P
import app.compose.q
import Y1.c
import com.google.crypto.tink.shaded.protobuf.e
import C1.x
import w1.t

/**
 * Its only state is the six public nullable icon fields below. Each of the four icon getters reads
 * and fills one of them.
 */
public object ListUtil {

    /** A size as the screens show it ([app.format.Formats.formatBytes]), under the name the record button's toast calls. */
    @JvmStatic
    public fun formatSize(bytes: Long): String = app.format.Formats.formatBytes(bytes)

    /**
     * Set on the first getSearchIcon call and returned from then on. Because it is a public var,
     * setting it back to null makes the next call build the icon again.
     */
    @JvmField
    public var searchIcon: h0.f? = null

    /**
     * Cache owned by getDownloadIcon, with the same null-means-build rule as searchIcon.
     */
    @JvmField
    public var downloadIcon: h0.f? = null

    /**
     * Cache owned by getInfoIcon, with the same null-means-build rule as searchIcon.
     */
    @JvmField
    public var infoIcon: h0.f? = null

    /**
     * Cache owned by getVideoLibraryIcon, with the same null-means-build rule as searchIcon.
     */
    @JvmField
    public var videoLibraryIcon: h0.f? = null

    @JvmField
    public var cachedIconA: h0.f? = null

    @JvmField
    public var cachedIconD: h0.f? = null

    /**
     * Returns searchIcon when it is already set. Otherwise it feeds a fixed run of coordinate
     * calls into a fresh X0_2, passes x.u and the Q_2 fill to h0.e_2.a, and builds the icon with
     * e.b(). The result is stored in searchIcon before it is returned, so later calls reuse it.
     * Changing any number in the calls changes the drawn shape.
     */
    @JvmStatic
    public fun getSearchIcon(): h0.f {
        searchIcon?.let { return it }
        val e = h0.e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val q = Q_2(r_2.b)
        val x = X0_2(2)
        x.p(15.5f, 14.0f)
        x.m(-0.79f)
        x.o(-0.28f, -0.27f)
        x.i(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
        x.i(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
        x.q(3.0f, 5.91f, 3.0f, 9.5f)
        x.q(5.91f, 16.0f, 9.5f, 16.0f)
        x.j(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
        x.o(0.27f, 0.28f)
        x.t(0.79f)
        x.o(5.0f, 4.99f)
        x.n(20.49f, 19.0f)
        x.o(-4.99f, -5.0f)
        x.h()
        x.p(9.5f, 14.0f)
        x.i(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
        x.q(7.01f, 5.0f, 9.5f, 5.0f)
        x.q(14.0f, 7.01f, 14.0f, 9.5f)
        x.q(11.99f, 14.0f, 9.5f, 14.0f)
        x.h()
        h0.e_2.a(e, x.u, 0, q)
        val f = e.b()
        // Storing before returning is what makes the early return above take effect on the next
        // call.
        searchIcon = f
        return f
    }

    /**
     * Uses the same build-and-cache steps as getSearchIcon, with its own coordinates and the
     * infoIcon field.
     */
    @JvmStatic
    public fun getInfoIcon(): h0.f {
        infoIcon?.let { return it }
        val e = h0.e_2("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val q = Q_2(r_2.b)
        val x = X0_2(2)
        x.p(12.0f, 2.0f)
        x.i(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        x.r(4.48f, 10.0f, 10.0f, 10.0f)
        x.r(10.0f, -4.48f, 10.0f, -10.0f)
        x.q(17.52f, 2.0f, 12.0f, 2.0f)
        x.h()
        x.p(13.0f, 17.0f)
        x.m(-2.0f)
        x.t(-6.0f)
        x.m(2.0f)
        x.t(6.0f)
        x.h()
        x.p(13.0f, 9.0f)
        x.m(-2.0f)
        x.n(11.0f, 7.0f)
        x.m(2.0f)
        x.t(2.0f)
        x.h()
        h0.e_2.a(e, x.u, 0, q)
        val f = e.b()
        infoIcon = f
        return f
    }

    /**
     * Returns null when the activity declares no parent. The kind of Intent depends on whether the
     * parent has a parent of its own: a parent with none gets Intent.makeMainActivity, which
     * carries the main action and launcher category; otherwise it gets a bare Intent with only the
     * component set. NameNotFoundException from either lookup is not caught here.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    public fun getParentActivityIntent(context: Context, name: ComponentName): Intent? {
        val s = getParentActivityName(context, name)
        if (s == null) return null
        // The parent is looked up in the child's package, because only the class name comes from
        // the manifest data.
        val cn = ComponentName(name.packageName, s)
        // This second lookup asks whether the parent itself has a parent, which decides the Intent
        // form.
        return if (getParentActivityName(context, cn) == null) {
            Intent.makeMainActivity(cn)
        } else {
            Intent().setComponent(cn)
        }
    }

    /**
     * Prefers ActivityInfo.parentActivityName and falls back to the
     * android.support.PARENT_ACTIVITY meta-data entry. It returns null when neither is present.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    public fun getParentActivityName(context: Context, name: ComponentName): String? {
        val pm: PackageManager = context.packageManager
        val sdk = Build.VERSION.SDK_INT
        // The flag constant depends on the SDK level: one value for 29 and up, one for 24 to 28,
        // and one below 24.
        val flags =
            if (sdk >= 29) 269222528
            else if (sdk >= 24) 787072
            else 640

        val activityInfo: ActivityInfo = pm.getActivityInfo(name, flags)
        val parentActivityName = activityInfo.parentActivityName
        if (parentActivityName != null) return parentActivityName

        // An activity with no meta-data bundle has no fallback entry, so the result is null.
        val metaData: BaseBundle = activityInfo.metaData ?: return null
        val parentClassName = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null

        // A leading dot makes the name relative to the caller's own package: ".Main" in package
        // "p.q" becomes "p.q.Main". Any other value is returned as written. An empty string here
        // makes the index access throw StringIndexOutOfBoundsException.
        return if (parentClassName[0] == '.') context.packageName + parentClassName else parentClassName
    }

    /**
     * Opens raw resource i and copies it into file through copyStreamToFile, returning that
     * function's result. The finally block closes the stream in every case. If openRawResource
     * itself throws, null reaches closeQuietly, which ignores it, and the exception propagates.
     */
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

    /**
     * Lifts the StrictMode disk-write check for the current thread during the copy. The outer
     * finally restores the previous policy on every path. The file is truncated, because append is
     * false. The input stream is not closed here; the caller owns it. An IOException is logged and
     * turned into false. A null file makes FileOutputStream throw NullPointerException, which is
     * not caught.
     */
    @JvmStatic
    public fun copyStreamToFile(file: File?, inputStream: InputStream): Boolean {
        val originalThreadPolicy: android.os.StrictMode.ThreadPolicy =
            StrictMode.allowThreadDiskWrites()
        try {
            var outputStream: FileOutputStream? = null
            try {
                val buffer = ByteArray(1024)
                outputStream = FileOutputStream(file, false)
                // Copies in chunks of up to 1024 bytes until read reports end of stream with -1. A
                // read of 0 bytes simply loops again.
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    outputStream!!.write(buffer, 0, read)
                }
            } finally {
                // Errors while closing the output are swallowed, so a failure at close still leads
                // to the true result below.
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

    /**
     * Does nothing for null. Only IOException is swallowed; any other exception thrown by close
     * still propagates.
     */
    @JvmStatic
    public fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Uses the same build-and-cache steps as getSearchIcon, with its own coordinates and the
     * videoLibraryIcon field.
     */
    @JvmStatic
    public fun getVideoLibraryIcon(): h0.f {
        videoLibraryIcon?.let { return it }
        val e = h0.e_2("Filled.VideoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val q = Q_2(r_2.b)
        val x = X0_2(2)
        x.p(4.0f, 6.0f)
        x.n(2.0f, 6.0f)
        x.t(14.0f)
        x.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        x.m(14.0f)
        x.t(-2.0f)
        x.n(4.0f, 20.0f)
        x.n(4.0f, 6.0f)
        x.h()
        x.p(20.0f, 2.0f)
        x.n(8.0f, 2.0f)
        x.j(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        x.t(12.0f)
        x.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        x.m(12.0f)
        x.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        x.n(22.0f, 4.0f)
        x.j(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        x.h()
        x.p(12.0f, 14.5f)
        x.t(-9.0f)
        x.o(6.0f, 4.5f)
        x.o(-6.0f, 4.5f)
        x.h()
        h0.e_2.a(e, x.u, 0, q)
        val f = e.b()
        videoLibraryIcon = f
        return f
    }

    /**
     * Uses the same build-and-cache steps as getSearchIcon, with its own coordinates and the
     * downloadIcon field.
     */
    @JvmStatic
    public fun getDownloadIcon(): h0.f {
        downloadIcon?.let { return it }
        val e = h0.e_2("Filled.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val q = Q_2(r_2.b)
        val x = X0_2(2)
        x.p(5.0f, 20.0f)
        x.m(14.0f)
        x.t(-2.0f)
        x.l(5.0f)
        x.s(20.0f)
        x.h()
        x.p(19.0f, 9.0f)
        x.m(-4.0f)
        x.s(3.0f)
        x.l(9.0f)
        x.t(6.0f)
        x.l(5.0f)
        x.o(7.0f, 7.0f)
        x.n(19.0f, 9.0f)
        x.h()
        h0.e_2.a(e, x.u, 0, q)
        val f = e.b()
        downloadIcon = f
        return f
    }

    /**
     * Creates an empty, uniquely named file in the cache directory and returns it. It returns null
     * when there is no cache directory, or when all 100 candidate names already exist or fail with
     * IOException.
     */
    @JvmStatic
    public fun createTempFontFile(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        // The process and thread ids keep names from different threads and processes apart. For
        // pid 1234 and tid 5678 the candidates are ".font1234-5678-0" through ".font1234-5678-99".
        val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
        for (i in 0..99) {
            val file = File(cacheDir, prefix + i)
            try {
                // createNewFile returns true only when this call created the file, so a name that
                // is already taken moves on to the next index instead of reusing someone else's
                // file.
                if (file.createNewFile()) return file
            } catch (ignored: IOException) {
            }
        }
        return null
    }

    @JvmStatic
    public fun buildNavigationUri(s: String?): String =
        s?.let { "android-app://androidx.navigation/$it" } ?: ""

    /**
     * Turns a resource id into readable text for messages. If the name cannot be resolved, the
     * decimal id is returned instead.
     */
    @JvmStatic
    public fun getDisplayName(context: Context, id: Int): String {
        val s: String
        // Ids up to 0xFFFFFF have a zero package byte, so they are printed as numbers without a
        // lookup. Negative ids also satisfy this test, so they are printed as numbers as well.
        // Larger ids go to getResourceName, which returns the full "package:type/entry" form, with
        // Resources.NotFoundException falling back to the number.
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

    /**
     * Returns the extra left shift for an ellipsized left-to-right line (direction 1) whose left
     * edge lies at a negative x. Every other line gets 0. ellipsisOffset measures from the line's
     * left edge to the ellipsis start, and ellipsizedWidth adds the measured text width to it.
     */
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
            // Both branches use the same offset, |lineLeft|; only the available space differs.
            // Example: with width 100, lineLeft -20 and ellipsizedWidth 60, the normal result is
            // 40 + 20 = 60 and the centered result is 20 + 20 = 40.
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

    /**
     * Mirrors the left-padding rule for right-to-left lines (direction -1) whose right edge passes
     * the layout width. The result is 0 otherwise, and it is negative when it applies.
     */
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
                // Example: with width 100, lineRight 120 and ellipsizedWidth 60, overflow is -20.
                // The normal result is -20 - 40 = -60, and the centered result is -20 - 20 = -40.
                return overflow - available
            }
        }
        return 0.0f
    }

    // Looks at the node itself first, then at its children, for the first active focus target.
    @JvmStatic
    public fun getFocusState(eventNode: b0.c_2): o_2 {
        val delegatable = eventNode as p_2
        var node: p_2? = delegatable.node
        var stack: N.g_2<p_2?>? = null
        while (true) {
            var count = 0
            if (node == null) {
                break
            }
            // A b0.p_2 with any other ordinal does not end the search; the walk moves on to the
            // next candidate from the stack.
            if (node is b0.p_2) {
                val state = node.c0()
                val ordinal = state.ordinal
                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    return state
                }
            } else if ((node.`getKindSet$ui_release`() and 0x400) != 0 && node is s0.m_2) {
                var child = node.u
                while (child != null) {
                    if ((child.`getKindSet$ui_release`() and 0x400) != 0) {
                        // The first matching delegate is held in node without allocating. Once a
                        // second one appears, both the held node and the new one are pushed onto a
                        // 16-slot stack that is created only then.
                        if (++count == 1) {
                            node = child
                        } else {
                            if (stack == null) {
                                stack = N.g_2(arrayOfNulls<p_2>(16))
                            }
                            if (node != null) {
                                stack.c(node)
                                node = null
                            }
                            stack.c(child)
                        }
                    }
                    child = child.`getChild$ui_release`()
                }
                // When exactly one delegate matched, node already points at it and the loop goes
                // on with it. With none or several, the next node comes from s0.f.f(stack).
                if (count == 1) {
                    continue
                }
            }
            node = s0.f.f(stack)
        }
        // Only this child search requires the node to be attached. The delegate search above runs
        // before this check.
        if (!delegatable.node.isAttached) {
            throw IllegalStateException("visitChildren called on an unattached node")
        }
        val branches = N.g_2(arrayOfNulls<p_2>(16))
        val firstChild = delegatable.node.`getChild$ui_release`()
        // When the node has no child, the stack is seeded through s0.f.b instead of with a direct
        // child.
        if (firstChild == null) {
            s0.f.b(branches, delegatable.node)
        } else {
            branches.c(firstChild)
        }
        while (branches.l()) {
            var branch: p_2? = branches.n(branches.v - 1) as p_2
            // A branch whose aggregate child kind set lacks bit 0x400 holds no candidate below it,
            // so it is not walked; only s0.f.b is called for it.
            if ((branch!!.`getAggregateChildKindSet$ui_release`() and 0x400) == 0) {
                s0.f.b(branches, branch)
                continue
            }
            while (branch != null) {
                // Within a branch, the child chain is followed only up to the first node carrying
                // bit 0x400. That node gets the same delegate search as in phase one, and then the
                // break ends the branch.
                if ((branch.`getKindSet$ui_release`() and 0x400) != 0) {
                    var current: p_2? = branch
                    var innerStack: N.g_2<p_2?>? = null
                    while (current != null) {
                        if (current is b0.p_2) {
                            val state = current.c0()
                            val ordinal = state.ordinal
                            if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                return state
                            }
                        } else if ((current.`getKindSet$ui_release`() and 0x400) != 0 && current is s0.m_2) {
                            var child = current.u
                            var count = 0
                            while (child != null) {
                                if ((child.`getKindSet$ui_release`() and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = child
                                    } else {
                                        if (innerStack == null) {
                                            innerStack = N.g_2(arrayOfNulls<p_2>(16))
                                        }
                                        if (current != null) {
                                            innerStack.c(current)
                                            current = null
                                        }
                                        innerStack.c(child)
                                    }
                                }
                                child = child.`getChild$ui_release`()
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = s0.f.f(innerStack)
                    }
                    break
                }
                branch = branch.`getChild$ui_release`()
            }
        }
        return o_2.Inactive
    }

    @JvmStatic
    public fun P2.y_2.getHierarchy(): e5.h_2<P2.y_2> = e5.j_2.r0(this, P2.b_2.z)

    /**
     * Backticks quote the name as an SQL identifier. For example, ("song", "INSERT") gives
     * `room_table_modification_trigger_song_INSERT`, with the backticks included.
     */
    @JvmStatic
    public fun getTriggerName(tableName: String, triggerType: String): String =
        "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"

    /**
     * Schedules the node with the owner's focus owner instead of delivering the new focus state
     * during this call. requireOwner needs the node to be attached to an owner.
     */
    @JvmStatic
    public fun invalidateFocusEvent(eventNode: b0.c_2) {
        // The focus owner's invalidation manager schedules the node (FocusOwner.scheduleInvalidation).
        eventNode.requireOwner().focusOwner.scheduleInvalidation(eventNode)
    }

    /**
     * Returns true only when both values read from the packed Long, through c0.c_2.d and c0.c_2.e,
     * are neither infinite nor NaN.
     */
    @JvmStatic
    public fun isFinite(offset: Long): Boolean {
        val x = c0.c_2.d(offset)
        if (!x.isInfinite() && !x.isNaN()) {
            val y = c0.c_2.e(offset)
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
    public fun isSpecified(offset: Long): Boolean = offset != c0.c_2.d

    // Decides whether a playback error is worth retrying.
    @JvmStatic
    public fun shouldRetry(error: P_2): Boolean {
        val kind = ErrorKind.from(error)
        var retry = true
        if (kind == ErrorKind.SERVER_BLOCKED) {
            return true
        }
        if (kind == ErrorKind.STREAM_TICKET_REJECTED) {
            return true
        }
        if (kind == ErrorKind.HTTP_ERROR) {
            var cause: Throwable? = error
            var depth = 0
            var responseError: C1.A_2?
            while (true) {
                // The walk stops after six links, so a long or looping cause chain still ends.
                // Depth 0 is the error itself.
                if (cause == null || depth >= 6) {
                    responseError = null
                    break
                }
                // The first C1.A_2 found wins, even when a deeper cause carries a different
                // status.
                responseError = cause as? C1.A_2
                if (responseError != null) {
                    break
                }
                cause = cause.cause
                depth++
            }
            val responseCode: Int? = responseError?.x
            if (responseCode != null && responseCode in 500..599) {
                return true
            }
        }
        // Reached by every kind that did not return above, including an HTTP_ERROR whose x is
        // missing or outside 500 to 599.
        val errorCode = error.t
        if (errorCode != 1003 && errorCode != 4001 && errorCode != 3001 && errorCode != 3002 &&
            errorCode != 4003 && errorCode != 4004
        ) {
            when (errorCode) {
                2000, 2001, 2002 -> {}
                else -> retry = false
            }
        }
        return retry
    }

    /**
     * Returns an immutable one-element list: add, remove and set on it throw
     * UnsupportedOperationException.
     */
    @JvmStatic
    public fun <T> singletonListOf(item: T): List<T> = Collections.singletonList(item)

    /**
     * Maps the whole target read-only, from offset 0 to the channel's size. It returns null when
     * the resolver gives no descriptor or when an IOException is thrown; FileNotFoundException is
     * one of those.
     */
    @JvmStatic
    public fun mapUri(context: Context, uri: Uri): MappedByteBuffer? {
        val contentResolver = context.contentResolver
        try {
            // The two use blocks close the descriptor and the stream before the function returns.
            // A FileChannel mapping stays valid after its channel is closed, so the returned
            // buffer remains readable.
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

    /**
     * Keeps the result between 0 and 65535, even for negative input. Kotlin's % keeps the sign of
     * the dividend: -1 % 65536 is -1, which becomes 65535. An input of 70000 gives 4464.
     */
    @JvmStatic
    public fun floorMod65536(value: Int): Int {
        val remainder = value % 65536
        return if (remainder < 0) remainder + 65536 else remainder
    }

    // Sends the new focus state to every focus event node above this target, up to the next focus target.
    @JvmStatic
    public fun refreshFocusEventNodes(focusTarget: b0.p_2) {
        val self = focusTarget.node
        if (!focusTarget.node.isAttached) {
            throw IllegalStateException("visitAncestors called on an unattached node")
        }
        var node: p_2? = focusTarget.node
        var layoutNode: LayoutNode? = focusTarget.requireLayoutNode()
        while (layoutNode != null) {
            // 0x1400 is 0x400 and 0x1000 combined. A LayoutNode whose aggregate kind set at P.e
            // holds neither bit cannot contain a stopping node or an event node, so its chain is
            // skipped.
            if ((layoutNode.P.e.`getAggregateChildKindSet$ui_release`() and 0x1400) != 0) {
                while (node != null) {
                    if ((node.`getKindSet$ui_release`() and 0x1400) != 0) {
                        // The target itself carries bit 0x400 too, and the identity check keeps it
                        // from stopping the climb at its very first step.
                        if (node !== self && (node.`getKindSet$ui_release`() and 0x400) != 0) {
                            return
                        }
                        if ((node.`getKindSet$ui_release`() and 0x1000) != 0) {
                            var current: p_2? = node
                            var stack: N.g_2<p_2?>? = null
                            while (current != null) {
                                if (current is b0.c_2) {
                                    // Each b0.c_2 gets the state of its own subtree from
                                    // getFocusState, not the state of focusTarget.
                                    current.M(getFocusState(current))
                                } else if ((current.`getKindSet$ui_release`() and 0x1000) != 0 && current is s0.m_2) {
                                    var child = current.u
                                    var count = 0
                                    while (child != null) {
                                        if ((child.`getKindSet$ui_release`() and 0x1000) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = N.g_2(arrayOfNulls<p_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.c(current)
                                                    current = null
                                                }
                                                stack.c(child)
                                            }
                                        }
                                        child = child.`getChild$ui_release`()
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = s0.f.f(stack)
                            }
                        }
                    }
                    node = node.`getParent$ui_release`()
                }
            }
            // Moves up one LayoutNode and restarts at the node held in P.d. When that LayoutNode
            // has no P, node is cleared and the loop climbs again without walking a chain.
            layoutNode = layoutNode.q()
            if (layoutNode != null) {
                val nodes: S_2? = layoutNode.P
                if (nodes != null) {
                    node = nodes.d
                    continue
                }
            }
            node = null
        }
    }

    @JvmStatic
    @Throws(N_2::class)
    public fun skipToChunk(chunkId: Int, input: d2.l_2, scratch: z1.r_2): K2.e_2 {
        var id = 0
        while (true) {
            val header = K2.e_2.c(input, scratch)
            id = header.a
            if (id == chunkId) {
                return header
            }
            A1.e_2.D(id, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
            val size = header.b
            // The skip covers 8 bytes plus the chunk's size, plus one more byte for an odd size. A
            // size of 5 skips 14 bytes, and a size of 6 skips 14 as well.
            var bytesToSkip = 8L + size
            // Chunks are padded to an even size.
            if (size % 2L != 0L) {
                bytesToSkip = 9L + size
            }
            // input.o takes an Int, so a skip larger than Int.MAX_VALUE leaves the loop, and the
            // ParserException below reports the id of that chunk.
            if (bytesToSkip > 2147483647L) {
                break
            }
            input.o(bytesToSkip.toInt())
        }
        throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: " + id)
    }

    /**
     * Copies the seven fields into a Station in constructor order.
     */
    @JvmStatic
    public fun FavoriteStation.toStation(): Station =
        Station(uuid, streamUrl, name, favicon, countryCode, tags, homepage)

    /**
     * Scans the text line by line, with each line trimmed. It returns the first PlaylistInfo field
     * from a contains test on the whole text, and the other two from the flags collected by the
     * scan.
     */
    @JvmStatic
    public fun analyzePlaylist(text: String): PlaylistInfo {
        var encrypted = false
        var hasTagLine = false
        for (rawLine in text.lineSequence()) {
            val line = rawLine.trim()
            if (line.startsWith("", true)) {
                // The regex is case-insensitive, and the captured value is upper-cased before the
                // NONE comparison. "METHOD=aes-128" sets encrypted, while "METHOD=none" does not.
                // The character class stops at the first character outside letters, digits and
                // '-', so "METHOD=AES_128" captures only "AES".
                val match = Regex("METHOD=([A-Za-z0-9-]+)", RegexOption.IGNORE_CASE).find(line, 0)
                var method: String? = null
                val value = match?.groupValues?.get(1)
                if (value != null) {
                    method = value.uppercase()
                }
                // A line without METHOD= leaves method null, so it neither sets nor clears
                // encrypted. Once set, encrypted stays true for the rest of the scan.
                if (method != null && method != "NONE") {
                    encrypted = true
                }
                // Lines taken by this branch skip the test below, so they never set hasTagLine.
                continue
            }
            if (line.startsWith("", true)) {
                hasTagLine = true
            }
        }
        return PlaylistInfo(text.contains("", false), encrypted, hasTagLine)
    }

    /**
     * The start and end come from z_2.e and z_2.d of each argument, and the shift comes from
     * z_2.c(deleted). A range that overlaps the deletion is clipped or collapsed. A range lying
     * after it shifts back by the deleted amount. A range ending at or before the deletion's start
     * is returned unchanged.
     */
    @JvmStatic
    public fun updateRangeAfterDelete(range: Long, deleted: Long): Long {
        var start = z_2.e(range)
        var end = z_2.d(range)
        // This overlap test is strict on both sides. A collapsed range at 15 with a deletion from
        // 12 to 15 whose z_2.c is 3 is not counted as overlapping. It falls to the shift case
        // instead and becomes 12. A collapsed range at 12 is left unchanged.
        if (z_2.e(deleted) < z_2.d(range) && z_2.e(range) < z_2.d(deleted)) {
            // A range inside the deletion collapses to the deletion's start. For example, 13..14
            // within a deletion from 12 to 15 becomes 12..12.
            if (z_2.e(deleted) <= z_2.e(range) && z_2.d(range) <= z_2.d(deleted)) {
                start = z_2.e(deleted)
                end = start
            } else if (z_2.e(range) > z_2.e(deleted) || z_2.d(deleted) > z_2.d(range)) {
                val deletedStart = z_2.e(deleted)
                // The range can only start at or past the deletion's end if the overlap test had
                // failed, so here the branch depends on the deletion starting after the range
                // start. In that case the range is cut at the deletion start: 10..14 with a
                // deletion from 12 to 18 becomes 10..12. Otherwise the deletion covers the head of
                // the range, so the start moves to the deletion start and the end shrinks by
                // z_2.c.
                if (start >= z_2.d(deleted) || deletedStart > start) {
                    end = z_2.e(deleted)
                } else {
                    start = z_2.e(deleted)
                    end -= z_2.c(deleted)
                }
            } else {
                // The deletion lies wholly inside the range, so only the end moves. For example,
                // 10..20 with a deletion from 12 to 15 whose z_2.c is 3 becomes 10..17.
                end -= z_2.c(deleted)
            }
        } else if (end > z_2.e(deleted)) {
            start -= z_2.c(deleted)
            end -= z_2.c(deleted)
        }
        return android.support.v4.media.session.b_2.l(start, end)
    }

    /**
     * Uses a remembered Boolean state that starts at false, created once and passed to
     * SidebarContent as expanded. It also builds a color set from AppTheme, falling back to
     * defaults read through L_2.n, and hands both to v0_2.a on the AppTheme.surface color.
     */
    @JvmStatic
    public fun NavigationSidebar(
        section: Section,
        favoritesSelected: Boolean,
        onSelectSection: (Section) -> Unit,
        onSelectFavorites: () -> Unit,
        onHome: () -> Unit,
        navController: P2.p_2?,
        onExit: () -> Unit,
        nowPlayingVisible: Boolean,
        composer: L.m_2,
        changed: Int
    ) {
        val q = composer as q_2
        q.a0(-1073732054)
        // Each parameter owns three bits, starting at bit 1: section uses 0xe, favoritesSelected
        // 0x70, and so on up to nowPlayingVisible at 0x1c00000. A slot the caller left at 0 is
        // filled here. The higher value (4, 32, 256 and so on) goes in when the q.g, q.h or q.i
        // call returns true, and the lower value (2, 16, 128 and so on) when it returns false.
        var dirty = if ((changed and 0xe) == 0) (if (q.g(section)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.h(favoritesSelected)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (q.i(onSelectSection)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (q.i(onSelectFavorites)) 2048 else 1024)
        }
        if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (q.i(onHome)) 16384 else 8192)
        }
        if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (q.i(navController)) 131072 else 65536)
        }
        if ((0x380000 and changed) == 0) {
            dirty = dirty or (if (q.i(onExit)) 1048576 else 524288)
        }
        val allDirty =
            if ((0x1c00000 and changed) == 0) dirty or (if (q.h(nowPlayingVisible)) 8388608 else 4194304) else dirty
        // In each slot the mask keeps the bit set by the lower value and the slot's top bit, and
        // it also keeps bit 0. 4793490 (0x492492) is the lower-value bit in all eight slots. So
        // the body is bypassed, with only q.U() called, when bit 0 is clear, every slot holds
        // exactly its lower-value bit, and q.G() returns true.
        if ((allDirty and 0x16db6db) == 4793490 && q.G()) {
            q.U()
        } else {
            q.Z(-208225103)
            var remembered = q.P()
            // The state is created only while the remembered slot holds L.l_2.a, so it survives
            // later passes through this code.
            if (remembered == L.l_2.a) {
                remembered = L.r_2.P(false, V_2.x)
                q.k0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val expanded = remembered as b0_2<Boolean>
            q.t(false)
            val selectedColor = AppTheme.accent
            val normalColor = AppTheme.onSurface
            val mutedColor = AppTheme.muted
            q.Z(-1618564327)
            val unspecified = r_2.g
            val defaults = L_2.n(q.m(J_2.a) as H)
            // Each role takes its AppTheme color unless that color equals r_2.g, in which case the
            // L_2.n default is used. The two disabled roles compare r_2.g with itself, so they
            // always take the defaults.
            val selectedIcon = if (selectedColor == unspecified) defaults.a else selectedColor
            val selectedText = if (normalColor != unspecified) normalColor else defaults.b
            val indicator = if (normalColor != unspecified) normalColor else defaults.c
            val unselectedIcon = if (mutedColor != unspecified) mutedColor else defaults.d
            val unselectedText = if (mutedColor != unspecified) mutedColor else defaults.e
            val disabledIcon = if (unspecified != unspecified) unspecified else defaults.f
            val disabledText = if (unspecified != unspecified) unspecified else defaults.g
            val colors = m0_2(selectedIcon, selectedText, indicator, unselectedIcon, unselectedText, disabledIcon, disabledText)
            q.t(false)
            v0_2.a(
                null, AppTheme.surface, mutedColor, 0.0f, null,
                T.f.b(
                    q, -1566251119,
                    SidebarContent(
                        section, favoritesSelected, colors, onSelectSection, expanded, nowPlayingVisible,
                        onSelectFavorites, onHome, navController, onExit
                    )
                ),
                q, 197040
            )
        }
        // The restart object gets the original arguments and changed, not the computed dirty bits.
        val scope = q.x()
        if (scope != null) {
            scope.d = SidebarRestart(
                section, favoritesSelected, onSelectSection, onSelectFavorites, onHome, navController, onExit,
                nowPlayingVisible, changed
            )
        }
    }

    @JvmStatic
    public fun transformedBounds(coordinates: s_2): c0.d_2 {
        val bounds = W_2.e(coordinates)
        val topLeft = coordinates.g(packFloats(bounds.a, bounds.b))
        val bottomRight = coordinates.g(packFloats(bounds.c, bounds.d))
        return c0.d_2(c0.c_2.d(topLeft), c0.c_2.e(topLeft), c0.c_2.d(bottomRight), c0.c_2.e(bottomRight))
    }

    /**
     * The tint comes first from selection, then from activity and focus. A remembered Boolean
     * tracks focus through a StateSetter, and the focus value also sets the width of the outline
     * that k4.m0_2.d receives.
     */
    @JvmStatic
    public fun ToggleIconButton(
        active: Boolean,
        selected: Boolean,
        onClick: () -> Unit,
        modifier: X.q_2?,
        composer: L.m_2,
        changed: Int
    ) {
        var currentModifier = modifier
        val q = composer as q_2
        q.a0(-2099182362)
        // Uses the same three-bit slot filling as NavigationSidebar, for active, selected and
        // onClick.
        var dirty = if ((changed and 0xe) == 0) (if (q.h(active)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.h(selected)) 32 else 16)
        }
        val withOnClick = if ((changed and 0x380) == 0) dirty or (if (q.i(onClick)) 256 else 128) else dirty
        // OR-ing in 0xc00 gives the modifier's slot both of its low bits, which reads as
        // unchanged. So only bit 0 and the first three slots decide the skip test against 1170
        // (0x492).
        if (((withOnClick or 0xc00) and 0x16db) == 1170 && q.G()) {
            q.U()
        } else {
            currentModifier = X.n_2.b
            q.Z(-1443175101)
            var remembered = q.P()
            val empty = L.l_2.a
            if (remembered == empty) {
                remembered = L.r_2.P(false, V_2.x)
                q.k0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val focused = remembered as b0_2<Boolean>
            q.t(false)
            // Selection wins over everything else. An item that is neither active nor focused is
            // muted. An active or focused item without selection uses onSurface.
            val tint = if (selected) {
                AppTheme.accent
            } else if (!active && !focused.value) {
                AppTheme.muted
            } else {
                AppTheme.onSurface
            }
            val sizedModifier = androidx.compose.foundation.layout.d_2.n(currentModifier, 48f)
            q.Z(-1443165765)
            var onFocusChanged = q.P()
            if (onFocusChanged == empty) {
                // Built once while the slot is empty. This is enough because focused itself is
                // remembered once and never replaced.
                onFocusChanged = StateSetter(focused, 15)
                q.k0(onFocusChanged)
            }
            val updateFocus = onFocusChanged as StateSetter
            q.t(false)
            val focusModifier = androidx.compose.ui.focus.a_2.c(sizedModifier, updateFocus)
            val shape = C.e_2.a
            // The width argument is AppTheme.focusBorderWidth only while focused and 0 otherwise.
            // The color argument is accent only when selected and outline otherwise. The same
            // shape is used for both wrappers.
            val clickableModifier = androidx.compose.foundation.a_2.e(
                k4.m0_2.d(
                    g3.C_2.v(focusModifier, shape),
                    if (focused.value) AppTheme.focusBorderWidth else 0f,
                    if (selected) AppTheme.accent else AppTheme.outline,
                    shape
                ),
                false, onClick, 7
            )
            val contentAlignment = X.c_2.x
            q.Z(733328855)
            val boxPolicy = w.m_2.c(contentAlignment, false, q)
            q.Z(-1323940314)
            val keyHash = q.P
            val locals = q.p()
            val factory = s0.i_2.b
            val content = W_2.i(clickableModifier)
            // Stops composition unless the composer's q.a is an L.d_2. The throw is reached only
            // if L.r_2.J() returns.
            if (q.a !is L.d_2) {
                L.r_2.J()
                throw NullPointerException()
            }
            q.c0()
            if (q.O) {
                q.o(factory)
            } else {
                q.n0()
            }
            L.r_2.X(q, s0.i_2.e, boxPolicy)
            L.r_2.X(q, s0.i_2.d, locals)
            val setKeyHash = s0.i_2.f
            if (q.O || q.P() != keyHash) {
                k_2.y(keyHash, q, keyHash, setKeyHash)
            }
            k_2.z(0, content, L.D0_2(q), q, 2058660585)
            // Both the icon and the string resource passed with it switch on active, while the
            // tint computed above carries selection and focus.
            J.W_2.a(
                if (active) f3.a_2.G() else android.support.v4.media.session.b_2.O(),
                x_2.N(q, if (active) 2131558906 else 2131558893),
                null, tint, q, 0, 4
            )
            k_2.B(q, false, true, false, false)
        }
        val finalModifier = currentModifier
        val scope = q.x()
        if (scope != null) {
            scope.d = ToggleButtonRestart(active, selected, onClick, finalModifier, changed)
        }
    }

    /**
     * The first value goes into the high 32 bits and the second into the low 32 bits. The mask
     * keeps a negative second value from filling the high half with sign bits: packInts(1, -1) is
     * 0x00000001FFFFFFFF.
     */
    @JvmStatic
    public fun packInts(first: Int, second: Int): Long =
        (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

    /**
     * Packs the raw IEEE bits of x into the high half and y into the low half. No conversion
     * happens, so NaN and infinity keep their bit patterns.
     */
    @JvmStatic
    public fun packFloats(x: Float, y: Float): Long {
        val xBits = x.toRawBits().toLong()
        return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
    }

    /**
     * Shows a centered column of a progress indicator and a muted caption below it, inside a box
     * that takes the full width with 28 of padding. In defaults, bit 1 selects X.n_2.b as the
     * modifier and bit 2 selects string resource 2131558901 as the text. A null message without
     * bit 2 makes text!! throw.
     */
    @JvmStatic
    public fun LoadingState(changed: Int, defaults: Int, composer: L.m_2, modifier: X.q_2?, message: String?) {
        val q = composer as q_2
        q.a0(-1136351748)
        val modifierDefaulted = defaults and 1
        var currentModifier: X.q_2?
        var dirty: Int
        // A defaulted modifier slot is marked as 6, both low bits set, so it never counts as
        // changed.
        if (modifierDefaulted != 0) {
            dirty = changed or 6
            currentModifier = modifier
        } else if ((changed and 0xe) == 0) {
            currentModifier = modifier
            dirty = (if (q.g(modifier)) 4 else 2) or changed
        } else {
            currentModifier = modifier
            dirty = changed
        }
        var text: String?
        if ((changed and 0x70) == 0) {
            val messageBits: Int
            if ((defaults and 2) == 0) {
                text = message
                messageBits = if (q.g(message)) 32 else 16
            } else {
                text = message
                messageBits = 16
            }
            dirty = dirty or messageBits
        } else {
            text = message
        }
        // 0x5b keeps bit 0 plus the lower-value and top bits of the two slots, and 18 is both
        // lower-value bits. The skip test therefore passes only when both parameters are unchanged
        // and q.G() returns true.
        if ((dirty and 0x5b) == 18 && q.G()) {
            q.U()
        } else {
            q.W()
            val modifierCompanion = X.n_2.b
            // When bit 0 of changed is set and q.E() returns false, the defaults are not applied.
            // Only the message slot is cleared, if its default bit is set. On every other path the
            // defaulted values are filled in here.
            if ((changed and 1) != 0 && !q.E()) {
                q.U()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = modifierCompanion
                }
                if ((defaults and 2) != 0) {
                    text = x_2.N(q, 2131558901)
                    dirty = dirty and 0x70.inv()
                }
            }
            q.u()
            val boxModifier = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.layout.d_2.f(currentModifier!!, 1.0f), 28f
            )
            val contentAlignment = X.c_2.x
            q.Z(733328855)
            val boxPolicy = w.m_2.c(contentAlignment, false, q)
            q.Z(-1323940314)
            val boxKeyHash = q.P
            val boxLocals = q.p()
            val factory = s0.i_2.b
            val boxContent = W_2.i(boxModifier)
            // The applier test is done once and reused for the column emitted inside the box.
            val validApplier = q.a is L.d_2
            if (!validApplier) {
                L.r_2.J()
                throw NullPointerException()
            }
            q.c0()
            if (q.O) {
                q.o(factory)
            } else {
                q.n0()
            }
            val setPolicy = s0.i_2.e
            L.r_2.X(q, setPolicy, boxPolicy)
            val setLocals = s0.i_2.d
            L.r_2.X(q, setLocals, boxLocals)
            val setKeyHash = s0.i_2.f
            if (q.O || q.P() != boxKeyHash) {
                k_2.y(boxKeyHash, q, boxKeyHash, setKeyHash)
            }
            k_2.z(0, boxContent, L.D0_2(q), q, 2058660585)
            val horizontalAlignment = X.c_2.G
            q.Z(-483455358)
            val columnPolicy = w.r_2.a(w.h_2.c, horizontalAlignment, q)
            q.Z(-1323940314)
            val columnKeyHash = q.P
            val columnLocals = q.p()
            val columnContent = W_2.i(modifierCompanion)
            if (!validApplier) {
                L.r_2.J()
                throw NullPointerException()
            }
            q.c0()
            if (q.O) {
                q.o(factory)
            } else {
                q.n0()
            }
            L.r_2.X(q, setPolicy, columnPolicy)
            L.r_2.X(q, setLocals, columnLocals)
            if (q.O || q.P() != columnKeyHash) {
                k_2.y(columnKeyHash, q, columnKeyHash, setKeyHash)
            }
            k_2.z(0, columnContent, L.D0_2(q), q, 2058660585)
            P0_2.a(null, AppTheme.onSurface, 0.0f, 0L, 0, q, 48, 29)
            val mutedColor = AppTheme.muted
            val style = (q.m(a2_2.a) as Z1_2).k
            // Shifting dirty right by 3 moves the message's slot (0x70) down to 0xe, the first
            // slot of Y1_2.b, so the text call sees whether the caption changed.
            Y1_2.b(
                text!!, androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, 12f, 0.0f, 0.0f, 13),
                mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, q,
                ((dirty shr 3) and 0xe) or 0x1b0, 0, 65528
            )
            k_2.B(q, false, true, false, false)
            k_2.B(q, false, true, false, false)
        }
        val scope = q.x()
        if (scope != null) {
            // The restart object gets the modifier and text after the defaults have been applied,
            // so a restart does not fall back to the defaults again.
            scope.d = LoadingStateRestart(currentModifier, text, changed, defaults)
        }
    }

    /**
     * Shows a muted message with L0.i_2(3), and below it an action button with
     * ScreenSingletons.retryContent when an action is given. Both sit in a centered column inside
     * a full-width box with 20 of padding. In defaults, bit 2 drops the action and bit 4 selects
     * X.n_2.b as the modifier.
     */
    @JvmStatic
    public fun MessageState(
        message: String,
        onAction: (() -> Unit)?,
        modifier: X.q_2?,
        composer: L.m_2,
        changed: Int,
        defaults: Int
    ) {
        val q = composer as q_2
        q.a0(861155665)
        var dirty = if ((changed and 0xe) == 0) (if (q.g(message)) 4 else 2) or changed else changed
        val actionDefaulted = defaults and 2
        var action: (() -> Unit)?
        if (actionDefaulted != 0) {
            dirty = dirty or 0x30
            action = onAction
        } else if ((changed and 0x70) == 0) {
            action = onAction
            dirty = dirty or (if (q.i(onAction)) 32 else 16)
        } else {
            action = onAction
        }
        val modifierDefaulted = defaults and 4
        var currentModifier: X.q_2?
        if (modifierDefaulted != 0) {
            dirty = dirty or 0x180
            currentModifier = modifier
        } else if ((changed and 0x380) == 0) {
            currentModifier = modifier
            dirty = dirty or (if (q.g(modifier)) 256 else 128)
        } else {
            currentModifier = modifier
        }
        // 0x2db covers bit 0 and three slots, and 146 (0x92) is their three lower-value bits. So
        // only the default flags, or parameters reported unchanged, allow the skip.
        if ((dirty and 0x2db) == 146 && q.G()) {
            q.U()
        } else {
            // The action default is applied inside the body, so a skipped pass keeps whatever
            // value the caller passed.
            if (actionDefaulted != 0) {
                action = null
            }
            val modifierCompanion = X.n_2.b
            if (modifierDefaulted != 0) {
                currentModifier = modifierCompanion
            }
            val boxModifier = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.layout.d_2.f(currentModifier!!, 1.0f), 20f
            )
            val contentAlignment = X.c_2.x
            q.Z(733328855)
            val boxPolicy = w.m_2.c(contentAlignment, false, q)
            q.Z(-1323940314)
            val boxKeyHash = q.P
            val boxLocals = q.p()
            val factory = s0.i_2.b
            val boxContent = W_2.i(boxModifier)
            val validApplier = q.a is L.d_2
            if (!validApplier) {
                L.r_2.J()
                throw NullPointerException()
            }
            q.c0()
            if (q.O) {
                q.o(factory)
            } else {
                q.n0()
            }
            val setPolicy = s0.i_2.e
            L.r_2.X(q, setPolicy, boxPolicy)
            val setLocals = s0.i_2.d
            L.r_2.X(q, setLocals, boxLocals)
            val setKeyHash = s0.i_2.f
            if (q.O || q.P() != boxKeyHash) {
                k_2.y(boxKeyHash, q, boxKeyHash, setKeyHash)
            }
            k_2.z(0, boxContent, L.D0_2(q), q, 2058660585)
            val horizontalAlignment = X.c_2.G
            q.Z(-483455358)
            val columnPolicy = w.r_2.a(w.h_2.c, horizontalAlignment, q)
            q.Z(-1323940314)
            val columnKeyHash = q.P
            val columnLocals = q.p()
            val columnContent = W_2.i(modifierCompanion)
            if (!validApplier) {
                L.r_2.J()
                throw NullPointerException()
            }
            q.c0()
            if (q.O) {
                q.o(factory)
            } else {
                q.n0()
            }
            L.r_2.X(q, setPolicy, columnPolicy)
            L.r_2.X(q, setLocals, columnLocals)
            if (q.O || q.P() != columnKeyHash) {
                k_2.y(columnKeyHash, q, columnKeyHash, setKeyHash)
            }
            k_2.z(0, columnContent, L.D0_2(q), q, 2058660585)
            val mutedColor = AppTheme.muted
            val style = (q.m(a2_2.a) as Z1_2).j
            Y1_2.b(
                message, null, mutedColor, 0L, null, null, null, 0L, null, L0.i_2(3), 0L, 0, false, 0, 0, null,
                style, q, (dirty and 0xe) or 0x180, 0, 65018
            )
            q.Z(-1431885166)
            // Without an action, only the message is drawn. Dirty shifted right by 3 hands the
            // action's slot to L_2.a as its first argument.
            if (action != null) {
                L_2.a(
                    action, androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, 14f, 0.0f, 0.0f, 13),
                    false, null, null, null, null, null, null, ScreenSingletons.retryContent, q,
                    (0xe and (dirty shr 3)) or 0x30000030, 508
                )
            }
            k_2.B(q, false, false, true, false)
            k_2.B(q, false, false, true, false)
            q.t(false)
        }
        val scope = q.x()
        if (scope != null) {
            scope.d = MessageStateRestart(message, action, currentModifier, changed, defaults)
        }
    }

    /**
     * Has no skip test, so its body runs on every pass. It remembers a saveable flag for the
     * country dialog and a set of favorite uuids that is rebuilt when favorites changes. It then
     * lays out a button row with the country button and the favorites toggle above a StationList
     * whose title, empty message, reload action and key depend on showFavorites. While the flag is
     * true, it adds a dialog built from CountryDialogContent.
     */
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
        modifier: X.q_2?,
        composer: L.m_2,
        changed: Int,
        changed1: Int
    ) {
        val q = composer as q_2
        q.a0(639253030)
        val modifierCompanion = X.n_2.b
        @Suppress("UNCHECKED_CAST")
        val dialogVisible =
            f3.a_2.X(arrayOf<Any>(), null, null, StateInitializers.dialogVisible, q, 6) as b0_2<Boolean>
        q.Z(-383516594)
        val favoritesChanged = q.g(favorites)
        var uuids = q.P()
        val empty = L.l_2.a
        // Rebuilt when q.g(favorites) returns true or the slot is still empty. Duplicate uuids
        // collapse in the set.
        if (favoritesChanged || uuids == empty) {
            uuids = favorites.map { it.uuid }.toSet()
            q.k0(uuids)
        }
        @Suppress("UNCHECKED_CAST")
        val favoriteUuids = uuids as Set<String>
        q.t(false)
        q.Z(-383513979)
        // In favorites mode the title is a string resource. Otherwise it is the selected country's
        // name, or null when no country is selected; StationList treats a null title as its own
        // special case.
        val title = if (showFavorites) x_2.N(q, 2131558899) else selectedCountry?.name
        q.t(false)
        val columnModifier = androidx.compose.foundation.layout.a_2.k(
            X.a_2.b(androidx.compose.foundation.layout.d_2.c, w.A_2(3, 11)), 12f, 0.0f, 2
        )
        q.Z(-483455358)
        val columnPolicy = w.r_2.a(w.h_2.c, X.c_2.F, q)
        q.Z(-1323940314)
        val columnKeyHash = q.P
        val columnLocals = q.p()
        val factory = s0.i_2.b
        val columnContent = W_2.i(columnModifier)
        val validApplier = q.a is L.d_2
        if (!validApplier) {
            L.r_2.J()
            throw NullPointerException()
        }
        q.c0()
        if (q.O) {
            q.o(factory)
        } else {
            q.n0()
        }
        val setPolicy = s0.i_2.e
        L.r_2.X(q, setPolicy, columnPolicy)
        val setLocals = s0.i_2.d
        L.r_2.X(q, setLocals, columnLocals)
        val setKeyHash = s0.i_2.f
        if (q.O || q.P() != columnKeyHash) {
            k_2.y(columnKeyHash, q, columnKeyHash, setKeyHash)
        }
        k_2.z(0, columnContent, L.D0_2(q), q, 2058660585)
        val verticalAlignment = X.c_2.D
        val spacing = 8f
        val arrangement = w.e_2(spacing)
        val rowModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 0.0f, spacing, 1)
        q.Z(693286680)
        val rowPolicy = w.W_2.a(arrangement, verticalAlignment, q)
        q.Z(-1323940314)
        val rowKeyHash = q.P
        val rowLocals = q.p()
        val rowContent = W_2.i(rowModifier)
        if (!validApplier) {
            L.r_2.J()
            throw NullPointerException()
        }
        q.c0()
        if (q.O) {
            q.o(factory)
        } else {
            q.n0()
        }
        L.r_2.X(q, setPolicy, rowPolicy)
        L.r_2.X(q, setLocals, rowLocals)
        if (q.O || q.P() != rowKeyHash) {
            k_2.y(rowKeyHash, q, rowKeyHash, setKeyHash)
        }
        k_2.z(0, rowContent, L.D0_2(q), q, 2058660585)
        q.Z(663080641)
        val dialogStateChanged = q.g(dialogVisible)
        var openDialog = q.P()
        if (dialogStateChanged || openDialog == empty) {
            // Opening and closing the dialog are two remembered StateAction objects on the same
            // flag, told apart by 18 and 19. Both are rebuilt only when dialogVisible changes
            // identity.
            openDialog = StateAction(dialogVisible, 18)
            q.k0(openDialog)
        }
        val showDialog = openDialog as StateAction
        q.t(false)
        if (!(1.0f > 0.0)) {
            val weightMessage = k_2.s("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(weightMessage.toString())
        }
        val weightElement = LayoutWeightElement(l0.d_2.C(1.0f, Float.MAX_VALUE), true)
        val buttonHeight = 48f
        x_2.i(
            false, showDialog, weightElement, null, null, buttonHeight, null, null, null, false,
            T.f.b(q, -1630716302, CountryButtonContent(selectedCountry, 0)), q, 196614, 6, 984
        )
        // changed shifted right by 6 moves showFavorites' slot down to the first slot. changed1
        // shifted left by 3 moves onShowFavorites' slot up to the second slot, matching x_2.i's
        // first two arguments.
        x_2.i(
            showFavorites, onShowFavorites, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 150f), null,
            null, buttonHeight, null, null, null, false,
            T.f.b(q, -1399204183, FavoritesButtonContent(showFavorites)), q,
            ((changed shr 6) and 0xe) or 0x30180 or ((changed1 shl 3) and 0x70), 6, 984
        )
        k_2.B(q, false, true, false, false)
        val emptyMessage = x_2.N(q, if (showFavorites) 2131558902 else 2131558911)
        // Favorites mode offers no reload, which also hides StationList's reload button and the
        // retry action in its messages. The key "favorites" differs from any country code, so
        // switching modes changes listKey.
        val reload: ActionCallback? = if (showFavorites) null else onReload
        val listKey = if (showFavorites) "favorites" else selectedCountry?.code
        val listModifier = k_2.F(modifierCompanion, 1.0f)
        val shiftedChanged = changed shr 9
        val shiftedChanged1 = changed1 shl 18
        // changed shifted right by 9 maps this function's currentStationUuid, stationsLoading and
        // errorMessage slots onto StationList's slots 2, 4 and 5. changed1 shifted left by 18 maps
        // onStationClick and onToggleFavorite onto slots 7 and 8. The constant 0x1040 sets the top
        // bit of StationList's rows and favoriteUuids slots.
        StationList(
            title, stationRows, currentStationUuid, favoriteUuids, stationsLoading, errorMessage, emptyMessage,
            onStationClick, onToggleFavorite, reload, listModifier, listKey, q,
            (shiftedChanged and 0x70000) or ((shiftedChanged and 0x380) or 0x1040 or (0xe000 and shiftedChanged)) or
                (0x1c00000 and shiftedChanged1) or (shiftedChanged1 and 0xe000000),
            0
        )
        k_2.B(q, false, true, false, false)
        // The dialog is emitted only while the flag is true. The country data and callbacks go in
        // through CountryDialogContent, which also receives the flag.
        if (dialogVisible.value) {
            q.Z(-383446044)
            val stateChanged = q.g(dialogVisible)
            var dismiss = q.P()
            if (stateChanged || dismiss == empty) {
                dismiss = StateAction(dialogVisible, 19)
                q.k0(dismiss)
            }
            val closeDialog = dismiss as StateAction
            q.t(false)
            h3.t_2.e(
                closeDialog, Q0.o_2(),
                T.f.b(
                    q, 284871384,
                    CountryDialogContent(
                        countries, favorites, selectedCountry, countriesLoading, errorMessage, dialogVisible,
                        onSelectCountry, onShowFavorites, onRetryCountries
                    )
                ),
                q, 432, 0
            )
        }
        val scope = q.x()
        if (scope != null) {
            scope.d = StationsScreenRestart(
                countries, favorites, showFavorites, selectedCountry, stationRows, currentStationUuid,
                countriesLoading, stationsLoading, errorMessage, onSelectCountry, onShowFavorites, onStationClick,
                onToggleFavorite, onRetryCountries, onReload, modifierCompanion, changed, changed1
            )
        }
    }

    /**
     * Keeps a saveable query string and a remembered filtered copy of countries, rebuilt when the
     * query or the list changes. It shows a heading, a search field and a lazy list built by
     * CountryListContent, which gets both the full and the filtered lists. In defaults, bit 0x400
     * belongs to the eleventh parameter and drops focusRequester.
     */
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
        modifier: X.q_2,
        focusRequester: b0.l_2?,
        composer: L.m_2,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        val q = composer as q_2
        q.a0(-38273192)
        val modifierCompanion = X.n_2.b
        val requester: b0.l_2? = if ((defaults and 0x400) != 0) null else focusRequester
        @Suppress("UNCHECKED_CAST")
        val query = f3.a_2.X(arrayOf<Any>(), null, null, StateInitializers.countryQuery, q, 6) as b0_2<String>
        val currentQuery = query.value
        q.Z(-844056113)
        val countriesChanged = q.g(countries)
        // q.g is called for countries first, and both calls happen on every pass, so the composer
        // sees the same sequence each time whichever value changed.
        val inputsChanged = q.g(currentQuery) or countriesChanged
        var filtered = q.P()
        val empty = L.l_2.a
        if (inputsChanged || filtered == empty) {
            val queryText = query.value
            // Tokens are taken from the C0 form of the query, with empty pieces dropped. When no
            // tokens remain, the full countries list is used unchanged.
            val tokens = p3.e_2.C0(queryText).split(*charArrayOf()).filter { it.length > 0 }
            if (tokens.isEmpty()) {
                filtered = countries
            } else {
                val matches = ArrayList<Country>()
                filtered = matches
                for (country in countries) {
                    val normalizedName = p3.e_2.C0(country.name)
                    // Name matches every word, or the query is the country code.
                    if (!tokens.all { normalizedName.contains(it, false) } &&
                        !f5.r_2.k0(country.code, queryText.trim())
                    ) {
                        continue
                    }
                    matches.add(country)
                }
            }
            q.k0(filtered)
        }
        @Suppress("UNCHECKED_CAST")
        val visibleCountries = filtered as List<Country>
        q.t(false)
        val spacing = 10f
        val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, spacing, 0.0f, 2)
        q.Z(-483455358)
        val columnPolicy = w.r_2.a(w.h_2.c, X.c_2.F, q)
        q.Z(-1323940314)
        val columnKeyHash = q.P
        val columnLocals = q.p()
        val factory = s0.i_2.b
        val columnContent = W_2.i(columnModifier)
        if (q.a !is L.d_2) {
            L.r_2.J()
            throw NullPointerException()
        }
        q.c0()
        if (q.O) {
            q.o(factory)
        } else {
            q.n0()
        }
        L.r_2.X(q, s0.i_2.e, columnPolicy)
        L.r_2.X(q, s0.i_2.d, columnLocals)
        val setKeyHash = s0.i_2.f
        if (q.O || q.P() != columnKeyHash) {
            k_2.y(columnKeyHash, q, columnKeyHash, setKeyHash)
        }
        k_2.z(0, columnContent, L.D0_2(q), q, 2058660585)
        x_2.e(0, 2, q, null, x_2.N(q, 2131558897))
        val searchText = query.value
        val placeholder = x_2.N(q, 2131558907)
        val label = x_2.N(q, 2131558425)
        q.Z(-410407108)
        val queryStateChanged = q.g(query)
        var onQueryChange = q.P()
        if (queryStateChanged || onQueryChange == empty) {
            onQueryChange = StateSetter(query, 16)
            q.k0(onQueryChange)
        }
        val setQuery = onQueryChange as StateSetter
        q.t(false)
        // changed1 shifted left by 12 moves focusRequester's slot into the fifth slot, where x_2.h
        // receives the requester.
        x_2.h(searchText, setQuery, placeholder, null, requester, label, null, 0.0f, false, q, (changed1 shl 12) and 0xe000, 456)
        w.m_2.a(androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13), q, 6)
        val arrangement = w.e_2(8f)
        l0.g_2.c(
            null, null, androidx.compose.foundation.layout.a_2.b(16f), false, arrangement, null, null, false,
            CountryListContent(
                errorMessage, countries, loading, visibleCountries, favoritesSelected, onShowFavorites,
                favoriteCount, onRetry, selectedCountryCode, onSelectCountry
            ),
            q, 24960, 235
        )
        q.t(false)
        q.t(true)
        q.t(false)
        q.t(false)
        val scope = q.x()
        if (scope != null) {
            scope.d = CountryListRestart(
                countries, favoriteCount, favoritesSelected, selectedCountryCode, loading, errorMessage,
                onSelectCountry, onShowFavorites, onRetry, modifier, requester, changed, changed1, defaults
            )
        }
    }

    /**
     * Keeps saveable query and tag states, and resets each through L.r_2.e keyed on listKey. It
     * derives up to 12 tag chips from the rows and filters rows by tag and then by query. It then
     * shows a heading with an optional reload button, a search field, the chips or a spacer, and
     * one body chosen from several list states.
     */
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
        modifier: X.q_2,
        listKey: String?,
        composer: L.m_2,
        changed: Int,
        changed1: Int
    ) {
        val q = composer as q_2
        q.a0(242098425)
        val modifierCompanion = X.n_2.b
        @Suppress("UNCHECKED_CAST")
        val query = f3.a_2.X(arrayOf<Any>(), null, null, StateInitializers.stationQuery, q, 6) as b0_2<String>
        q.Z(-990420097)
        val queryStateChanged = q.g(query)
        var rememberedReset = q.P()
        val empty = L.l_2.a
        if (queryStateChanged || rememberedReset == empty) {
            rememberedReset = ResetQueryEffect(query, null)
            q.k0(rememberedReset)
        }
        val resetQuery = rememberedReset as ResetQueryEffect
        q.t(false)
        // ResetQueryEffect is passed together with listKey, so a new listKey such as a country
        // switch is what ties a reset to a new list.
        L.r_2.e(q, resetQuery, listKey)
        @Suppress("UNCHECKED_CAST")
        val tagState = f3.a_2.X(arrayOf<Any>(), null, null, StateInitializers.selectedTag, q, 6) as b0_2<String?>
        q.Z(-990412769)
        val tagStateChanged = q.g(tagState)
        var rememberedTagReset = q.P()
        if (tagStateChanged || rememberedTagReset == empty) {
            rememberedTagReset = ResetTagEffect(tagState, null)
            q.k0(rememberedTagReset)
        }
        val resetTag = rememberedTagReset as ResetTagEffect
        q.t(false)
        L.r_2.e(q, resetTag, listKey)
        q.Z(-990411786)
        val rowsChanged = q.g(rows)
        var tags = q.P()
        // The tag ranking is rebuilt only when q.g(rows) returns true or nothing is cached yet, so
        // typing in the search field does not recount.
        if (rowsChanged || tags == empty) {
            val counts = LinkedHashMap<String, Int>()
            for (row in rows) {
                val stationTags = row.station.tags
                if (stationTags != null) {
                    // Tags are normalized before counting: " Rock, POP ,x" gives "rock", "pop" and
                    // "x". The length filter then drops "x", keeping only tags of 2 to 24
                    // characters.
                    val normalizedTags = stationTags.split(',').map { it.trim().lowercase() }
                    val usableTags = normalizedTags.filter { it.length in 2..24 }
                    // distinct makes a station that repeats a tag count once for it, so counts are
                    // numbers of stations, not numbers of mentions.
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
            val comparator = A0.f(3)
            // The shared tags are ordered with TagComparator around A0.f(3), and only the first 12
            // keys are kept.
            tags = sharedTags.sortedWith(TagComparator(comparator, 0)).take(12).map { it.key }
            q.k0(tags)
        }
        @Suppress("UNCHECKED_CAST")
        val tagList = tags as List<String>
        q.t(false)
        var selectedTag = tagState.value
        // A tag that is no longer among the chips is treated as no selection here, while the state
        // keeps its value. Filtering and the highlighted chip fall back to all rows, and the tag
        // takes effect again if it returns to the top 12.
        if (selectedTag == null || !tagList.contains(selectedTag)) {
            selectedTag = null
        }
        val currentQuery = query.value
        q.Z(-990408401)
        val rowsChangedAgain = q.g(rows)
        // The visible rows are cached on the query text, the rows and the effective tag. All three
        // q.g calls run on every pass.
        val filterChanged = q.g(currentQuery) or rowsChangedAgain or q.g(selectedTag)
        var visible = q.P()
        if (filterChanged || visible == empty) {
            val taggedRows = StationFilters.filterByTag(selectedTag, rows)
            val queryText = query.value
            // Each token must occur in the C0 form of the station's name, tags and subtitle joined
            // by spaces, so one token can match in any of the three. Missing tags are replaced by
            // an empty string so that the join never contains "null".
            val tokens = p3.e_2.C0(queryText).split(*charArrayOf()).filter { it.length > 0 }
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
                    val searchable = p3.e_2.C0(name + " " + stationTags + " " + row.subtitle)
                    if (!tokens.all { searchable.contains(it, false) }) {
                        continue
                    }
                    matches.add(row)
                }
            }
            q.k0(visible)
        }
        @Suppress("UNCHECKED_CAST")
        val visibleRows = visible as List<StationItem>
        q.t(false)
        val spacing = 10f
        val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, spacing, 0.0f, 2)
        q.Z(-483455358)
        val columnPolicy = w.r_2.a(w.h_2.c, X.c_2.F, q)
        q.Z(-1323940314)
        val columnKeyHash = q.P
        val columnLocals = q.p()
        val factory = s0.i_2.b
        val columnContent = W_2.i(columnModifier)
        val validApplier = q.a is L.d_2
        if (!validApplier) {
            L.r_2.J()
            throw NullPointerException()
        }
        q.c0()
        if (q.O) {
            q.o(factory)
        } else {
            q.n0()
        }
        val setPolicy = s0.i_2.e
        L.r_2.X(q, setPolicy, columnPolicy)
        val setLocals = s0.i_2.d
        L.r_2.X(q, setLocals, columnLocals)
        val setKeyHash = s0.i_2.f
        if (q.O || q.P() != columnKeyHash) {
            k_2.y(columnKeyHash, q, columnKeyHash, setKeyHash)
        }
        k_2.z(0, columnContent, L.D0_2(q), q, 2058660585)
        val verticalAlignment = X.c_2.D
        q.Z(693286680)
        val rowPolicy = w.W_2.a(w.h_2.a, verticalAlignment, q)
        q.Z(-1323940314)
        val rowKeyHash = q.P
        val rowLocals = q.p()
        val rowContent = W_2.i(modifierCompanion)
        if (!validApplier) {
            L.r_2.J()
            throw NullPointerException()
        }
        q.c0()
        if (q.O) {
            q.o(factory)
        } else {
            q.n0()
        }
        L.r_2.X(q, setPolicy, rowPolicy)
        L.r_2.X(q, setLocals, rowLocals)
        if (q.O || q.P() != rowKeyHash) {
            k_2.y(rowKeyHash, q, rowKeyHash, setKeyHash)
        }
        k_2.z(0, rowContent, L.D0_2(q), q, 2058660585)
        q.Z(643680770)
        val heading = title ?: x_2.N(q, 2131558904)
        q.t(false)
        if (!(1.0f > 0.0)) {
            val weightMessage = k_2.s("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(weightMessage.toString())
        }
        x_2.e(0, 0, q, LayoutWeightElement(l0.d_2.C(1.0f, Float.MAX_VALUE), true), heading)
        q.Z(643683887)
        // The reload button needs both a reload action and a title. changed shifted right by 27
        // moves onReload's slot to the first slot.
        if (onReload != null && title != null) {
            ReloadButton(onReload, q, (changed shr 27) and 0xe)
        }
        k_2.B(q, false, false, true, false)
        q.t(false)
        val searchText = query.value
        q.Z(-979452194)
        val queryChanged = q.g(query)
        var onQueryChange = q.P()
        if (queryChanged || onQueryChange == empty) {
            onQueryChange = StateSetter(query, 17)
            q.k0(onQueryChange)
        }
        val setQuery = onQueryChange as StateSetter
        q.t(false)
        x_2.h(searchText, setQuery, x_2.N(q, 2131558908), null, null, x_2.N(q, 2131558425), null, 0.0f, false, q, 0, 472)
        // Chips appear only when at least one tag is shared. Otherwise a spacer keeps the gap
        // under the search field.
        if (!tagList.isEmpty()) {
            q.Z(-298016889)
            val allLabel = x_2.N(q, 2131558894)
            q.Z(-979441929)
            val chipsChanged = q.g(rows) or q.g(tagList) or q.g(allLabel)
            var chips = q.P()
            if (chipsChanged || chips == empty) {
                // The leading chip counts every row and carries the same key that selectedKey
                // falls back to when no tag is selected, so that chip shows as chosen then.
                val allChip = singletonListOf(TagChip(rows.size, "", allLabel))
                // Per-tag counts are taken over all rows, not over the query-filtered rows, so a
                // chip's number does not change while typing.
                val tagChips = tagList.map { TagChip(StationFilters.filterByTag(it, rows).size, it, it) }
                chips = allChip + tagChips
                q.k0(chips)
            }
            @Suppress("UNCHECKED_CAST")
            val chipList = chips as List<TagChip>
            q.t(false)
            val selectedKey = selectedTag ?: ""
            q.Z(-979433779)
            val tagChanged = q.g(tagState)
            var onTagSelect = q.P()
            if (tagChanged || onTagSelect == empty) {
                onTagSelect = StateSetter(tagState, 18)
                q.k0(onTagSelect)
            }
            val selectTag = onTagSelect as StateSetter
            q.t(false)
            f3.a_2.a(chipList, selectedKey, selectTag, null, q, 8)
        } else {
            q.Z(-297629544)
            w.m_2.a(androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13), q, 6)
        }
        q.t(false)
        // The body branches are tested in order. No title shows a prompt message. An error with no
        // rows shows it with the reload action. Loading with no rows shows LoadingState. No rows
        // shows emptyMessage. Otherwise the filtered rows, or a no-match message when the filters
        // leave none.
        if (title == null) {
            q.Z(-979428982)
            MessageState(x_2.N(q, 2131558909), null, null, q, 0, 6)
            q.t(false)
        } else if (errorMessage != null && rows.isEmpty()) {
            q.Z(-979425379)
            // changed shifted right by 15 moves errorMessage's slot to MessageState's first slot,
            // and shifted right by 24 moves onReload's slot to its second. Defaults value 4 leaves
            // only the modifier defaulted.
            MessageState(errorMessage, onReload, null, q, ((changed shr 15) and 0xe) or ((changed shr 24) and 0x70), 4)
            q.t(false)
        } else if (loading && rows.isEmpty()) {
            q.Z(-979422562)
            // Defaults value 3 defaults both the modifier and the text of LoadingState.
            LoadingState(0, 3, q, null, null)
            q.t(false)
        } else if (rows.isEmpty()) {
            q.Z(-979421091)
            // Uses the same mapping as the error branch, but shifts right by 18 to bring
            // emptyMessage's slot to the first position.
            MessageState(emptyMessage, onReload, null, q, ((changed shr 18) and 0xe) or ((changed shr 24) and 0x70), 4)
            q.t(false)
        } else if (!visibleRows.isEmpty()) {
            q.Z(-297115626)
            val listArrangement = w.e_2(6f)
            l0.g_2.c(
                null, null, androidx.compose.foundation.layout.a_2.b(16f), false, listArrangement, null, null, false,
                StationListContent(visibleRows, currentStationUuid, favoriteUuids, onStationClick, onToggleFavorite, 0),
                q, 24960, 235
            )
            q.t(false)
        } else {
            q.Z(-979418522)
            MessageState(x_2.N(q, 2131558903), null, null, q, 0, 6)
            q.t(false)
        }
        q.t(false)
        q.t(true)
        q.t(false)
        q.t(false)
        val scope = q.x()
        if (scope != null) {
            scope.d = StationListRestart(
                title, rows, currentStationUuid, favoriteUuids, loading, errorMessage, emptyMessage,
                onStationClick, onToggleFavorite, onReload, modifier, listKey, changed, changed1
            )
        }
    }

    /**
     * Draws one station as a selectable element 76 high through x_2.i, with StationRowContent as
     * its content, passing the favorite toggle and the label from resource 2131558900.
     */
    @JvmStatic
    public fun StationRow(
        item: StationItem,
        selected: Boolean,
        isFavorite: Boolean,
        onSelect: () -> Unit,
        onToggleFavorite: () -> Unit,
        composer: L.m_2,
        changed: Int
    ) {
        val q = composer as q_2
        q.a0(2045140668)
        var dirty = if ((changed and 0xe) == 0) (if (q.g(item)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.h(selected)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (q.h(isFavorite)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (q.i(onSelect)) 2048 else 1024)
        }
        val allDirty =
            if ((0xe000 and changed) == 0) dirty or (if (q.i(onToggleFavorite)) 16384 else 8192) else dirty
        // 0xb6db covers bit 0 and five slots, and 9362 (0x2492) is their five lower-value bits.
        if ((0xb6db and allDirty) == 9362 && q.G()) {
            q.U()
        } else {
            val favoriteLabel = x_2.N(q, 2131558900)
            // allDirty shifted right by 3 moves selected's slot to the first slot, and shifted
            // right by 6 moves onSelect's slot to the second, matching x_2.i's first two
            // arguments.
            x_2.i(
                selected, onSelect, null, null, null, 76f, null, null, null, false,
                T.f.b(q, 1094026, StationRowContent(item, selected, isFavorite, onToggleFavorite, favoriteLabel)), q,
                ((allDirty shr 3) and 0xe) or 0x30000 or ((allDirty shr 6) and 0x70), 6, 988
            )
        }
        val scope = q.x()
        if (scope != null) {
            scope.d = StationRowRestart(item, selected, isFavorite, onSelect, onToggleFavorite, changed)
        }
    }

    /**
     * Draws a button 40 high with 12 horizontal and 6 vertical padding and
     * ScreenSingletons.reloadContent. The skip test needs the single onReload slot to hold its
     * lower value, with bit 0 clear.
     */
    @JvmStatic
    public fun ReloadButton(onReload: () -> Unit, composer: L.m_2, changed: Int) {
        val q = composer as q_2
        q.a0(802577959)
        val dirty = if ((changed and 0xe) == 0) (if (q.i(onReload)) 4 else 2) or changed else changed
        if ((dirty and 0xb) == 2 && q.G()) {
            q.U()
        } else {
            val height = 40f
            val horizontal = 12f
            val vertical = 6f
            val padding = w.O_2(horizontal, vertical, horizontal, vertical)
            // dirty shifted left by 3 moves onReload's slot into the second slot, where x_2.i
            // takes its click action.
            x_2.i(
                false, onReload, androidx.compose.foundation.layout.a_2.m(X.n_2.b, 8f, 0.0f, 0.0f, 0.0f, 14), null,
                null, height, padding, null, null, false, ScreenSingletons.reloadContent, q,
                ((dirty shl 3) and 0x70) or 0x1b0186, 6, 920
            )
        }
        val scope = q.x()
        if (scope != null) {
            scope.d = ButtonRestart(onReload, changed, 2)
        }
    }

    @JvmStatic
    public fun setBooleanState(state: b0_2<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Passes the item through to v0_2.b, with the icon and the label string both built from
     * labelRes. 0x5b6db and 74898 (0x12492) cover the six slots in the skip test.
     */
    @JvmStatic
    public fun RailItem(
        scope: X_2,
        icon: h0.f,
        labelRes: Int,
        selected: Boolean,
        colors: m0_2,
        onClick: () -> Unit,
        composer: L.m_2,
        changed: Int
    ) {
        val q = composer as q_2
        q.a0(-1124319564)
        var dirty = if ((changed and 0xe) == 0) (if (q.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.g(icon)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (q.e(labelRes)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (q.h(selected)) 2048 else 1024)
        }
        if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (q.g(colors)) 16384 else 8192)
        }
        if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (q.i(onClick)) 131072 else 65536)
        }
        if ((0x5b6db and dirty) == 74898 && q.G()) {
            q.U()
        } else {
            // The slots are remapped into v0_2.b's order: scope stays first, selected moves right
            // by 6 to the second slot, onClick moves right by 9 to the third, and colors moves
            // left by 12 to the ninth.
            v0_2.b(
                scope, selected, onClick, T.f.b(q, 621771417, RailItemIcon(labelRes, 0, icon)), null, false,
                T.f.b(q, 1384503926, LabelText(labelRes, 0)), false, colors, null, q,
                0x180c00 or (dirty and 0xe) or ((dirty shr 6) and 0x70) or ((dirty shr 9) and 0x380) or
                    ((dirty shl 12) and 0xe000000)
            )
        }
        val restartScope = q.x()
        if (restartScope != null) {
            restartScope.d = RailItemRestart(scope, icon, labelRes, selected, colors, onClick, changed)
        }
    }

    /**
     * Builds L_2.d from a LabelText label and an IconContent icon. dirty shifted right by 3 moves
     * onClick's slot into the second position, where L_2.d takes the click action.
     */
    @JvmStatic
    public fun IconLabelButton(icon: h0.f, labelRes: Int, onClick: () -> Unit, composer: L.m_2, changed: Int) {
        val q = composer as q_2
        q.a0(-930279639)
        var dirty = if ((changed and 0xe) == 0) (if (q.g(icon)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (q.e(labelRes)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (q.i(onClick)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && q.G()) {
            q.U()
        } else {
            L_2.d(
                T.f.b(q, -1025206951, LabelText(labelRes, 1)), onClick, null,
                T.f.b(q, -318172426, IconContent(0, icon)), null, false, null, null, null, q,
                ((dirty shr 3) and 0x70) or 0xc06, 500
            )
        }
        val scope = q.x()
        if (scope != null) {
            scope.d = IconButtonRestart(icon, labelRes, onClick, changed, 0)
        }
    }

    /**
     * Throws IllegalStateException when builder.x is set. Otherwise it calls builder.p(), sets
     * builder.w, and returns M4.b_2.z instead of the builder when builder.v is 0 or less. Even in
     * that case the passed builder has already been changed.
     */
    @JvmStatic
    public fun build(builder: M4.b_2<*>): M4.b_2<*> {
        if (builder.x != null) {
            throw IllegalStateException()
        }
        builder.p()
        builder.w = true
        return if (builder.v <= 0) M4.b_2.z else builder
    }

    /**
     * Accepts only the two header ids compared here. It then reads four more bytes into the
     * scratch array at offset 0 and requires them, read back through scratch.h() from position 0,
     * to equal a fixed form value. Any other form value is logged and gives false.
     */
    @JvmStatic
    public fun checkFileType(input: d2.l_2): Boolean {
        val scratch = z1.r_2(8)
        val chunkId = K2.e_2.c(input, scratch).a
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false
        }
        input.u(scratch.a, 0, 4, false)
        // Resetting the position makes h() read the four bytes just copied in, rather than
        // continuing after the header read.
        scratch.setPosition(0)
        val formType = scratch.h()
        if (formType != 1463899717) {
            z1.c_2.q("WavHeaderReader", "Unsupported form type: " + formType)
            return false
        }
        return true
    }

    /**
     * Adds in Long, where no Int pair can overflow, and throws ArithmeticException when the sum
     * does not survive the conversion back to Int. Int.MAX_VALUE + 1 gives 2147483648L, which
     * converts to -2147483648, so it throws.
     */
    @JvmStatic
    public fun checkedAdd(a: Int, b: Int): Int {
        val sum = a.toLong() + b
        val result = sum.toInt()
        if (sum != result.toLong()) {
            throw ArithmeticException(A1.e_2.v("overflow: checkedAdd(", a, ", ", b, ")"))
        }
        return result
    }

    /**
     * URL and content type are lower-cased, with null treated as empty, and the query string is
     * removed from the URL. The checks then run in fixed precedence: PLAYLIST, then KEY, then
     * FMP4, then MEDIA_TS, with OTHER only when every earlier test fails.
     */
    @JvmStatic
    public fun classifySegment(url: String?, contentType: String?): SegmentType {
        val lowerUrl = (url ?: "").lowercase()
        // Only the part before the first '?' is matched, so "/a/k.KEY?t=1" is tested as
        // "/a/k.key". A URL without '?' is used whole.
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

    /**
     * Identical references, including two nulls, compare equal. Null sorts before any value.
     * Otherwise first.compareTo(second) decides, and values of incompatible types throw
     * ClassCastException.
     */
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

    /**
     * When bit 2 of defaults is set, the arguments become an empty list. Otherwise a null list
     * makes the !! below throw. Each argument is stored in destination.y under its a, so a later
     * argument with the same a replaces an earlier one. The destination is added to builder.i only
     * after fields D, E, F and G are cleared.
     */
    @JvmStatic
    public fun addComposable(builder: B_2, route: String, arguments: List<P2.e_2>?, content: T.a_2, defaults: Int) {
        val argumentList = if ((defaults and 2) != 0) emptyList<P2.e_2>() else arguments
        val navigator = builder.g.b(Q2.i_2::class) as Q2.i_2
        val destination = Q2.h_2(navigator, content)
        destination.n(route)
        for (argument in argumentList!!) {
            destination.y.put(argument.a, argument.b)
        }
        destination.D = null
        destination.E = null
        destination.F = null
        destination.G = null
        builder.i.add(destination)
    }

    /**
     * Counts the tracks for which trackSelection.c(i, now) is true and returns them along with the
     * total length in Z1.h_2. Reading the clock once means every track is checked against the same
     * moment.
     */
    @JvmStatic
    public fun createFallbackOptions(trackSelection: Y1.s_2): Z1.h_2 {
        val now = SystemClock.elapsedRealtime()
        val length = trackSelection.length()
        var excluded = 0
        for (i in 0 until length) {
            if (trackSelection.c(i, now)) {
                excluded++
            }
        }
        return Z1.h_2(1, 0, length, excluded)
    }

    /**
     * Quotes, apostrophes and backslashes get a backslash escape. The listed control codes map to
     * fixed strings. Any other value outside 32 to 126 becomes a backslash and three octal digits,
     * and printable values are copied unchanged.
     */
    @JvmStatic
    public fun escapeBytes(bytes: com.google.crypto.tink.shaded.protobuf.h_2): String {
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            var value = bytes.e(i)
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
                    // The continue skips the append of escaped below, because this branch has
                    // already written its output.
                    continue
                }
            }
            builder.append(escaped)
        }
        return builder.toString()
    }
}
