// The lost names of Media3's Loader, its Loadable and Callback, and LoadErrorAction (RetryAction).
package app.loader

typealias Loader = androidx.media3.exoplayer.upstream.Loader

typealias Loadable = androidx.media3.exoplayer.upstream.Loader.Loadable

typealias ProgressListener = androidx.media3.exoplayer.upstream.Loader.Callback<Loadable>
