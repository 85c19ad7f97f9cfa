// The guide's load states under the name SettingsContent2 (first commit) gives them: app.epg's.
package eu.talmevio.iptv.epg

object TalmevioGuideState {
    val Idle: app.epg.LoadState = app.epg.IdleState
    typealias Ready = app.epg.Ready
}
