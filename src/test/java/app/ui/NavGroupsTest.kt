package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The main menu's groups and the focus moves between them (`movies` true is up, false down). */
class NavGroupsTest {
    @Test
    fun focusMovesBetweenNeighbouringGroupsOnly() {
        assertEquals(NavItems.allItems, NavGroups.mainSection + NavGroups.recordingSection + NavGroups.footerSection)
        for (item in NavGroups.mainSection.filterIsInstance<NavItem>()) {
            assertNull(NavGroups.resolveFallback(item, true))
            assertEquals(true, NavGroups.resolveFallback(item, false) in NavGroups.recordingSection)
        }
        // Each recording item sits above the footer's half below it and below the main pair above it.
        assertEquals(NavItem.LIVE_TV, NavGroups.resolveFallback(NavItem.DOWNLOADS, true))
        assertEquals(NavItem.REFRESH, NavGroups.resolveFallback(NavItem.DOWNLOADS, false))
        assertEquals(NavItem.SERIES, NavGroups.resolveFallback(NavItem.RECORDINGS, true))
        assertEquals(NavItem.SETTINGS, NavGroups.resolveFallback(NavItem.RECORDINGS, false))
        for (item in NavGroups.footerSection.filterIsInstance<NavItem>()) {
            assertNull(NavGroups.resolveFallback(item, false))
            val up = if (NavGroups.footerSection.indexOf(item) < 3) NavItem.DOWNLOADS else NavItem.RECORDINGS
            assertEquals(up, NavGroups.resolveFallback(item, true))
        }
    }
}
