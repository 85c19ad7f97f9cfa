// Kotlin's enumEntries under the lost name of the file class that R8 merged it into (NavItems builds its entries so), and
// `concat`, a string template of two parts as ItemContent2 joins them.
package app.epg.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class ChannelUiKt {
    private ChannelUiKt() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
