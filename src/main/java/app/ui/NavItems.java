package app.ui;

import kotlin.enums.EnumEntries;

public abstract class NavItems {
    public static final EnumEntries allItems;

    static {
        // Built once at class load from every NavItem constant.
        allItems = kotlin.enums.EnumEntriesKt.enumEntries(NavItem.values());
    }
}
