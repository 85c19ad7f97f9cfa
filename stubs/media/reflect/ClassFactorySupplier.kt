// A lost supplier that makes the class handed in through its no-argument constructor (kind 6, as MediaSourceProvider
// builds it for RTSP's factory).
package media.reflect

import media.supply.ValueSupplier

class ClassFactorySupplier(val kind: Int, val target: Class<*>) : ValueSupplier {
    override fun get(): Any? = target.getConstructor().newInstance()
}
