package app.sources

/** ItemProviderFactory's name for the playlist sources' view model (kinds 0 and the default). */
typealias SourceItemProvider = app.actions2.PlaylistViewModel
