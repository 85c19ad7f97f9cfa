package app.playlist2

/** Why a source form can't be saved; the form marks the field it names. */
enum class ValidationError { NAME_EMPTY, URL_INVALID, XTREAM_INCOMPLETE, EPG_INVALID, EPG_UNSUPPORTED, DUPLICATE }
