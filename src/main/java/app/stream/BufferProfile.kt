/*
 * Groups buffering durations in milliseconds, back-buffer keyframe retention and an optional live
 * target offset.
 */
package app.stream

data class BufferProfile(
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val bufferForPlaybackMs: Int,
    val bufferForPlaybackAfterRebufferMs: Int,
    val backBufferMs: Int,
    val retainBackBufferFromKeyframe: Boolean,
    val targetLiveOffsetMs: Long?,
)
