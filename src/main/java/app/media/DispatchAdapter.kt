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
class DispatchAdapter(val kind: Int) : SeedWriter, com.google.common.base.Function<Any, Any?>, com.google.crypto.tink.internal.KeyParser.KeyParsingFunction<com.google.crypto.tink.internal.ProtoKeySerialization>,
    androidx.media3.exoplayer.mediacodec.MediaCodecSelector, Q1.y_2, androidx.media3.common.util.Consumer<Any>, EventListener.Factory, e0.h_2, r2.g_2 {

    /**
     * Both arguments are ignored and kind is 0, so every when below falls to its else branch.
     */
    constructor(text: String, options: Options) : this(0)

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    override fun apply(input: Any): Any? {
        return when (kind) {
            11 -> (input as androidx.media3.extractor.Extractor).underlyingImplementation.javaClass.getSimpleName()
            2 -> {
                val source = input as N1.r_2
                source.b()
                val group = source.b0
                // Kind 14 maps each element of group.b to its c field.
                val adapter = DispatchAdapter(14)
                group.trackTypes
            }

            12 -> {
                val group = (input as androidx.media3.exoplayer.source.MediaPeriod).trackGroups
                val adapter = DispatchAdapter(14)
                group.trackTypes
            }

            16 -> (input as A2.c_2).c
            15 -> (input as A2.c_2).b
            14 -> (input as androidx.media3.common.TrackGroup).type
            25 -> {
                val source = input as androidx.media3.common.StreamKey
                val bundle = Bundle()
                val t = source.periodIndex
                // Zero fields are left out of the bundle. Kind 27 reads missing ints back as 0, so
                // the round trip keeps the same value.
                if (t != 0) bundle.putInt(w1.a0_2.w, t)
                val u = source.groupIndex
                if (u != 0) bundle.putInt(w1.a0_2.x, u)
                val v = source.streamIndex
                if (v != 0) bundle.putInt(w1.a0_2.y, v)
                bundle
            }

            26 -> {
                val f = input as androidx.media3.common.MediaItem.SubtitleConfiguration
                val bundle = Bundle()
                bundle.putParcelable(w1.F_2.h, f.uri)
                val b = f.mimeType
                if (b != null) bundle.putString(w1.F_2.i, b)
                val c = f.language
                if (c != null) bundle.putString(w1.F_2.j, c)
                val d = f.selectionFlags
                if (d != 0) bundle.putInt(w1.F_2.k, d)
                val e = f.roleFlags
                if (e != 0) bundle.putInt(w1.F_2.l, e)
                val f1 = f.label
                if (f1 != null) bundle.putString(w1.F_2.m, f1)
                val g = f.id
                if (g != null) bundle.putString(w1.F_2.n, g)
                bundle
            }

            27 -> {
                val bundle = input as Bundle
                // The Uri entry is required, and a bundle without it throws NullPointerException.
                val uri = bundle.getParcelable<Uri>(w1.F_2.h)!!
                val string = bundle.getString(w1.F_2.i)
                val string1 = bundle.getString(w1.F_2.j)
                val first = bundle.getInt(w1.F_2.k, 0)
                val second = bundle.getInt(w1.F_2.l, 0)
                val string2 = bundle.getString(w1.F_2.m)
                val string3 = bundle.getString(w1.F_2.n)
                val builder = androidx.media3.common.MediaItem.SubtitleConfiguration.Builder(uri)
                builder.setMimeType(string?.let { androidx.media3.common.MimeTypes.normalizeMimeType(it) })
                builder.setLanguage(string1)
                builder.setSelectionFlags(first)
                builder.setRoleFlags(second)
                builder.setLabel(string2)
                builder.setId(string3)
                builder.build()
            }

            28 -> {
                val bundle = input as Bundle
                val p = androidx.media3.common.Format.Builder()
                // The class loader is set before any getParcelable call so the bundle can rebuild
                // parcelable values from this app's classes.
                bundle.classLoader = androidx.media3.common.util.BundleCollectionUtil::class.java.classLoader
                val defaults = w1.q_2.M
                var string = bundle.getString(w1.q_2.N)
                p.setId(string ?: defaults.id)
                string = bundle.getString(w1.q_2.O)
                p.setLabel(string ?: defaults.label)
                val list = bundle.getParcelableArrayList<Bundle>(w1.q_2.t0)
                val labels: List<androidx.media3.common.Label>
                if (list == null) {
                    // When the label list is absent, z3.l0_2.x is used in place of an empty build.
                    labels = com.google.common.collect.ImmutableList.of()
                } else {
                    val labelsBuilder = com.google.common.collect.ImmutableList.builder<androidx.media3.common.Label>()
                    for (index in 0 until list.size) {
                        val labelBundle = list[index]
                        val first = labelBundle.getString(w1.t_2.c)
                        // The second string of each label is required, while the first may be
                        // null.
                        val second = labelBundle.getString(w1.t_2.d)!!
                        labelsBuilder.add(androidx.media3.common.Label(first, second))
                    }
                    labels = labelsBuilder.build()
                }
                p.setLabels(com.google.common.collect.ImmutableList.copyOf(labels))
                string = bundle.getString(w1.q_2.P)
                p.setLanguage(string ?: defaults.language)
                p.setSelectionFlags(bundle.getInt(w1.q_2.Q, defaults.selectionFlags))
                p.setRoleFlags(bundle.getInt(w1.q_2.R, defaults.roleFlags))
                p.setAverageBitrate(bundle.getInt(w1.q_2.S, defaults.averageBitrate))
                p.setPeakBitrate(bundle.getInt(w1.q_2.T, defaults.peakBitrate))
                string = bundle.getString(w1.q_2.U)
                p.setCodecs(string ?: defaults.codecs)
                val parcelable2 = bundle.getParcelable<androidx.media3.common.Metadata>(w1.q_2.V)
                p.setMetadata(parcelable2 ?: defaults.metadata)
                string = bundle.getString(w1.q_2.W)
                p.setContainerMimeType((string ?: defaults.containerMimeType)?.let { androidx.media3.common.MimeTypes.normalizeMimeType(it) })
                string = bundle.getString(w1.q_2.X)
                p.setSampleMimeType((string ?: defaults.sampleMimeType)?.let { androidx.media3.common.MimeTypes.normalizeMimeType(it) })
                p.setMaxInputSize(bundle.getInt(w1.q_2.Y, defaults.maxInputSize))

                val arrayList = ArrayList<ByteArray>()
                // Byte arrays are stored under the key w1.q_2.Z plus "_" and a base-36 index, so
                // index 10 becomes "_a". Reading stops at the first missing index, so any entry
                // after a gap is dropped.
                for (index in 0 until Int.MAX_VALUE) {
                    val byteArray = bundle.getByteArray(w1.q_2.Z + "_" + index.toString(36))
                    if (byteArray == null) break
                    arrayList.add(byteArray)
                }
                p.setInitializationData(arrayList)
                p.setDrmInitData(bundle.getParcelable<androidx.media3.common.DrmInitData>(w1.q_2.a0))
                p.setSubsampleOffsetUs(bundle.getLong(w1.q_2.b0, defaults.subsampleOffsetUs))
                p.setWidth(bundle.getInt(w1.q_2.c0, defaults.width))
                p.setHeight(bundle.getInt(w1.q_2.d0, defaults.height))
                p.setFrameRate(bundle.getFloat(w1.q_2.e0, defaults.frameRate))
                p.setRotationDegrees(bundle.getInt(w1.q_2.f0, defaults.rotationDegrees))
                p.setPixelWidthHeightRatio(bundle.getFloat(w1.q_2.g0, defaults.pixelWidthHeightRatio))
                p.setProjectionData(bundle.getByteArray(w1.q_2.h0))
                p.setStereoMode(bundle.getInt(w1.q_2.i0, defaults.stereoMode))
                val bundle3 = bundle.getBundle(w1.q_2.j0)
                if (bundle3 != null) {
                    // Any field missing from the nested bundle is read as -1, except the byte
                    // array, which may be null.
                    val valueI = bundle3.getInt(w1.i_2.i, -1)
                    val valueJ = bundle3.getInt(w1.i_2.j, -1)
                    val valueK = bundle3.getInt(w1.i_2.k, -1)
                    val dataL = bundle3.getByteArray(w1.i_2.l)
                    val valueM = bundle3.getInt(w1.i_2.m, -1)
                    val valueN = bundle3.getInt(w1.i_2.n, -1)
                    p.setColorInfo(androidx.media3.common.ColorInfo.Builder().setColorSpace(valueI).setColorRange(valueJ).setColorTransfer(valueK).setHdrStaticInfo(dataL).setLumaBitdepth(valueM).setChromaBitdepth(valueN).build())
                }
                p.setChannelCount(bundle.getInt(w1.q_2.k0, defaults.channelCount))
                p.setSampleRate(bundle.getInt(w1.q_2.l0, defaults.sampleRate))
                p.setPcmEncoding(bundle.getInt(w1.q_2.m0, defaults.pcmEncoding))
                p.setEncoderDelay(bundle.getInt(w1.q_2.n0, defaults.encoderDelay))
                p.setEncoderPadding(bundle.getInt(w1.q_2.o0, defaults.encoderPadding))
                p.setAccessibilityChannel(bundle.getInt(w1.q_2.p0, defaults.accessibilityChannel))
                p.setTileCountHorizontal(bundle.getInt(w1.q_2.r0, defaults.tileCountHorizontal))
                p.setTileCountVertical(bundle.getInt(w1.q_2.s0, defaults.tileCountVertical))
                p.setCryptoType(bundle.getInt(w1.q_2.q0, defaults.cryptoType))
                p.build()
            }

            else -> {
                val bundle = input as Bundle
                val bundle3 = bundle.getBundle(w1.i0_2.c)!!
                val list = bundle3.getParcelableArrayList<Bundle>(w1.h0_2.f)
                // When the list is absent, z3.l0_2.x is used. Otherwise each element is decoded
                // with kind 28.
                val list2: List<*> = if (list == null) {
                    com.google.common.collect.ImmutableList.of<Any>()
                } else {
                    androidx.media3.common.util.BundleCollectionUtil.fromBundleList(DispatchAdapter(28) as com.google.common.base.Function<Bundle, Any>, list)
                }
                // A missing string becomes "" rather than null.
                val string2 = bundle3.getString(w1.h0_2.g, "")
                val formats = list2.toTypedArray<Any?>().map { it as androidx.media3.common.Format }.toTypedArray()
                val h0 = androidx.media3.common.TrackGroup(string2, *formats)
                // The int array is required, and its absence throws NullPointerException.
                val intArray = bundle.getIntArray(w1.i0_2.d)!!
                val indices = com.google.common.primitives.Ints.asList(*intArray)
                androidx.media3.common.TrackSelectionOverride(h0, indices)
            }
        }
    }

    override fun accept(value: Any) {
        val t = value as V1.T_2<*>
        t.b.a()
    }

    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<androidx.media3.exoplayer.mediacodec.MediaCodecInfo> {
        // Kind 8 returns the list as Q1.z_2.e gives it. Other kinds pass it through L4.m_2.M0 with
        // A0.f(11).
        return if (kind == 8) {
            androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        } else {
            androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder).sortedWith(A0.f(11))
        }
    }

    override fun create(request: ImageRequest): EventListener {
        return EventListener.NONE
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: com.google.crypto.tink.internal.ProtoKeySerialization, access: com.google.crypto.tink.SecretKeyAccess?): com.google.crypto.tink.Key {
        val p = serialization
        when (kind) {
            4 -> {
                // The type URL check sits outside the try, so a mismatch reaches the caller as
                // IllegalArgumentException rather than GeneralSecurityException.
                if (p.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val keyProto = com.google.crypto.tink.proto.AesCmacKey.parseFrom(p.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry())
                    // Only keys with version 0 are accepted.
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parametersBuilder = c1_2()
                    parametersBuilder.t = null
                    parametersBuilder.u = null
                    // This value is only a starting point and is replaced below from p.e.
                    parametersBuilder.v = com.google.crypto.tink.mac.AesCmacParameters.Variant.NO_PREFIX
                    parametersBuilder.i(keyProto.keyValue.size())
                    parametersBuilder.j(keyProto.params.tagSize)
                    parametersBuilder.v = N3.f.a(p.outputPrefixType)
                    val parameters = parametersBuilder.a()
                    val keyBuilder = U0_2(4)
                    keyBuilder.v = null
                    keyBuilder.w = null
                    keyBuilder.u = parameters
                    val keyBytes = keyProto.keyValue.toByteArray()
                    keyBuilder.v = com.google.crypto.tink.util.SecretBytes.copyFrom(keyBytes, com.google.crypto.tink.InsecureSecretKeyAccess.get())
                    keyBuilder.w = p.idRequirementOrNull
                    return keyBuilder.s()
                } catch (e: com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }

            else -> {
                // As with kind 4, a wrong type URL escapes as IllegalArgumentException.
                if (p.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val keyProto = com.google.crypto.tink.proto.HmacKey.parseFrom(p.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry())
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parametersBuilder = V3.k_2()
                    parametersBuilder.a = null
                    parametersBuilder.b = null
                    parametersBuilder.c = null
                    parametersBuilder.d = com.google.crypto.tink.mac.HmacParameters.Variant.NO_PREFIX
                    parametersBuilder.a = keyProto.keyValue.size()
                    parametersBuilder.b = keyProto.params.tagSize
                    parametersBuilder.c = N3.l_2.a(keyProto.params.hash)
                    parametersBuilder.d = N3.l_2.b(p.outputPrefixType)
                    val parameters = parametersBuilder.a()
                    val keyBuilder = f1_2()
                    keyBuilder.u = null
                    keyBuilder.v = null
                    keyBuilder.t = parameters
                    val keyBytes = keyProto.keyValue.toByteArray()
                    keyBuilder.u = com.google.crypto.tink.util.SecretBytes.copyFrom(keyBytes, com.google.crypto.tink.InsecureSecretKeyAccess.get())
                    keyBuilder.v = p.idRequirementOrNull
                    return keyBuilder.a()
                } catch (e: com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException) {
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
                var abs = if (c < 0.0) -c else c
                val divisor: Double
                // Linear input at or above this threshold takes the power curve and smaller input
                // takes the straight segment. For example, 0.5 gives (0.7492 - 0.0521) / 0.9479 ≈
                // 0.7354, while 0.001 gives 0.001 / 0.0774 ≈ 0.0129. Negative input keeps its
                // sign, so -0.5 gives -0.7354.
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
                // This is the inverse of kind 20. For example, 0.7354 is above 0.04045 and returns
                // to about 0.5, while values below the threshold are divided by 12.92.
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
    fun createPrimitive(b: com.google.crypto.tink.Key): Any {
        return when (kind) {
            3 -> {
                val key = b as com.google.crypto.tink.mac.AesCmacKey
                val primitive = O3.a_2()
                // Throws GeneralSecurityException whenever A1.e_2.i(1) is false.
                if (!com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                    throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
                }
                primitive
            }

            else -> {
                val key = b as com.google.crypto.tink.mac.HmacKey
                val primitive = O3.a_2()
                // Throws GeneralSecurityException whenever A1.e_2.j(2) is false.
                if (!com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
                    throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
                }
                primitive
            }
        }
    }

    override fun g(value: Any?): Int {
        val info = value as androidx.media3.exoplayer.mediacodec.MediaCodecInfo
        when (kind) {
            9 -> {
                val name = info.name
                // Names starting with "OMX.google" or "c2.android" score 1. The raw MTK audio
                // decoder scores -1 only when z1.y_2.a is below 26, and every other name scores 0.
                return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) 1 else if (androidx.media3.common.util.Util.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
            }

            else -> return if (info.name.startsWith("OMX.google")) 1 else 0
        }
    }

    override fun handleEvent(source: EventSource, record: EventRecord, code: Int): Any {
        U0.d_2.E(source)
        throw NullPointerException()
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun getExtractorConstructor(): Constructor<*>? {
        return when (kind) {
            // The FLAC extractor is returned only when FlacLibrary.isAvailable() returns
            // Boolean.TRUE, and otherwise the result is null. Its constructor takes one int.
            18 -> if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable", *arrayOfNulls<Class<*>>(0))
                    .invoke(null, *arrayOfNulls(0))
            ) Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(androidx.media3.extractor.Extractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType) else null

            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(androidx.media3.extractor.Extractor::class.java).getConstructor()
        }
    }

    fun process(target: ProcessTarget, state: ProcessState) {
        h3.t_2.R(target, state)
    }

    companion object {
        @JvmStatic
        @Throws(androidx.media3.exoplayer.image.ImageDecoderException::class)
        fun decodeImage(
            inputLength: Int,
            data: ByteArray
        ): Bitmap {
            try {
                return androidx.media3.datasource.BitmapUtil.decode(data, inputLength, null)
            } catch (e: androidx.media3.common.ParserException) {
                // The message records both the array size and inputLength, since the two can
                // differ.
                throw androidx.media3.exoplayer.image.ImageDecoderException(
                    "Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + inputLength + ")",
                    e
                )
            } catch (e: IOException) {
                // The IOException is wrapped with no extra message.
                throw androidx.media3.exoplayer.image.ImageDecoderException(e)
            }
        }
    }
}
