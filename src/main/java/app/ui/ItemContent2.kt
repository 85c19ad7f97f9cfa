/*
 * Draws one of nine small labelled rows as a six-argument function: `kind` picks the branch and
 * `value` holds that branch's data. The branches show a recording-state label, a key limit with an
 * icon, a missing-name label, a series title with an icon, a programme display name, an all-day
 * ON/OFF line, a storage volume summary, a category choice row and an arrow-kind label. p2 and p3
 * supply two colours through their `a` field, p5 is cast to L.q_2 and passed into every call, and
 * p6 is an integer of bit flags. Each branch extends those flags from checks on its inputs, then
 * either calls U() alone or emits its content. Branches 6, 7 and the final else also build a
 * column with one fixed call sequence on L.q_2, and every branch returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // LayoutWeightElement, foundation's internal weight modifier

package app.ui

import F0.x
import F0.y
import J.h
import J.l
import J.m
import L.*
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.arrows.ArrowKind
import parental.CategoryChoice
import app.channels.ChannelNameKey
import app.closer.ComposeUiHelpers
import app.watch2.ItemState
import app.programs.ProgramDaoHolder2
import app.series.SeriesFailed
import app.series.SeriesLoaded
import app.series.SeriesLoading
import app.series.SeriesState
import app.recording.StorageVolume
import app.epg.ui.ChannelUiKt
import app.ui.util.UiHelpers
import app.util.UiHelpers2
import d0.a
import d0.b
import w.a
import eu.talmevio.iptv.R
import kotlin.jvm.internal.Lambda

/**
 * Only p2, p3, p5 and p6 are read. `value` must match `kind`: ItemState for 0, Long? for 1,
 * ChannelNameKey for 2, SeriesState for 3, ProgramDaoHolder2 for 4, L.Y0_2 for 5, StorageVolume
 * for 6, CategoryChoice for 7 and ArrowKind for any other kind. Branch 2 only compares with ==,
 * but every other branch casts, so a mismatched pair throws ClassCastException as soon as that
 * branch reaches its cast.
 */
class ItemContent2(val kind: Int, val value: Any?) : Lambda<Any>(6), (Any?, Any?, Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any {
        val background = p2 as d0.r_2
        val background2 = p3 as d0.r_2
        val composer = p5 as L.m_2
        // These flags are extended below. Every branch fills bits 0b1110000 when they are zero,
        // branches 6 and 7 also fill 0b1110000000, and branches 7 and else also fill 0b1110. The
        // result is then masked to choose between U() and the full output.
        var composerUtils = (p6 as Number).toInt()
        val unit = Unit
        val text = this.value
        when (this.kind) {
            0 -> {
                val color = background.a;
                // These bits are filled only when the caller left them at zero, with 0b100000 if
                // f(color) returns true and 0b10000 otherwise. Example: p6 = 8192
                // (0b10000000000000) with f false gives 8208 (0b10000000010000).
                if ((composerUtils and 0b1110000) == 0) {
                    composerUtils = composerUtils or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                // The mask keeps bits 15, 13, 6, 4 and 0, and the test needs exactly 13 and 4
                // among them. So 8208 from the example above reaches G(), and only a true result
                // there leads to U() with no text. If f(color) had been true, bit 5 is set instead
                // of bit 4, the test fails and the label is drawn.
                if ((composerUtils and 0b1010000001010001) == 0b10000000010000 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    val resolveFailedId: Int;
                    // The text depends on enum declaration order. Ordinals 0 to 4 map to
                    // not-recorded, no-space, no-time, recording and resolve-failed, and any
                    // further ordinal throws H1.Q_2. Reordering or adding ItemState constants
                    // therefore changes or breaks these labels.
                    when ((text as ItemState).ordinal) {
                        0 -> resolveFailedId = R.string.state_not_recorded;
                        1 -> resolveFailedId = R.string.state_no_space;
                        2 -> resolveFailedId = R.string.state_no_time;
                        3 -> resolveFailedId = R.string.state_recording;
                        4 -> resolveFailedId = R.string.state_resolve_failed;
                        else -> throw H1.Q_2();
                    }
                    // The string comes from k4.x_2.N for the chosen id. The style passed below is
                    // field `m` of the J.Z1_2 read from the composer with J.a2_2.a.
                    val stringResource = k4.x_2.N(composer, resolveFailedId)
                    val configuration = ((composer as L.q_2).m(J.a2_2.a) as J.Z1_2).m
                    // The flags argument moves bits 4 to 6 up by three places and adds a fixed
                    // high part. Example: flags 0b100000 become 0b100000000 (256), and OR
                    // 0b110000000000000000 gives 196864. Branches 0, 2, 4 and else pass F0.k_2.x
                    // at the sixth position, where branches 1 and 3 pass F0.k_2.y.
                    J.Y1_2.b(
                        stringResource,
                        null,
                        color,
                        0L,
                        null,
                        F0.k_2.x,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        configuration,
                        composer,
                        (composerUtils shl 3) and 0b1110000000 or 0b110000000000000000,
                        0b110000000000,
                        0b1101111111011010
                    )
                }
                // Branches 0 to 5 each run the same flag check on p2's colour before drawing, so a
                // change to that check must be made in all of them.
                return unit;
            }
            1 -> {
                val color = background.a;
                if ((composerUtils and 0b1110000) == 0) {
                    composerUtils = composerUtils or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                if ((composerUtils and 0b1010000001010001) == 0b10000000010000 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    // An icon from Z4.a_2.F() with no description, tinted with the same colour.
                    // Its flags shift bits 4 to 6 up six places. Example: 0b100000 becomes
                    // 0b100000000000 (2048), and OR 0b110000 gives 2096.
                    J.W_2.a(Z4.a_2.F(), null, null, color, composer, (composerUtils shl 6) and 0b1110000000000 or 0b110000, 0b100);
                    // A null key and a non-null key take different call paths, and each path keeps
                    // its own pair of Z/t calls.
                    val key = text as Long?;
                    val stringResource: String;
                    if (key != null) {
                        val composerImpl = composer as L.q_2;
                        // The Z call here is matched by t(false) after the string is read. Keep
                        // that pairing intact when editing this branch.
                        composerImpl.Z(-2127862726);
                        // A non-null key is formatted by ComposeUiHelpers.formatKey and placed
                        // into the R.string.key_up_to pattern as its only argument.
                        stringResource = k4.x_2.M(R.string.key_up_to, arrayOf(ComposeUiHelpers.formatKey(key)), composerImpl);
                        composerImpl.t(false);
                    } else {
                        val composerImpl2 = composer as L.q_2;
                        // A null key reads R.string.has_no_key through a single helper call. That
                        // call receives its own numeric key, close to but distinct from the one
                        // used above.
                        stringResource = kotlin.jvm.internal.k_2.r(composerImpl2, -2127860267, R.string.has_no_key, composerImpl2, false);
                    }
                    val textStyle = ((composer as L.q_2).m(J.a2_2.a) as J.Z1_2).h
                    J.Y1_2.b(
                        stringResource,
                        null,
                        color,
                        0L,
                        null,
                        F0.k_2.y,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composer,
                        (composerUtils shl 3) and 0b1110000000 or 0b110000000000000000,
                        0b110000000000,
                        0b1101111111011010
                    )
                }
                return unit;
            }
            2 -> {
                val color = background.a;
                if ((composerUtils and 0b1110000) == 0) {
                    composerUtils = composerUtils or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                if ((composerUtils and 0b1010000001010001) == 0b10000000010000 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    // Only ChannelNameKey.NAME selects has_no_name. Any other value, null
                    // included, selects has_no_mine.
                    val resolveFailedId = if (text == ChannelNameKey.NAME) R.string.has_no_name else R.string.has_no_mine;
                    val stringResource = k4.x_2.N(composer, resolveFailedId)
                    val configuration = ((composer as L.q_2).m(J.a2_2.a) as J.Z1_2).m
                    J.Y1_2.b(
                        stringResource,
                        null,
                        color,
                        0L,
                        null,
                        F0.k_2.x,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        configuration,
                        composer,
                        (composerUtils shl 3) and 0b1110000000 or 0b110000000000000000,
                        0b110000000000,
                        0b1101111111011010
                    )
                }
                return unit;
            }
            3 -> {
                val color = background.a;
                // Unlike branches 0 to 2, this branch leaves composerUtils unchanged and collects
                // the extra bits in `o`, which every later test and flags argument uses.
                var o = composerUtils;
                if ((composerUtils and 0b1110000) == 0) {
                    o = composerUtils or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                if ((0b1010000001010001 and o) == 0b10000000010000 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    // Leading icon from ComposeUiHelpers.titleIcon(). Its description is the
                    // no_series_title string, and its modifier comes from
                    // androidx.compose.foundation.layout.d_2.n with 22.
                    J.W_2.a(
                        ComposeUiHelpers.titleIcon(),
                        k4.x_2.N(composer, R.string.no_series_title),
                        androidx.compose.foundation.layout.d_2.n(X.n_2.b, 22),
                        color,
                        composer,
                        (o shl 6) and 0b1110000000000 or 0b110000000,
                        0
                    )
                    val composerImpl = composer as L.q_2;
                    // Z(-1964871428) brackets the title lookup and is closed by t(false) once
                    // finalTitle is known, so the extra string read at the fallback stays inside
                    // it.
                    composerImpl.Z(-1964871428);
                    val state = value as SeriesState;
                    // A loading or failed state may have a null title, which becomes "". A loaded
                    // state uses metadata.series.title, and any other SeriesState subtype gives
                    // "".
                    val title = when (state) {
                        is SeriesLoading -> state.title ?: "";
                        is SeriesLoaded -> state.metadata.series.title;
                        is SeriesFailed -> state.title ?: "";
                        else -> "";
                    }
                    // An empty title from any state shows the no_series_title string instead.
                    // Example: SeriesLoading with a null title gives "", then the fallback string.
                    val finalTitle = if (title.isEmpty()) k4.x_2.N(composerImpl, R.string.no_series_title) else title;
                    composerImpl.t(false);
                    val textStyle = (composerImpl.m(J.a2_2.a) as J.Z1_2).h;
                    // This text call differs from branches 0 to 2 by passing 2 at the twelfth
                    // position and different constant flags (0b110000110000 and
                    // 0b1101011111011010). Branch 4 uses the same pair.
                    J.Y1_2.b(
                        finalTitle,
                        null,
                        color,
                        0L,
                        null,
                        F0.k_2.y,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composerImpl,
                        (o shl 3) and 0b1110000000 or 0b110000000000000000,
                        0b110000110000,
                        0b1101011111011010
                    )
                }
                return unit;
            }
            4 -> {
                val color = background.a;
                if ((composerUtils and 0b1110000) == 0) {
                    composerUtils = composerUtils or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                if ((composerUtils and 0b1010000001010001) == 0b10000000010000 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    // The label is UiHelpers.displayName applied to the ProgramDaoHolder2's name.
                    // Its style is field `m`, as in branches 0 and 2.
                    val stringResource = UiHelpers.displayName((text as ProgramDaoHolder2).name, composer)
                    val textStyle = ((composer as L.q_2).m(J.a2_2.a) as J.Z1_2).m
                    J.Y1_2.b(
                        stringResource,
                        null,
                        color,
                        0L,
                        null,
                        F0.k_2.x,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composer,
                        (composerUtils shl 3) and 0b1110000000 or 0b110000000000000000,
                        0b110000110000,
                        0b1101011111011010
                    )
                }
                return unit;
            }
            5 -> {
                val color = background.a;
                if ((composerUtils and 0b1110000) == 0) {
                    composerUtils = composerUtils or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                if ((composerUtils and 0b1010000001010001) == 0b10000000010000 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    val stringResource = k4.x_2.N(composer, R.string.has_all_day)
                    // `value` is cast twice, to L.Y0_2 and then L.b0_2, and its `value` is read as
                    // a Boolean. True appends "  ON" and false appends "  OFF", each with two
                    // leading spaces before the word.
                    val appendixSuffix = if (((text as L.Y0_2) as L.b0_2).value as Boolean) "  ON" else "  OFF"
                    val textStyle = ((composer as L.q_2).m(J.a2_2.a) as J.Z1_2).h
                    // The label and suffix are joined by ChannelUiKt.concat. This call passes 0
                    // where branches 0 to 4 pass 1 at the fourteenth position, and its last two
                    // flag words are 0 and 0b1111111111011010.
                    J.Y1_2.b(
                        ChannelUiKt.concat(stringResource, appendixSuffix),
                        null,
                        color,
                        0L,
                        null,
                        F0.k_2.x,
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
                        textStyle,
                        composer,
                        (composerUtils shl 3) and 0b1110000000 or 0b110000000000000000,
                        0,
                        0b1111111111011010
                    )
                }
                return unit;
            }
            6 -> {
                val color = background.a;
                var o = composerUtils;
                if ((composerUtils and 0b1110000) == 0) {
                    o = composerUtils or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                // The second colour comes from p3. Its bits 7 to 9 are filled in the same way as
                // bits 4 to 6: 0b100000000 when f(color2) is true, otherwise 0b10000000.
                val color2 = background2.a;
                if ((composerUtils and 0b1110000000) == 0) {
                    o = o or (if ((composer as L.q_2).f(color2)) 0b100000000 else 0b10000000);
                }
                // The mask adds bits 9 and 7 to the single-colour mask, and the target adds bit 7.
                // So U() can be chosen only when both f checks returned false and G() returns
                // true.
                if ((0b1010001011010001 and o) == 0b10000010010000 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    // Column layout
                    val composerImpl = composer as L.q_2;
                    // Column setup. The measure policy comes from w.r_2.a with w.h_2.c and
                    // X.c_2.F, and the content comes from q0.W_2.i on X.n_2.b. Branches 7 and else
                    // repeat this same call sequence with a weighted modifier.
                    composerImpl.Z(-483455358);
                    val measurePolicy = w.r_2.a(w.h_2.c, X.c_2.F, composerImpl);
                    composerImpl.Z(-1323940314);
                    // The hash is captured from P before c0() and compared with P() afterwards.
                    // The y call runs when O is set or the two values differ.
                    val compoundKeyHash = composerImpl.P;
                    val localMap = composerImpl.p();
                    val factory = s0.i_2.b;
                    val content = q0.W_2.i(X.n_2.b);
                    // L.r_2.J() is called whenever the composer's `a` is not an L.d_2. Execution
                    // then goes on to c0().
                    if (composerImpl.a !is L.d_2) {
                        L.r_2.J();
                    }
                    composerImpl.c0();
                    // When O is set, the node is made from s0.i_2.b. Otherwise n0() is called, and
                    // the X calls below apply the measure policy and local map in both cases.
                    if (composerImpl.O) {
                        composerImpl.o(factory);
                    } else {
                        composerImpl.n0();
                    }
                    L.r_2.X(composerImpl, s0.i_2.e, measurePolicy);
                    L.r_2.X(composerImpl, s0.i_2.d, localMap);
                    val setHash = s0.i_2.f;
                    if (composerImpl.O || composerImpl.P() != compoundKeyHash) {
                        kotlin.jvm.internal.k_2.y(compoundKeyHash, composerImpl, compoundKeyHash, setHash);
                    }
                    kotlin.jvm.internal.k_2.z(0, content, L.D0_2(composerImpl), composerImpl, 2058660585);
                    // These two Z calls are matched by the two t(false) calls at the volume check
                    // and after the zone label. The column itself is then closed by the B call at
                    // the end of the branch.
                    composerImpl.Z(-696994401);
                    composerImpl.Z(-890632102);
                    val volume = value as StorageVolume;
                    var isInternal = false;
                    // isInternal starts false and stays false for removable volumes without any
                    // further call. For other volumes it takes f5.r_2.r0 applied to the volume
                    // directory's absolute path and the filesDir path of the Context read through
                    // t0.P_2.b.
                    if (!volume.removable) {
                        isInternal = f5.r_2.r0(volume.dir.absolutePath, (composerImpl.m(t0.P_2.b) as Context).filesDir.absolutePath, false);
                    }
                    composerImpl.t(false);
                    // The order of checks matters: isInternal selects internal_main. Because
                    // isInternal can only be true for a non-removable volume, removable selects
                    // external_card, and every other volume selects large_storage.
                    val zoneText = k4.x_2.N(composerImpl, if (isInternal) R.string.internal_main else if (volume.removable) R.string.external_card else R.string.large_storage);
                    composerImpl.t(false);
                    val textStyle = (composerImpl.m(J.a2_2.a) as J.Z1_2).h;
                    J.Y1_2.b(
                        zoneText,
                        null,
                        color,
                        0L,
                        null,
                        F0.k_2.x,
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
                        textStyle,
                        composerImpl,
                        (o shl 3) and 0b1110000000 or 0b110000000000000000,
                        0,
                        0b1111111111011010
                    )
                    // The second line formats totalBytes first and freeBytes second with
                    // UiHelpers2.formatBytes. It is drawn in color2 with style field `l`, and its
                    // flags pass only bits 7 to 9 of `o`.
                    val spaceText = k4.x_2.M(R.string.external_free, arrayOf(UiHelpers2.formatBytes(volume.totalBytes), UiHelpers2.formatBytes(volume.freeBytes)), composerImpl);
                    val configuration = (composerImpl.m(J.a2_2.a) as J.Z1_2).l;
                    J.Y1_2.b(
                        spaceText,
                        null,
                        color2,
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
                        configuration,
                        composerImpl,
                        o and 0b1110000000,
                        0,
                        0b1111111111111010
                    )
                    // Closes the column opened above. Branch 7 calls B with a different pattern of
                    // booleans and adds a t(false) after it, so these arguments are specific to
                    // each branch.
                    kotlin.jvm.internal.k_2.B(composerImpl, false, true, false, false);
                }
                return unit;
            }
            7 -> {
                val color = background.a;
                var o = composerUtils;
                // Only branches 7 and else fill bits 1 to 3, from g(w.X_2.a): 0b100 when it
                // returns true, otherwise 2. The masks below then need bit 1 (value 2) set for U()
                // to be reachable.
                if ((composerUtils and 0b1110) == 0) {
                    o = composerUtils or (if ((composer as L.q_2).g(w.X_2.a)) 0b100 else 2);
                }
                if ((composerUtils and 0b1110000) == 0) {
                    o = o or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                val color2 = background2.a;
                if ((composerUtils and 0b1110000000) == 0) {
                    o = o or (if ((composer as L.q_2).f(color2)) 0b100000000 else 0b10000000);
                }
                // Example: g false, f(color) false and f(color2) false give bits 1, 4 and 7. If
                // the caller also set bit 13, the masked value equals 0b10000010010010, so G()
                // decides whether only U() runs.
                if ((0b1010001011011011 and o) == 0b10000010010010 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    val choice = text as CategoryChoice;
                    val icon: h0.f;
                    // An automatic or chosen category uses the icon from
                    // android.support.v4.media.session.b_2.P(). Any other category uses the
                    // open-lock vector built below.
                    if (choice.automatic || choice.chosen) {
                        icon = android.support.v4.media.session.b_2.P();
                    } else {
                        // Filled.LockOpen, built once and cached
                        var lockOpen = f3.a_2.c;
                        // The vector is stored in the static f3.a_2.c, so only the first call that
                        // finds it null builds the path. Every later call reuses the same
                        // instance.
                        if (lockOpen == null) {
                            val builder = h0.e_2("Filled.LockOpen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            graphics.path.G.a;
                            val fill = app.functions2.Q_2(d0.r_2.b);
                            val path = L.X0_2(2);
                            path.p(12.0f, 17.0f);
                            path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.r(-0.9f, -2.0f, -2.0f, -2.0f);
                            path.r(-2.0f, 0.9f, -2.0f, 2.0f);
                            path.r(0.9f, 2.0f, 2.0f, 2.0f);
                            path.h();
                            path.p(18.0f, 8.0f);
                            path.m(-1.0f);
                            path.n(17.0f, 6.0f);
                            path.j(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                            path.q(7.0f, 3.24f, 7.0f, 6.0f);
                            path.m(1.9f);
                            path.j(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
                            path.j(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                            path.t(2.0f);
                            path.n(6.0f, 8.0f);
                            path.j(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                            path.t(10.0f);
                            path.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                            path.m(12.0f);
                            path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.n(20.0f, 10.0f);
                            path.j(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            path.h();
                            path.p(18.0f, 20.0f);
                            path.n(6.0f, 20.0f);
                            path.n(6.0f, 10.0f);
                            path.m(12.0f);
                            path.t(10.0f);
                            path.h();
                            // The finished path is added with the fill from
                            // app.functions2.Q_2(d0.r_2.b), then built and cached, and that cached
                            // value becomes the icon.
                            h0.e_2.a(builder, path.u, 0, fill);
                            lockOpen = builder.b();
                            f3.a_2.c = lockOpen;
                        }
                        icon = lockOpen;
                    }
                    // The tint follows the same test as the icon. Example: automatic=false and
                    // chosen=false give the lock icon in color2, while automatic=true gives the
                    // P() icon in color.
                    val tint = if (choice.automatic || choice.chosen) color else color2;
                    // The icon's flags are the constant 0b0110110000, so unlike branches 1 and 3
                    // they do not depend on `o`.
                    J.W_2.a(icon, null, androidx.compose.foundation.layout.d_2.n(X.n_2.b, 22), tint, composer, 0b0110110000, 0);
                    // Column layout with weight 1
                    val weighted = w.X_2.a.a(X.n_2.b, 1.0f, true);
                    val composerImpl = composer as L.q_2;
                    composerImpl.Z(-483455358);
                    val measurePolicy = w.r_2.a(w.h_2.c, X.c_2.F, composerImpl);
                    composerImpl.Z(-1323940314);
                    val compoundKeyHash = composerImpl.P;
                    val localMap = composerImpl.p();
                    val factory = s0.i_2.b;
                    val content = q0.W_2.i(weighted);
                    if (composerImpl.a !is L.d_2) {
                        L.r_2.J();
                    }
                    composerImpl.c0();
                    if (composerImpl.O) {
                        composerImpl.o(factory);
                    } else {
                        composerImpl.n0();
                    }
                    L.r_2.X(composerImpl, s0.i_2.e, measurePolicy);
                    L.r_2.X(composerImpl, s0.i_2.d, localMap);
                    val setHash = s0.i_2.f;
                    if (composerImpl.O || composerImpl.P() != compoundKeyHash) {
                        kotlin.jvm.internal.k_2.y(compoundKeyHash, composerImpl, compoundKeyHash, setHash);
                    }
                    kotlin.jvm.internal.k_2.z(0, content, L.D0_2(composerImpl), composerImpl, 2058660585);
                    val textStyle = (composerImpl.m(J.a2_2.a) as J.Z1_2).h;
                    // choice.name is drawn in color with style field `h`. It passes 2 at both the
                    // twelfth and fourteenth positions, and its flags keep only bits 4 to 6 of `o`
                    // shifted up three places.
                    J.Y1_2.b(
                        choice.name,
                        null,
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        textStyle,
                        composerImpl,
                        (o shl 3) and 0b1110000000,
                        0b110000110000,
                        0b1101011111111010
                    )
                    // Z(-1191378225) is closed by the t(false) after B, so the optional override
                    // line sits inside it whether or not it is drawn.
                    composerImpl.Z(-1191378225);
                    // Only automatic choices get the second line: is_overridden in color2 with
                    // style field `l`. A chosen but not automatic choice shows just its name.
                    if (choice.automatic) {
                        val overrideText = k4.x_2.N(composerImpl, R.string.is_overridden);
                        val configuration = (composerImpl.m(J.a2_2.a) as J.Z1_2).l;
                        J.Y1_2.b(
                            overrideText,
                            null,
                            color2,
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
                            configuration,
                            composerImpl,
                            o and 0b1110000000,
                            0,
                            0b1111111111111010
                        )
                    }
                    // Closes the column, followed by one more t(false) for the Z opened before the
                    // optional line. Both calls are needed to keep the Z/t pairs balanced.
                    kotlin.jvm.internal.k_2.B(composerImpl, false, false, true, false);
                    composerImpl.t(false);
                }
                return unit;
            }
            else -> {
                // This branch takes every kind other than 0 to 7. It fills bits 1 to 3 and 4 to 6
                // as branch 7 does, but has no second colour, so the mask checks bits 13, 4 and 1.
                val color = background.a;
                var o = composerUtils;
                if ((composerUtils and 0b1110) == 0) {
                    o = composerUtils or (if ((composer as L.q_2).g(w.X_2.a)) 0b100 else 2);
                }
                if ((composerUtils and 0b1110000) == 0) {
                    o = o or (if ((composer as L.q_2).f(color)) 0b100000 else 0b10000);
                }
                if ((0b1010000001011011 and o) == 0b10000000010010 && (composer as L.q_2).G()) {
                    composer.U();
                } else {
                    if (!(1.0f > 0.0)) {
                        val message = kotlin.jvm.internal.k_2.s("invalid weight ", 1.0f, "; must be greater than zero");
                        throw IllegalArgumentException(message.toString());
                    }
                    // The weight element is built directly from LayoutWeightElement, which the
                    // file-level Suppress allows. Its value is 1.0f passed through l0.d_2.C with
                    // Float.MAX_VALUE, and it becomes the column's content modifier.
                    val element = LayoutWeightElement(l0.d_2.C(1.0f, Float.MAX_VALUE), true);
                    // Column layout with weight 1
                    val composerImpl = composer as L.q_2;
                    composerImpl.Z(-483455358);
                    val measurePolicy = w.r_2.a(w.h_2.c, X.c_2.F, composerImpl);
                    composerImpl.Z(-1323940314);
                    val compoundKeyHash = composerImpl.P;
                    val localMap = composerImpl.p();
                    val factory = s0.i_2.b;
                    val content = q0.W_2.i(element);
                    if (composerImpl.a !is L.d_2) {
                        L.r_2.J();
                    }
                    composerImpl.c0();
                    if (composerImpl.O) {
                        composerImpl.o(factory);
                    } else {
                        composerImpl.n0();
                    }
                    L.r_2.X(composerImpl, s0.i_2.e, measurePolicy);
                    L.r_2.X(composerImpl, s0.i_2.d, localMap);
                    val setHash = s0.i_2.f;
                    if (composerImpl.O || composerImpl.P() != compoundKeyHash) {
                        kotlin.jvm.internal.k_2.y(compoundKeyHash, composerImpl, compoundKeyHash, setHash);
                    }
                    kotlin.jvm.internal.k_2.z(0, content, L.D0_2(composerImpl), composerImpl, 2058660585);
                    // The label again depends on enum order: ArrowKind ordinals 0 to 4 each map to
                    // a fixed numeric string id, and any further ordinal throws H1.Q_2. Reordering
                    // or adding constants changes or breaks these labels.
                    val iconText = k4.x_2.N(composerImpl, when ((text as ArrowKind).ordinal) {
                        0 -> 2131559104;
                        1 -> 2131559107;
                        2 -> 2131559106;
                        3 -> 2131559105;
                        4 -> 2131559103;
                        else -> throw H1.Q_2();
                    });
                    val textStyle = (composerImpl.m(J.a2_2.a) as J.Z1_2).h;
                    // The arrow label uses F0.k_2.x and style field `h`, with the same flag words
                    // as the zone label in branch 6.
                    J.Y1_2.b(
                        iconText,
                        null,
                        color,
                        0L,
                        null,
                        F0.k_2.x,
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
                        textStyle,
                        composerImpl,
                        (o shl 3) and 0b1110000000 or 0b110000000000000000,
                        0,
                        0b1111111111011010
                    )
                    // Closes the weighted column with the same B arguments as branch 6. Unlike
                    // branch 7, no t(false) follows, because this branch opens no extra Z group
                    // inside the column.
                    kotlin.jvm.internal.k_2.B(composerImpl, false, true, false, false);
                }
                return unit;
            }
        }
    }
}
