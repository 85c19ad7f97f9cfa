/*
 * Defines the item order of three navigation sections, and a rule that picks a fallback NavItem
 * from an item's ordinal and the movies flag.
 */
package app.ui;

import java.util.List;

public abstract class NavGroups {
    public static final List mainSection;
    public static final List recordingSection;
    public static final List footerSection;

    // Returns the item focus moves to from the given item, or null when there is none.
    public static NavItem resolveFallback(NavItem item, boolean movies) {
        // Ordinals fall into bands: 0–1 and 6–8 go to DOWNLOADS, 2–3 and 9–11 to RECORDINGS, each
        // band only on one side of the flag, while 4 and 5 always yield an item. For example,
        // ordinal 7 with movies false gives null. Any ordinal above 11 throws H1.Q_2.
        int ordinal = item.ordinal();
        if (ordinal == 0 || ordinal == 1) {
            return movies ? null : NavItem.DOWNLOADS;
        }
        if (ordinal == 2 || ordinal == 3) {
            return movies ? null : NavItem.RECORDINGS;
        }
        if (ordinal == 4) {
            return movies ? NavItem.LIVE_TV : NavItem.REFRESH;
        }
        if (ordinal == 5) {
            return movies ? NavItem.SERIES : NavItem.SETTINGS;
        }
        if (ordinal == 6 || ordinal == 7 || ordinal == 8) {
            return movies ? NavItem.DOWNLOADS : null;
        }
        if (ordinal != 9 && ordinal != 10 && ordinal != 11) {
            throw new H1.Q_2();
        }
        return movies ? NavItem.RECORDINGS : null;
    }

    static {
        List list = L4.n_2.d0(new NavItem[]{NavItem.LIVE_TV, NavItem.MOVIES, NavItem.SERIES, NavItem.RADIOS});
        mainSection = list;
        List list2 = L4.n_2.d0(new NavItem[]{NavItem.DOWNLOADS, NavItem.RECORDINGS});
        recordingSection = list2;
        List list3 = L4.n_2.d0(new NavItem[]{NavItem.REFRESH, NavItem.CHANGE_PLAYLIST, NavItem.LANGUAGE, NavItem.SETTINGS, NavItem.ABOUT, NavItem.POWER});
        footerSection = list3;
        L4.m_2.H0(L4.m_2.H0(list, list2), list3);
    }
}
