// The tree's app.data.AesCmac (its `key` holds the view whose input method manager ActionDispatcher kind 16 looks up)
// under the name that ActionDispatcher gives it, and a stand-in for the lost class whose done and total counts kind 8
// turns into a fraction (not identified).
package Y3

typealias AesCmac = app.data.AesCmac

class ChannelProgress(@JvmField val done: Long, @JvmField val total: Long)
