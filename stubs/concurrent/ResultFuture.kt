// Points the lost name of the bitmap future that Media3's bitmap loaders give at Guava's ListenableFuture.
package concurrent

typealias ResultFuture = com.google.common.util.concurrent.ListenableFuture<android.graphics.Bitmap>
