package status

import app.epg.DownloadFailed
import app.epg.LoadState
import app.epg.Ready
import app.epg.RetryState
import app.epg.Stale

// The guide status's states under the names that app/closer/ComposeUiHelpers.kt gives them: the
// account guide's LoadState (its StatusUnreachable is app.epg's, as that file imports it; the states
// without data it imports under these names, as a when over them must name the objects themselves).

typealias SourceStatus = LoadState

typealias StatusPending = RetryState

typealias StatusDownloadFailed = DownloadFailed

typealias StatusStale = Stale

typealias StatusReady = Ready

