package app.data

/** A title's watch progress under the name that SeriesTaskRunner's season download gives it (it reads `finished`). */
typealias EpisodeCount = ChannelProgress

/** A download's kind under the name that SeriesTaskRunner's episode download gives it. */
typealias EpisodeKind = DownloadKind
