package app.data

/**
 * One row of the channels table: a playlist entry of one source and one import generation.
 * tvgId, tvgLogo and groupTitle may be null; nameNorm is the name folded for search.
 */
data class Channel(
    val id: Long,
    val name: String,
    val url: String,
    val tvgId: String?,
    val tvgLogo: String?,
    val groupTitle: String?,
    val sortOrder: Int,
    val sourceId: Long,
    val generation: Int,
    val groupOrder: Int,
    val nameNorm: String,
) {
    /** The logo's address, as the player screens read it. */
    val logoUrl: String? get() = tvgLogo

    /** The group title, under the name the live search reads. */
    val group: String? get() = groupTitle

    /** The channel's reference (its stream URL), under the name the home screen's zapping and favourites read. */
    val channelRef: String get() = url

    /** The channel's identity (its stream URL), whose SHA-256 keys the guide's recording schedules (app.guide.NoticeController). */
    val identity: String get() = url

    /** The channel's name, under the name the account favourite's save (StationSaver) reads. */
    val displayName: String get() = name

    /** The guide's channel id, under the name the now/next refresh reads. */
    val channelId: String? get() = tvgId

    /**
     * A channel that is not a row of the table (a favourite, a recent, an account channel), in the
     * form that the guide builds it: its stream URL, guide id, logo, group and number.
     */
    constructor(name: String, streamUrl: String, epgId: String?, logoUrl: String?, groupTitle: String?, number: Int) :
        this(0, name, streamUrl, epgId, logoUrl, groupTitle, number, 0, 0, 0, name)

    /** A channel restored from its saved list form (`MultiCaseLambda2` case 4): its row id, name, URL, guide id, logo, group and order. */
    constructor(id: Long, name: String, url: String, tvgId: String?, tvgLogo: String?, groupTitle: String?, sortOrder: Int) :
        this(id, name, url, tvgId, tvgLogo, groupTitle, sortOrder, 0, 0, 0, name)

    /**
     * The compiled default-arguments form that Java builds (`LoadLiveStreamLambda`: a channel outside the table), the
     * last argument the mask of the fields left to their defaults; the folded name defaults to the name.
     */
    constructor(id: Long, name: String, url: String, tvgId: String?, tvgLogo: String?, groupTitle: String?, sortOrder: Int, sourceId: Long, generation: Int, groupOrder: Int, nameNorm: String?, defaults: Int) :
        this(id, name, url, tvgId, tvgLogo, groupTitle, sortOrder, sourceId, generation, groupOrder, nameNorm ?: name)

    companion object {
        /** A channel outside the table under the argument names that HomeScreen's play gives it (its group as `categoryId`). */
        operator fun invoke(name: String, url: String, epgId: String?, logoUrl: String?, categoryId: String?, number: Int) =
            Channel(name, url, epgId, logoUrl, categoryId, number)
    }
}
