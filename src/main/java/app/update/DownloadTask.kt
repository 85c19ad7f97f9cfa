package app.update

/** The package being downloaded, as MultiBlockLambda's progress (kind 0) names the manifest that Downloading carries. */
typealias DownloadTask = UpdateManifest
