/*
 * Bundles many unrelated callbacks behind one class whose kind integer picks the branch each
 * method runs. apply converts media objects to and from Bundle form and reads simple fields. d
 * rebuilds AES-CMAC or HMAC keys from serialized protos, e converts between linear and
 * sRGB-encoded values, g ranks codec infos by name, and getExtractorConstructor loads optional
 * extractor classes by reflection. Some apply branches create more adapters of another kind, such
 * as kind 14 for track types and kind 28 for formats, so those numbers must keep matching the
 * branches they name. An instance holds no state besides kind.
 */
package app.media

import Y3.U0_2
import Y3.c1_2
import Y3.f1_2
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import coil.EventListener
import coil.request.ImageRequest
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException

/**
 * Multi-purpose adapter; [kind] selects which behaviour each method provides.
 */
class DispatchAdapter(val kind: Int) : SeedWriter, y3.e_2, M3.b_2,
    Q1.u, Q1.y_2, z1.e_2, EventListener.Factory, e0.h_2, r2.g_2 {

    /**
     * Ignores both arguments and always builds an adapter of kind 0, so every kind-switched method
     * of that instance takes its default branch (track selection override in apply, identity in e,
     * HMAC in d and createPrimitive, MIDI in getExtractorConstructor).
     */
    constructor(text: String, options: Options) : this(0)

    /**
     * Always returns false, whatever the five arguments and kind are.
     */
    override fun a(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    /**
     * The result type depends on kind, and the caller must pass the input type that branch casts
     * to, or a ClassCastException is thrown. Any kind not listed falls to the last branch, which
     * decodes a track selection override from a Bundle.
     */
    override fun apply(input: Any): Any? {
        return when (kind) {
            // Kind 11 returns the simple class name of whatever c() returns on the input.
            11 -> (input as d2.o_2).c().javaClass.getSimpleName()
            2 -> {
                val source = input as N1.r_2
                source.b()
                val group = source.b0
                // When applied, a kind-14 adapter returns a TrackGroup's type; it is handed to
                // z3.t_2.A together with group.b.
                val adapter = DispatchAdapter(14)
                z3.N_2.q(z3.t_2.A(group.b, adapter))
            }

            12 -> {
                // Same as kind 2, except the group comes from l() and no other call on the input
                // comes first.
                val group = (input as V1.z_2).l()
                val adapter = DispatchAdapter(14)
                z3.N_2.q(z3.t_2.A(group.b, adapter))
            }

            // Kinds 16 and 15 read fields c and b of the same input type.
            16 -> (input as A2.c_2).c
            15 -> (input as A2.c_2).b
            14 -> (input as androidx.media3.common.TrackGroup).type
            25 -> {
                val source = input as androidx.media3.common.StreamKey
                // Only non-zero fields are written, so a reader must treat a missing key as 0. For
                // example, t=0, u=2, v=0 yields a Bundle holding only the w1.a0_2.x key, set to 2.
                val bundle = Bundle()
                val t = source.t
                if (t != 0) bundle.putInt(w1.a0_2.w, t)
                val u = source.u
                if (u != 0) bundle.putInt(w1.a0_2.x, u)
                val v = source.v
                if (v != 0) bundle.putInt(w1.a0_2.y, v)
                bundle
            }

            26 -> {
                val f = input as androidx.media3.common.MediaItem.SubtitleConfiguration
                // The Uri is always stored. Null strings and zero ints are left out, and kind 27
                // reads them back as null and 0.
                val bundle = Bundle()
                bundle.putParcelable(w1.F_2.h, f.a)
                val b = f.b
                if (b != null) bundle.putString(w1.F_2.i, b)
                val c = f.c
                if (c != null) bundle.putString(w1.F_2.j, c)
                val d = f.d
                if (d != 0) bundle.putInt(w1.F_2.k, d)
                val e = f.e
                if (e != 0) bundle.putInt(w1.F_2.l, e)
                val f1 = f.f
                if (f1 != null) bundle.putString(w1.F_2.m, f1)
                val g = f.g
                if (g != null) bundle.putString(w1.F_2.n, g)
                bundle
            }

            27 -> {
                val bundle = input as Bundle
                // The Uri key is required: if it is missing, the !! throws. Missing strings read
                // as null and missing ints as 0, which matches what kind 26 leaves out.
                val uri = bundle.getParcelable<Uri>(w1.F_2.h)!!
                val string = bundle.getString(w1.F_2.i)
                val string1 = bundle.getString(w1.F_2.j)
                val first = bundle.getInt(w1.F_2.k, 0)
                val second = bundle.getInt(w1.F_2.l, 0)
                val string2 = bundle.getString(w1.F_2.m)
                val string3 = bundle.getString(w1.F_2.n)
                val builder = w1.E_2(uri)
                // Only field b goes through w1.M_2.n; the other strings are stored as read.
                builder.b = w1.M_2.n(string)
                builder.c = string1
                builder.d = first
                builder.e = second
                builder.f = string2
                builder.g = string3
                builder.build()
            }

            28 -> {
                val bundle = input as Bundle
                val p = w1.p_2()
                // The class loader is set before any getParcelable call, so that the w1.L_2 and
                // w1.m_2 values read below are unmarshalled with the loader of z1.c_2's class.
                bundle.classLoader = z1.c_2::class.java.classLoader
                // Each missing key falls back to a field of defaults. From p.i onward the letters
                // shift, with p.i taking defaults.j and p.j taking defaults.k, so the two
                // sequences are not paired letter by letter.
                val defaults = w1.q_2.M
                var string = bundle.getString(w1.q_2.N)
                p.a = string ?: defaults.a
                string = bundle.getString(w1.q_2.O)
                p.b = string ?: defaults.b
                val list = bundle.getParcelableArrayList<Bundle>(w1.q_2.t0)
                val labels: List<androidx.media3.common.Label>
                // With no label list, the shared empty value z3.l0_2.x is used. Otherwise each
                // label Bundle must hold the w1.t_2.d string (the !! throws if it is missing),
                // while w1.t_2.c may be null.
                if (list == null) {
                    labels = z3.l0_2.x
                } else {
                    val labelsBuilder = z3.N_2.p()
                    for (index in 0 until list.size) {
                        val labelBundle = list[index]
                        val first = labelBundle.getString(w1.t_2.c)
                        val second = labelBundle.getString(w1.t_2.d)!!
                        labelsBuilder.add(androidx.media3.common.Label(first, second))
                    }
                    labels = labelsBuilder.h()
                }
                p.c = z3.N_2.q(labels)
                string = bundle.getString(w1.q_2.P)
                p.d = string ?: defaults.d
                p.e = bundle.getInt(w1.q_2.Q, defaults.e)
                p.f = bundle.getInt(w1.q_2.R, defaults.f)
                p.g = bundle.getInt(w1.q_2.S, defaults.g)
                p.h = bundle.getInt(w1.q_2.T, defaults.h)
                string = bundle.getString(w1.q_2.U)
                p.i = string ?: defaults.j
                val parcelable2 = bundle.getParcelable<w1.L_2>(w1.q_2.V)
                p.j = parcelable2 ?: defaults.k
                string = bundle.getString(w1.q_2.W)
                p.l = w1.M_2.n(string ?: defaults.m)
                string = bundle.getString(w1.q_2.X)
                p.m = w1.M_2.n(string ?: defaults.n)
                p.n = bundle.getInt(w1.q_2.Y, defaults.o)

                // Reads numbered byte arrays under keys made of Z, an underscore and the index in
                // base 36, and stops at the first missing key. If _0, _1 and _2 exist and _3 does
                // not, three entries are kept, and a later key such as _5 is never read. Index 10
                // uses the suffix "a".
                val arrayList = ArrayList<ByteArray>()
                for (index in 0 until Int.MAX_VALUE) {
                    val byteArray = bundle.getByteArray(w1.q_2.Z + "_" + index.toString(36))
                    if (byteArray == null) break
                    arrayList.add(byteArray)
                }
                p.p = arrayList
                p.q = bundle.getParcelable<w1.m_2>(w1.q_2.a0)
                p.r = bundle.getLong(w1.q_2.b0, defaults.s)
                p.s = bundle.getInt(w1.q_2.c0, defaults.t)
                p.t = bundle.getInt(w1.q_2.d0, defaults.u)
                p.u = bundle.getFloat(w1.q_2.e0, defaults.v)
                p.v = bundle.getInt(w1.q_2.f0, defaults.w)
                p.w = bundle.getFloat(w1.q_2.g0, defaults.x)
                // Read with no default, so it is null when the key is absent.
                p.x = bundle.getByteArray(w1.q_2.h0)
                p.y = bundle.getInt(w1.q_2.i0, defaults.z)
                // Color info is set only when the nested bundle exists. Inside it, each missing
                // int becomes -1 and missing HDR data becomes null.
                val bundle3 = bundle.getBundle(w1.q_2.j0)
                if (bundle3 != null) {
                    val valueI = bundle3.getInt(w1.i_2.i, -1)
                    val valueJ = bundle3.getInt(w1.i_2.j, -1)
                    val valueK = bundle3.getInt(w1.i_2.k, -1)
                    val dataL = bundle3.getByteArray(w1.i_2.l)
                    val valueM = bundle3.getInt(w1.i_2.m, -1)
                    val valueN = bundle3.getInt(w1.i_2.n, -1)
                    p.setColorInfo(androidx.media3.common.ColorInfo.Builder().setColorSpace(valueI).setColorRange(valueJ).setColorTransfer(valueK).setHdrStaticInfo(dataL).setLumaBitdepth(valueM).setChromaBitdepth(valueN).build())
                }
                p.A = bundle.getInt(w1.q_2.k0, defaults.B)
                p.B = bundle.getInt(w1.q_2.l0, defaults.C)
                p.C = bundle.getInt(w1.q_2.m0, defaults.D)
                p.D = bundle.getInt(w1.q_2.n0, defaults.E)
                p.E = bundle.getInt(w1.q_2.o0, defaults.F)
                p.F = bundle.getInt(w1.q_2.p0, defaults.G)
                p.H = bundle.getInt(w1.q_2.r0, defaults.I)
                p.I = bundle.getInt(w1.q_2.s0, defaults.J)
                p.J = bundle.getInt(w1.q_2.q0, defaults.K)
                p.build()
            }

            else -> {
                // The nested Bundle is required, and the !! throws without it. Its format bundles
                // are decoded through z1.c_2.s with a kind-28 adapter, and a missing list gives
                // the empty z3.l0_2.x.
                val bundle = input as Bundle
                val bundle3 = bundle.getBundle(w1.i0_2.c)!!
                val list = bundle3.getParcelableArrayList<Bundle>(w1.h0_2.f)
                val list2: z3.I_2 = if (list == null) {
                    z3.l0_2.x
                } else {
                    z1.c_2.s(list, DispatchAdapter(28))
                }
                val string2 = bundle3.getString(w1.h0_2.g, "")
                // Every element is cast to Format; any other element throws ClassCastException.
                val formats = list2.toTypedArray<Any?>().map { it as androidx.media3.common.Format }.toTypedArray()
                val h0 = androidx.media3.common.TrackGroup(string2, *formats)
                // The index array is required (null throws) and is converted by h3.t_2.o before
                // the override is built.
                val intArray = bundle.getIntArray(w1.i0_2.d)!!
                val indices = h3.t_2.o(intArray)
                androidx.media3.common.TrackSelectionOverride(h0, indices)
            }
        }
    }

    override fun b(value: Any?) {
        // Input that is not a V1.T_2 throws ClassCastException; otherwise a() is called on its b
        // field.
        val t = value as V1.T_2<*>
        t.b.a()
    }

    override fun c(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<*> {
        // Kind 8 returns the queried decoder list as is. Every other kind passes that list to
        // L4.m_2.M0 with A0.f(11) as the second argument.
        return if (kind == 8) {
            Q1.z_2.e(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        } else {
            L4.m_2.M0(Q1.z_2.e(mimeType, requiresSecureDecoder, requiresTunnelingDecoder), A0.f(11))
        }
    }

    override fun create(request: ImageRequest): EventListener {
        // Delegates every request to coil.b_2.a, whatever the kind.
        return coil.b_2.a(request)
    }

    @Throws(GeneralSecurityException::class)
    override fun d(serialization: M3.r_2): F3.b_2 {
        // Kind 4 parses an AES-CMAC key, and any other kind parses an HMAC key. A wrong type URL
        // throws IllegalArgumentException before the try block, so it is not turned into a
        // GeneralSecurityException.
        val p = serialization as M3.p_2
        when (kind) {
            4 -> {
                if (p.a != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val keyProto = R3.b_2.G(p.c, com.google.crypto.tink.shaded.protobuf.n_2.a())
                    // The GeneralSecurityException thrown for a non-zero version passes through
                    // unchanged, because the handlers below catch only the proto exception and
                    // IllegalArgumentException.
                    if (keyProto.E() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parametersBuilder = c1_2()
                    // Builder fields are cleared first. v is given N3.d_2.f and then overwritten
                    // with the value derived from p.e.
                    parametersBuilder.t = null
                    parametersBuilder.u = null
                    parametersBuilder.v = N3.d_2.f
                    // The size passed to i() is the byte length of the key bytes from C().
                    parametersBuilder.i(keyProto.C().size())
                    parametersBuilder.j(keyProto.D().B())
                    parametersBuilder.v = N3.f.a(p.e)
                    val parameters = parametersBuilder.a()
                    val keyBuilder = U0_2(4)
                    keyBuilder.v = null
                    keyBuilder.w = null
                    keyBuilder.u = parameters
                    val keyBytes = keyProto.C().m()
                    // The raw key bytes go through T3.a_2.a and T2.v_2(1, …), and the id from p.f
                    // is set on the same builder.
                    keyBuilder.v = T2.v_2(1, T3.a_2.a(keyBytes))
                    keyBuilder.w = p.f
                    return keyBuilder.s()
                } catch (e: com.google.crypto.tink.shaded.protobuf.B_2) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }

            else -> {
                if (p.a != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val keyProto = R3.Q_2.H(p.c, com.google.crypto.tink.shaded.protobuf.n_2.a())
                    if (keyProto.F() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parametersBuilder = V3.k_2()
                    parametersBuilder.a = null
                    parametersBuilder.b = null
                    parametersBuilder.c = null
                    parametersBuilder.d = N3.d_2.o
                    // Field a is the byte length of D(). Field c comes from E().C() through
                    // N3.l_2.a, and d comes from p.e through N3.l_2.b.
                    parametersBuilder.a = keyProto.D().size()
                    parametersBuilder.b = keyProto.E().D()
                    parametersBuilder.c = N3.l_2.a(keyProto.E().C())
                    parametersBuilder.d = N3.l_2.b(p.e)
                    val parameters = parametersBuilder.a()
                    val keyBuilder = f1_2()
                    keyBuilder.u = null
                    keyBuilder.v = null
                    keyBuilder.t = parameters
                    val keyBytes = keyProto.D().m()
                    keyBuilder.u = T2.v_2(1, T3.a_2.a(keyBytes))
                    keyBuilder.v = p.f
                    return keyBuilder.a()
                } catch (e: com.google.crypto.tink.shaded.protobuf.B_2) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    override fun e(c: Double): Double {
        return when (kind) {
            // Linear to sRGB-encoded value, sign preserved
            20 -> {
                // Works on the magnitude and restores the sign with copySign, so -x maps to minus
                // the result for x. At or above the threshold, the power 1/2.4 is taken, the
                // offset subtracted and the slope divided. For example, c=1.0 gives (1 - 0.0521) /
                // 0.9479 = 1.0. Below the threshold the value is divided by the linear slope, so
                // c=0.001 gives about 0.01292.
                var abs = if (c < 0.0) -c else c
                val divisor: Double
                if (abs >= 0.0031308049535603718) {
                    abs = Math.pow(abs, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    divisor = 0.07739938080495357
                }
                Math.copySign(abs / divisor, c)
            }

            // sRGB-encoded value to linear, sign preserved
            21 -> {
                // This is the inverse of kind 20. At or above 0.04045 the value is scaled, offset
                // and raised to 2.4, so c=1.0 gives exactly 1.0. Below it, c=0.04 gives 0.04 ×
                // 0.0774 ≈ 0.003096. The sign is restored the same way.
                val abs = if (c < 0.0) -c else c
                Math.copySign(
                    if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                    else abs * 0.07739938080495357,
                    c
                )
            }

            else -> c
        }
    }

    @Throws(GeneralSecurityException::class)
    fun createPrimitive(b: F3.b_2): Any {
        // Kind 3 builds an AES-CMAC primitive and checks A1.e_2.i(1); any other kind builds HMAC
        // and checks A1.e_2.j(2). The primitive is built before the check, so constructor errors
        // surface first, and a failed check throws and discards it.
        return when (kind) {
            3 -> {
                val key = b as N3.a_2
                val primitive = com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl(key)
                if (!A1.e_2.i(1)) {
                    throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
                }
                primitive
            }

            else -> {
                val key = b as N3.j_2
                val primitive = com.google.crypto.tink.mac.internal.ChunkedHmacImpl(key)
                if (!A1.e_2.j(2)) {
                    throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
                }
                primitive
            }
        }
    }

    override fun g(value: Any?): Int {
        val info = value as Q1.m_2
        when (kind) {
            9 -> {
                val name = info.a
                // For kind 9, names starting with OMX.google or c2.android score 1. When z1.y_2.a
                // is below 26, the exact name OMX.MTK.AUDIO.DECODER.RAW scores -1, and every other
                // name scores 0. Other kinds score 1 only for the OMX.google prefix.
                return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) 1 else if (z1.y_2.a < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
            }

            else -> return if (info.a.startsWith("OMX.google")) 1 else 0
        }
    }

    override fun handleEvent(source: EventSource, record: EventRecord, code: Int): Any {
        // Passes source to U0.d_2.E and then always throws NullPointerException, so this method
        // never returns normally.
        U0.d_2.E(source)
        throw NullPointerException()
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 18 returns FlacExtractor's Int constructor only when FlacLibrary.isAvailable() returns
     * TRUE, and null otherwise. Other kinds return MidiExtractor's no-argument constructor. A
     * missing class throws ClassNotFoundException, and asSubclass throws ClassCastException if the
     * class is not a d2.o_2.
     */
    fun getExtractorConstructor(): Constructor<*>? {
        return when (kind) {
            18 -> if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable", *arrayOfNulls<Class<*>>(0))
                    .invoke(null, *arrayOfNulls(0))
            ) Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(d2.o_2::class.java)
                .getConstructor(Int::class.javaPrimitiveType) else null

            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(d2.o_2::class.java).getConstructor()
        }
    }

    fun process(target: ProcessTarget, state: ProcessState) {
        // Forwards both arguments to h3.t_2.R unchanged, for every kind.
        h3.t_2.R(target, state)
    }

    companion object {
        @JvmStatic
        @Throws(P1.d_2::class)
        fun decodeImage(
            inputLength: Int,
            data: ByteArray
        ): Bitmap {
            // A w1.N_2 failure is rethrown as P1.d_2, keeping the cause, with a message that gives
            // data.size and inputLength. An IOException is wrapped directly.
            try {
                return f3.a_2.v(inputLength, data)
            } catch (e: w1.N_2) {
                throw P1.d_2(
                    "Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + inputLength + ")",
                    e
                )
            } catch (e: IOException) {
                throw P1.d_2(e)
            }
        }
    }
}
