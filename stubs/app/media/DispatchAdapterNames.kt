// Lost member names of the library classes that DispatchAdapter reads and builds (Media3's Format, its builder,
// SubtitleConfiguration, StreamKey, MediaCodecInfo, Extractor, MediaPeriod, TrackGroupArray; Tink's proto key
// serialization and AES-CMAC and HMAC key protos; Guava's list builder), each forwarding to the real member.
package app.media

import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.Label
import androidx.media3.common.MediaItem.SubtitleConfiguration
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.extractor.Extractor
import com.google.common.collect.ImmutableList
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.proto.AesCmacKey
import com.google.crypto.tink.proto.AesCmacParams
import com.google.crypto.tink.proto.HmacKey
import com.google.crypto.tink.proto.HmacParams
import com.google.crypto.tink.shaded.protobuf.ByteString

/**
 * Format.Builder has no public getters, so each read here builds a whole new Format from what the
 * setters have stored so far and returns one of its fields; every read costs a build, and reading
 * `s` before any width is set gives Format.NO_VALUE.
 */
var Format.Builder.a: String? get() = build().id; set(v) { setId(v) }
var Format.Builder.b: String? get() = build().label; set(v) { setLabel(v) }
var Format.Builder.c: List<Label> get() = build().labels; set(v) { setLabels(v) }
var Format.Builder.d: String? get() = build().language; set(v) { setLanguage(v) }
var Format.Builder.e: Int get() = build().selectionFlags; set(v) { setSelectionFlags(v) }
var Format.Builder.f: Int get() = build().roleFlags; set(v) { setRoleFlags(v) }
var Format.Builder.g: Int get() = build().averageBitrate; set(v) { setAverageBitrate(v) }
var Format.Builder.h: Int get() = build().peakBitrate; set(v) { setPeakBitrate(v) }
var Format.Builder.i: String? get() = build().codecs; set(v) { setCodecs(v) }
var Format.Builder.j: Metadata? get() = build().metadata; set(v) { setMetadata(v) }
var Format.Builder.l: String? get() = build().containerMimeType; set(v) { setContainerMimeType(v) }
var Format.Builder.m: String? get() = build().sampleMimeType; set(v) { setSampleMimeType(v) }
var Format.Builder.n: Int get() = build().maxInputSize; set(v) { setMaxInputSize(v) }
var Format.Builder.p: List<ByteArray>? get() = build().initializationData; set(v) { setInitializationData(v) }
var Format.Builder.q: DrmInitData? get() = build().drmInitData; set(v) { setDrmInitData(v) }
var Format.Builder.r: Long get() = build().subsampleOffsetUs; set(v) { setSubsampleOffsetUs(v) }
var Format.Builder.s: Int get() = build().width; set(v) { setWidth(v) }
var Format.Builder.t: Int get() = build().height; set(v) { setHeight(v) }
var Format.Builder.u: Float get() = build().frameRate; set(v) { setFrameRate(v) }
var Format.Builder.v: Int get() = build().rotationDegrees; set(v) { setRotationDegrees(v) }
var Format.Builder.w: Float get() = build().pixelWidthHeightRatio; set(v) { setPixelWidthHeightRatio(v) }
var Format.Builder.x: ByteArray? get() = build().projectionData; set(v) { setProjectionData(v) }
var Format.Builder.y: Int get() = build().stereoMode; set(v) { setStereoMode(v) }
var Format.Builder.A: Int get() = build().channelCount; set(v) { setChannelCount(v) }
var Format.Builder.B: Int get() = build().sampleRate; set(v) { setSampleRate(v) }
var Format.Builder.C: Int get() = build().pcmEncoding; set(v) { setPcmEncoding(v) }
var Format.Builder.D: Int get() = build().encoderDelay; set(v) { setEncoderDelay(v) }
@get:JvmName("getE2") @set:JvmName("setE2") var Format.Builder.E: Int get() = build().encoderPadding; set(v) { setEncoderPadding(v) }
@get:JvmName("getF2") @set:JvmName("setF2") var Format.Builder.F: Int get() = build().accessibilityChannel; set(v) { setAccessibilityChannel(v) }
@get:JvmName("getH2") @set:JvmName("setH2") var Format.Builder.H: Int get() = build().tileCountHorizontal; set(v) { setTileCountHorizontal(v) }
var Format.Builder.I: Int get() = build().tileCountVertical; set(v) { setTileCountVertical(v) }
var Format.Builder.J: Int get() = build().cryptoType; set(v) { setCryptoType(v) }

val Format.a: String? get() = id
val Format.b: String? get() = label
val Format.d: String? get() = language
val Format.e: Int get() = selectionFlags
val Format.f: Int get() = roleFlags
val Format.g: Int get() = averageBitrate
val Format.h: Int get() = peakBitrate
val Format.j: String? get() = codecs
val Format.k: Metadata? get() = metadata
val Format.m: String? get() = containerMimeType
val Format.n: String? get() = sampleMimeType
val Format.o: Int get() = maxInputSize
val Format.s: Long get() = subsampleOffsetUs
val Format.t: Int get() = width
val Format.u: Int get() = height
val Format.v: Float get() = frameRate
val Format.w: Int get() = rotationDegrees
val Format.x: Float get() = pixelWidthHeightRatio
val Format.z: Int get() = stereoMode
val Format.B: Int get() = channelCount
val Format.C: Int get() = sampleRate
val Format.D: Int get() = pcmEncoding
@get:JvmName("getE2") val Format.E: Int get() = encoderDelay
@get:JvmName("getF2") val Format.F: Int get() = encoderPadding
@get:JvmName("getG2") val Format.G: Int get() = accessibilityChannel
val Format.I: Int get() = tileCountHorizontal
val Format.J: Int get() = tileCountVertical
val Format.K: Int get() = cryptoType

val SubtitleConfiguration.a get() = uri
val SubtitleConfiguration.b get() = mimeType
val SubtitleConfiguration.c get() = language
val SubtitleConfiguration.d get() = selectionFlags
val SubtitleConfiguration.e get() = roleFlags
val SubtitleConfiguration.f get() = label
val SubtitleConfiguration.g get() = id

/**
 * As with Format.Builder, the real SubtitleConfiguration.Builder exposes no getters, so each read
 * here builds a configuration and reads that one field from it.
 */
var SubtitleConfiguration.Builder.b: String? get() = build().mimeType; set(v) { setMimeType(v) }
var SubtitleConfiguration.Builder.c: String? get() = build().language; set(v) { setLanguage(v) }
var SubtitleConfiguration.Builder.d: Int get() = build().selectionFlags; set(v) { setSelectionFlags(v) }
var SubtitleConfiguration.Builder.e: Int get() = build().roleFlags; set(v) { setRoleFlags(v) }
var SubtitleConfiguration.Builder.f: String? get() = build().label; set(v) { setLabel(v) }
var SubtitleConfiguration.Builder.g: String? get() = build().id; set(v) { setId(v) }

val StreamKey.t get() = periodIndex
val StreamKey.u get() = groupIndex
val StreamKey.v get() = streamIndex

val MediaCodecInfo.a: String get() = name

fun Extractor.c(): Extractor = underlyingImplementation

fun MediaPeriod.l(): TrackGroupArray = trackGroups

/** The array's groups as a list (its private `trackGroups`). */
val TrackGroupArray.b: List<TrackGroup> get() = (0 until length).map { get(it) }

/**
 * Guava's build returns the builder's own element type, while this one casts to any E unchecked; a
 * wrong E fails only later, when an element is read as E.
 */
@Suppress("UNCHECKED_CAST")
fun <E> ImmutableList.Builder<*>.h(): ImmutableList<E> = build() as ImmutableList<E>

val ProtoKeySerialization.a: String get() = typeUrl
val ProtoKeySerialization.c: ByteString get() = value
val ProtoKeySerialization.e get() = outputPrefixType
val ProtoKeySerialization.f: Int? get() = idRequirementOrNull

fun AesCmacKey.C(): ByteString = keyValue
fun AesCmacKey.D(): AesCmacParams = params
fun AesCmacKey.E(): Int = version
fun AesCmacParams.B(): Int = tagSize
fun HmacKey.D(): ByteString = keyValue
fun HmacKey.E(): HmacParams = params
fun HmacKey.F(): Int = version
fun HmacParams.C() = hash
fun HmacParams.D(): Int = tagSize
fun ByteString.m(): ByteArray = toByteArray()

/** [DispatchAdapter.getExtractorConstructor] under the name that MultiTypeHolder's extractor loader calls it by. */
fun DispatchAdapter.loadConstructor(): java.lang.reflect.Constructor<*>? = getExtractorConstructor()
