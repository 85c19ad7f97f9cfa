// Tink's PrimitiveWrapper under its lost name.
package F3

import com.google.crypto.tink.internal.PrimitiveWrapper

typealias m_2<K, P> = PrimitiveWrapper<K, P>
