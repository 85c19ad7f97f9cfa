// The lost name of Media3's Loader.LoadErrorAction.
package app.retry

typealias RetryAction = androidx.media3.exoplayer.upstream.Loader.LoadErrorAction
