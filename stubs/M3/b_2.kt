// Tink's KeyParser.KeyParsingFunction under its lost name: its parseKey as `d`, on a proto key serialization.
package M3

import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.Serialization

interface b_2 : KeyParser.KeyParsingFunction<ProtoKeySerialization> {
    fun d(serialization: Serialization): Key

    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key = d(serialization)
}
