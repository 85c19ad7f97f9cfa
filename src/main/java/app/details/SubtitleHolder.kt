package app.details

import app.subtitle.SubtitleChoiceStore

/** A details screen's holder of the per-title subtitle choices: ActionRunner's kind 6 remembers one, kind 5 forgets it. */
class SubtitleHolder(val channelStore: FlagStore)

/** The choices, kept per title key: the tree's [SubtitleChoiceStore], under the name ActionRunner gives it. */
typealias FlagStore = SubtitleChoiceStore
