/*
 * Checks two rules. QualityDetector.detectQuality should let the highest tier in a title win, and
 * should find nothing when a tag is glued to other letters, as in UHDTV. CountryGroups should turn
 * group labels into distinct countries and filter groups by an ISO code, or return all of them for
 * null.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules that a live group's rows rest on: a channel's quality tag, and the country that a group's label names. */
class RowRulesTest {
    @Test
    fun qualityTagsMatchWholeWordsHighestTierFirst() {
        assertEquals(ChannelConfig.UHD, QualityDetector.detectQuality("Film HD 4K"))
        assertEquals(ChannelConfig.FHD, QualityDetector.detectQuality("Sport Full-HD"))
        assertEquals(ChannelConfig.HD, QualityDetector.detectQuality("news_720p"))
        assertEquals(null, QualityDetector.detectQuality("UHDTV News"))
        assertEquals(null, QualityDetector.detectQuality(" "))
    }

    @Test
    fun aGroupsCountryIsItsWholeLabelOrTheLabelBeforeASeparator() {
        // Each GroupHeader gets its label in both string fields. The expected country list is in
        // name order, lists DE once, and has no entry for "Kids" or " - News".
        val groups = listOf("DE - News", "UK | Sport", "France", "Kids", " - News", "Deutschland: Film").map { GroupHeader(1, it, it) }
        assertEquals(listOf("FR" to "France", "DE" to "Germany", "GB" to "United Kingdom"), CountryGroups.distinctCountries(groups).map { it.isoCode to it.name })
        assertEquals(listOf("DE - News"), CountryGroups.filterGroupsByCountry("DE", groups).map { it.label })
        assertEquals(groups, CountryGroups.filterGroupsByCountry(null, groups))
    }
}
