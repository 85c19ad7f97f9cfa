// Media3's DrmSessionManagerProvider under its lost name.
package media.drm

typealias DrmSessionProvider = androidx.media3.exoplayer.drm.DrmSessionManagerProvider
