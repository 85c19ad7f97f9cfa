// The guide state's message under the name SettingsContent2 (first commit) calls it: SubtitleUtils' placeholder.
package app.common

fun guideErrorText(state: app.epg.LoadState): app.guide.GuideMessage? = app.subtitle.SubtitleUtils.stateToPlaceholder(state)
