package app.iptv

/** The picture quality a playlist entry names in its title or group, counted per import. */
enum class Quality { UHD, FHD, HD, SD, UNSPECIFIED }

/** Words naming each quality, matched anywhere in a name or group, case-insensitively. */
object QualityMatchers {
    val uhd = Regex("\\b(4K|UHD|2160[pP]?)\\b", RegexOption.IGNORE_CASE)
    val fhd = Regex("\\b(FHD|FULL ?HD|1080[pPiI]?)\\b", RegexOption.IGNORE_CASE)
    val hd = Regex("\\b(HD|720[pP]?)\\b", RegexOption.IGNORE_CASE)
    val sd = Regex("\\b(SD|480[pP]?|576[pPiI]?)\\b", RegexOption.IGNORE_CASE)
}
