package parental

/** The stored PIN: its PBKDF2 parameters and hash, with the failure count, lock end and last attempt. */
data class PinCredentials(
    val algo: String,
    val iter: Int,
    val salt: ByteArray,
    val hash: ByteArray,
    val fails: Int,
    val lock: Long,
    val seen: Long,
)
