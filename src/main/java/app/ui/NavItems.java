/*
 * Holds the EnumEntries of NavItem, built from NavItem.values() once at class load.
 */
package app.ui;

import app.epg.ui.ChannelUiKt;
import kotlin.enums.EnumEntries;

public abstract class NavItems {
    public static final EnumEntries allItems;

    static {
        allItems = ChannelUiKt.enumEntries(NavItem.values());
    }
}
