@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// kotlinx.coroutines' Channel and ChannelResult.Failed (internal) under their lost names, as DispatchLambda2 kind 14
// (SimpleActor's completion) closes the queue and drains it.
package j5

typealias d_2 = kotlinx.coroutines.channels.Channel<Any?>

typealias k_2 = kotlinx.coroutines.channels.ChannelResult.Failed
