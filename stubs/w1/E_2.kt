// Media3's SubtitleConfiguration.Builder, Format.Builder, DrmInitData and Metadata under their lost names.
package w1

typealias E_2 = androidx.media3.common.MediaItem.SubtitleConfiguration.Builder

typealias p_2 = androidx.media3.common.Format.Builder

typealias m_2 = androidx.media3.common.DrmInitData

typealias L_2 = androidx.media3.common.Metadata
