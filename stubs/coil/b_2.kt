// coil's EventListener.Factory.NONE under its lost name: `a` gives the listener that does nothing.
package coil

import coil.request.ImageRequest

object b_2 {
    @JvmStatic
    fun a(request: ImageRequest): EventListener = EventListener.NONE
}
