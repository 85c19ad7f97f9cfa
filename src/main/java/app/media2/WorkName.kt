/*
 * Holds a name with an optional tag; as a plain class, instances compare by identity.
 */
package app.media2

public class WorkName(
        @JvmField
        public val name: String,
        @JvmField
        public val tag: String?
)
