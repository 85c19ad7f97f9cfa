// androidx.collection's SimpleArrayMap under its lost name.
package o

import androidx.collection.SimpleArrayMap

typealias v_2<K, V> = SimpleArrayMap<K, V>
