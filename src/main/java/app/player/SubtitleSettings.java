/*
 * Holds ten shared T.a_2 values, each built once at class load from its own int, its own
 * ActionIcons member and false. Nothing else in the class runs or changes.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

public abstract class SubtitleSettings {
    /**
     * All ten are public static final, so a change to any argument reaches every user of that
     * field across the program.
     */
    @NotNull
    public static final T.a_2 fontSizeSetting =
            new T.a_2(-17391497, ActionIcons.RecordingLabel, false);

    @NotNull
    public static final T.a_2 fontColorSetting =
            new T.a_2(2117117849, ActionIcons.CastIcon, false);

    @NotNull
    public static final T.a_2 backgroundSetting =
            new T.a_2(-159474291, ActionIcons.MediaIcon, false);

    @NotNull
    public static final T.a_2 windowColorSetting =
            new T.a_2(1500381915, ActionIcons.HistoryLabel, false);

    @NotNull
    public static final T.a_2 edgeTypeSetting =
            new T.a_2(-553305547, ActionIcons.SearchLabel, false);

    @NotNull
    public static final T.a_2 edgeColorSetting =
            new T.a_2(-1190184558, ActionIcons.FolderOpenIcon, false);

    @NotNull
    public static final T.a_2 opacitySetting =
            new T.a_2(1326221076, ActionIcons.ErrorLabel, false);

    @NotNull
    public static final T.a_2 marginSetting =
            new T.a_2(689342065, ActionIcons.DownloadIcon, false);

    @NotNull
    public static final T.a_2 alignmentSetting =
            new T.a_2(-1089219597, ActionIcons.SubtitleLabel, false);

    @NotNull
    public static final T.a_2 textSizeSetting =
            new T.a_2(-1726098608, ActionIcons.GuideIcon, false);

}
