// Stands in for Compose's JoinedKey (internal to Compose) under its lost name: a group key joined with its object key.
package L

data class O_2(val left: Any?, val right: Any?)
