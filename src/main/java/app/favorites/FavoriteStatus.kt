package app.favorites

/** Whether the panel's channel is a favourite, as AccountPanelContent's favourites button shows it. */
enum class FavoriteStatus {
    NOT_FAVORITE,
    FAVORITE,
}
