/*
 * Three shared T.a_2 values built once at class load, each from a distinct int, a
 * PlayerOptionContent or ActionIcons member, and false.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

public abstract class PlayerOptions {
    @NotNull
    public static final T.a_2 speedSetting =
            new T.a_2(427631281, PlayerOptionContent.RecordingBanner, false);

    @NotNull
    public static final T.a_2 qualitySetting =
            new T.a_2(-940940390, PlayerOptionContent.WatchHistoryScreen, false);

    @NotNull
    public static final T.a_2 defaultSetting =
            new T.a_2(-1629338887, ActionIcons.MuteWhileRecordingNotice, false);
}
