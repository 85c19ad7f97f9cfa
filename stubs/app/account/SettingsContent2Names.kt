// The names SettingsContent2 (first commit) gives the tree's classes: aliases and forwarders only.
package app.account

import app.epg.Ready
import app.guide.GuideMessage
import parental.AdultContentFilter
import parental.CategoryChoice
import parental.PinGuard

/** The settings' view model: the update column's, the one the update section reads. */
typealias SettingsViewModel = UpdateViewModel

val PinGuard.blockedCategories get() = lockedCategories
val PinGuard.enabled get() = enabledState
val PinGuard.store get() = pinStore

suspend fun HomeViewModel.categoryNames(): List<String> = fetchNames()

fun AdultContentFilter.isAdultCategory(text: String?): Boolean = isAdult(text)

val CategoryChoice.selected: Boolean get() = chosen

val GuideMessage.argument: String? get() = arg

val Ready.updatedAt: Long? get() = lastRefreshAtMs
val Ready.channelCount: Int get() = channelsWithGuide
