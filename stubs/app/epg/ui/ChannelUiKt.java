// Kotlin's enumEntries under the lost name of the file class that R8 merged it into (NavItems builds its entries so), and
// `concat`, a string template of two parts as ItemContent2 joins them; `ChannelList`, the live section's channel list
// (app.live's ChannelList, the same ten parameters in the same order) in its compiled form, as ContentLambda3's kind 0
// restarts it: its focused channel id comes as text, the list's channel ids are numbers.
package app.epg.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class ChannelUiKt {
    private ChannelUiKt() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void ChannelList(java.util.List channels, String focusedId, java.util.Set favoriteIds,
            kotlin.jvm.functions.Function1 onPlay, androidx.compose.ui.focus.FocusRequester listFocus,
            androidx.compose.ui.Modifier modifier, String group, java.util.Map counts,
            androidx.compose.ui.focus.FocusRequester contentFocus, app.ui.ChannelPager pager,
            androidx.compose.runtime.Composer composer, int changed) {
        Long focused = null;
        try {
            focused = focusedId == null ? null : Long.valueOf(focusedId);
        } catch (NumberFormatException notANumber) {
            // no channel of the list has this id
        }
        app.live.LivePanelsKt.ChannelList(channels, focused, favoriteIds, onPlay, listFocus, modifier, group, counts,
                contentFocus, pager, composer, changed);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
