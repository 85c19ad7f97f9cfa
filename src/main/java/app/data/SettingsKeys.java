/*
 * Re-exposes nine preference keys from PlaylistStoreKt as static fields of a holder that cannot be
 * instantiated, so Java code reaches the same key objects under SettingsKeys.
 */
package app.data;

import app.prefs.PrefKey;

/** The settings keys under the names DefaultsResetSuspendLambda reads them by: PlaylistStoreKt's. */
public final class SettingsKeys {
    /**
     * Each field is copied once, when the class initialises, and holds the same key reference as
     * PlaylistStoreKt, so either name reads and writes the same stored setting.
     */
    public static final PrefKey playlistName = PlaylistStoreKt.playlistName;
    public static final PrefKey playlistUrl = PlaylistStoreKt.playlistUrl;
    public static final PrefKey lastRefreshedAt = PlaylistStoreKt.lastRefreshedAt;
    public static final PrefKey lastRefreshError = PlaylistStoreKt.lastRefreshError;
    public static final PrefKey channelCount = PlaylistStoreKt.channelCount;
    public static final PrefKey xtreamServer = PlaylistStoreKt.xtreamServer;
    public static final PrefKey xtreamUsername = PlaylistStoreKt.xtreamUsername;
    public static final PrefKey xtreamPassword = PlaylistStoreKt.xtreamPassword;
    public static final PrefKey playbackBaseUrlOverride = PlaylistStoreKt.playbackBaseUrlOverride;

    /**
     * The private constructor keeps this class a holder for the keys only.
     */
    private SettingsKeys() {
    }
}
