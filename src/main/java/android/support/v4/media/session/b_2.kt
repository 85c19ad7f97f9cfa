package android.support.v4.media.session

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth2.encodePath
import app.auth2.optNullableInt
import app.auth2.optNullableLong
import app.auth2.optNullableString
import app.auth2.optRating
import app.auth2.requireString
import app.data.EpgSeries
import app.data.EpisodeEntity
import app.data.VodEntity
import app.media2.AppUtils
import app.pin.gate.PinGate
import androidx.compose.material.icons.filled.Add
import app.ui2.AppColors
import eu.talmevio.iptv.R
import org.json.JSONObject

/**
 * The members of the lost merged class `b_2` that HomeScreenContent calls for an M3U or Xtream
 * source, written from those calls: the movies panel ([o]) and the series panel ([j]) of the
 * source's catalogue (ContentViewModel's lists), which HomeScreenContent's actions refresh and play.
 */
object b_2 {
    /** Compose's Saver of a save and a restore function (R8 merged that factory in here): the home screen's channel saver
     *  and defaultConfig, as the merged class `p3.q_2` that holds the two functions. */
    @JvmStatic
    fun W(save: SaverScope.(MutableState<Any?>) -> Any?, restore: (Any) -> MutableState<Any?>?): p3.q_2 = p3.q_2(save, restore)

    /** An item row: a title with its logo, a tap, the tile's badges and a long press (ItemTile.kt). */
    @JvmStatic
    fun i(title: String, logoUrl: String?, onClick: () -> Unit, badges: app.ui.TileBadges?, onLongClick: (() -> Unit)?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        itemTile(title, logoUrl, onClick, badges, onLongClick, composer, defaults)

    /** A series of a locked category in the series grid (ItemListLambda kind 2): the lock's word, which opens it behind the PIN. */
    @JvmStatic
    fun g(onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        itemTile(app.math.AppUi.stringResource(composer, R.string.home_parental_lock), null, onClick, null, null, composer, 24)

    /** A tile's download label: the status of its download (a [app.data.DownloadEntity] by content key), null without one. */
    @JvmStatic
    fun E(entry: Any?): String? = (entry as app.data.DownloadEntity?)?.status

    /** Two ints packed in a long (the first in the high half), as TextRange and ListUtil.packInts pack them. */
    @JvmStatic
    fun l(first: Int, second: Int): Long = util.ListUtil.packInts(first, second)

    /** The icon of a title not in the favourites (adding it). */
    @JvmStatic
    fun O(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Add

    /**
     * The source's movies: the catalogue's refresh, its categories and a search by name; a movie
     * chosen (its row ItemRowLambda's, behind the PIN gate for its category) shows its details, from which it plays. Only an Xtream source ([portal]) has a catalogue.
     */
    @Composable
    @JvmStatic
    fun o(
        movieItems: List<Any?>,
        portal: Boolean,
        loading: Boolean,
        message: String?,
        onRefresh: (Any?) -> Unit,
        onPlay: (Any?) -> Any?,
        keypad: PinGate,
        category: String,
        onCategoryChange: (String) -> Unit,
        query: String,
        onQueryChange: (String) -> Unit,
        playingId: Long?,
    ) {
        val movies = movieItems as List<VodEntity>
        var chosen by remember { mutableStateOf<VodEntity?>(null) }
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            CatalogueHeader(portal, loading, message, { onRefresh(null) })
            if (!portal) return@Column
            val movie = chosen
            if (movie != null) {
                TextButton({ chosen = null }) { Text(stringResource(R.string.catalog_back)) }
                Text(movie.name, color = AppColors.textPrimary)
                movie.categoryName?.let { Text(it, color = AppColors.secondaryText) }
                movie.coverUrl?.let { Text(it, color = AppColors.secondaryText) }
                Button({ onPlay(movie) }) { Text(stringResource(R.string.catalog_play)) }
                return@Column
            }
            OutlinedTextField(query, onQueryChange, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.catalog_search)) }, singleLine = true)
            CategoryChips(movies.mapNotNull { it.categoryName }, category) { keypad.runIfUnlocked(it.ifEmpty { null }) { onCategoryChange(it) } }
            val shown = filterMovies(movies, category, query)
            val rows = app.ui.ItemRowLambda(shown, keypad, { movie: VodEntity -> chosen = movie }, 1)
            LazyColumn { items(shown.size) { index -> rows(this, index, currentComposer, 0) } }
        }
    }

    /**
     * The source's series: the catalogue's refresh and its categories; a series chosen (its row ItemRowLambda kind 0's,
     * behind the PIN gate for its category) ([onOpen]; [openSeries] while it is open) lists its episodes ([episodes]) by season, refreshed by
     * [onRefreshEpisodes] while [refreshing], and an episode of the season's list ([e]) plays through [onPlay] (the tree's
     * EpisodeSelectAction, which reads the open series itself).
     */
    @Composable
    @JvmStatic
    fun j(
        seriesItems: List<Any?>,
        openSeries: EpgSeries?,
        episodeItems: List<Any?>,
        portal: Boolean,
        loading: Boolean,
        refreshing: Boolean,
        message: String?,
        onRefresh: (Any?) -> Unit,
        onRefreshEpisodes: (Any?) -> Unit,
        onOpen: (Any?) -> Unit,
        onPlay: app.ui.EpisodeSelectAction,
        keypad: PinGate,
    ) {
        val series = seriesItems as List<EpgSeries>
        val episodes = episodeItems as List<EpisodeEntity>
        var category by rememberSaveable { mutableStateOf("") }
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            CatalogueHeader(portal, loading, message, { onRefresh(null) })
            if (!portal) return@Column
            val show = openSeries
            if (show == null) {
                CategoryChips(series.mapNotNull { it.categoryName }, category) { keypad.runIfUnlocked(it.ifEmpty { null }) { category = it } }
                val shown = series.filter { category.isEmpty() || it.categoryName == category }
                // A choice of its own: the home screen's onOpen (NavigatorAction) is also a () -> Unit, which Kotlin's cast to
                // a one-argument function refuses.
                val rows = app.ui.ItemRowLambda(shown, keypad, { show: EpgSeries -> onOpen(show) }, 0)
                LazyColumn { items(shown.size) { index -> rows(this, index, currentComposer, 0) } }
                return@Column
            }
            Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                TextButton({ onOpen(null) }) { Text(stringResource(R.string.catalog_back)) }
                TextButton({ onRefreshEpisodes(show) }) { Text(stringResource(R.string.catalog_refresh_episodes)) }
                if (refreshing) Text(stringResource(R.string.catalog_loading), color = AppColors.secondaryText)
            }
            Text(show.name, color = AppColors.textPrimary)
            show.plot?.let { Text(it, color = AppColors.secondaryText) }
            val seasons = episodes.map { it.season }.distinct().sorted()
            var season by remember(show.seriesId) { mutableStateOf<Int?>(null) }
            val shownSeason = season?.takeIf { it in seasons } ?: seasons.firstOrNull()
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(seasons) { number ->
                    FilterChip(number == shownSeason, { season = number }, { Text("${stringResource(R.string.catalog_season)} $number") })
                }
            }
            e(show, episodes.filter { it.season == shownSeason }, true, remember { app.ui.ChannelSelector() }, onPlay, currentComposer, 0)
        }
    }

    /** [j] in its compiled form, as its restart lambda (app.ui's SectionLambda) calls it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun j(seriesItems: List<*>, openSeries: app.data.SectionInfo?, episodeItems: List<*>, portal: Boolean, loading: Boolean,
          refreshing: Boolean, message: String?, onRefresh: app.ui.SectionAction, onRefreshEpisodes: app.actions.LongClickAction,
          onOpen: app.ui.SectionAction, onPlay: app.ui.SectionQueryAction, keypad: app.keypad.FocusContext,
          composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        app.compose.composed(composer) {
            j(seriesItems as List<Any?>, openSeries, episodeItems as List<Any?>, portal, loading, refreshing, message, onRefresh,
                onRefreshEpisodes, onOpen, onPlay, keypad)
        }

    /**
     * A one-line text field ([value], its change, a [placeholder]) whose keyboard action runs [onAction], in the compiled
     * form whose restart lambda is app.ui's ContentLambda kind 0.
     */
    @JvmStatic
    fun c(value: String, onValueChange: (Any?) -> Unit, placeholder: String, enabled: Boolean, onAction: () -> Unit,
          composer: androidx.compose.runtime.Composer, changed: Int) {
        val group = composer.startRestartGroup(-1301538125)
        app.ui.composeWith(group) {
            OutlinedTextField(value, { onValueChange(it) }, Modifier.fillMaxWidth(), enabled = enabled, placeholder = { Text(placeholder) },
                singleLine = true, keyboardActions = androidx.compose.foundation.text.KeyboardActions { onAction() })
        }
        group.endRestartGroup()?.updateScope(app.ui.ContentLambda(value, onValueChange, placeholder, enabled, onAction, changed))
    }

    /**
     * A season's [episodes] of [series], each playing through [onPlay] while [enabled], in the compiled form whose restart
     * lambda is app.ui's ContentLambda kind 1.
     */
    @JvmStatic
    fun e(series: EpgSeries, episodes: List<*>, enabled: Boolean, marks: app.ui.ChannelSelector, onPlay: app.ui.EpisodeSelectAction,
          composer: androidx.compose.runtime.Composer, changed: Int) {
        val group = composer.startRestartGroup(-1301538123)
        app.ui.composeWith(group) {
            LazyColumn {
                items(episodes.filterIsInstance<EpisodeEntity>().sortedBy { it.episodeNum }) { episode ->
                    Text("S${episode.season} E${episode.episodeNum} ${episode.title}".trim(),
                        Modifier.fillMaxWidth().clickable(enabled) { onPlay(episode) }.padding(vertical = 6.dp), color = AppColors.textPrimary)
                }
            }
        }
        group.endRestartGroup()?.updateScope(app.ui.ContentLambda(series, episodes, enabled, marks, onPlay, changed))
    }

    /**
     * R8's outlined check of a coroutine body's resumed value (Kotlin's `throwOnFailure`, which
     * Kotlin code can't name), as the coroutine bodies call it: a failure's exception is thrown. A Kotlin body hands
     * on its resumed value boxed as a Result.
     */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") throw result.javaClass.getField("exception").get(result) as Throwable
    }

    @JvmStatic
    fun f0(result: Any?) = throwOnFailure(result)

    /**
     * Tells how a download was queued (app.ui.ActionLambda2's kinds 0 to 3, the result of the download manager's
     * enqueue): queued, or waiting while a watch session plays ([waiting]: the manager then stores it WAITING),
     * already there, or refused at the storage cap.
     */
    @JvmStatic
    fun i0(context: android.content.Context, item: app.download.DownloadItem, waiting: Boolean) {
        val text = when (item) {
            is app.download.DownloadStarted -> if (waiting) R.string.download_waiting else R.string.download_queued
            is app.download.AlreadyThereResult -> R.string.download_already_there
            app.download.DownloadFailed -> R.string.download_cap_reached
        }
        android.widget.Toast.makeText(context, context.getString(text), android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Kotlin's `createFailure` (the failure a coroutine body returns in place of its value), as the coroutine bodies call it. */
    @JvmStatic
    fun C(exception: Throwable): Any = Class.forName("kotlin.ResultKt").getMethod("createFailure", Throwable::class.java).invoke(null, exception)!!

    @JvmStatic
    fun createFailure(exception: Throwable): Any = C(exception)

    /** The movies of [category] (all for an empty one) whose names hold [query], both folded as the search folds them. */
    @JvmStatic
    fun filterMovies(movies: List<VodEntity>, category: String, query: String): List<VodEntity> {
        val needle = AppUtils.normalizeForSearch(query)
        return movies.filter {
            (category.isEmpty() || it.categoryName == category) && (needle.isEmpty() || AppUtils.normalizeForSearch(it.name).contains(needle))
        }
    }

    @Composable
    private fun CatalogueHeader(portal: Boolean, loading: Boolean, message: String?, onRefresh: () -> Unit) {
        if (!portal) {
            Text(stringResource(R.string.catalog_xtream_only), color = AppColors.secondaryText)
            return
        }
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            TextButton(onRefresh, enabled = !loading) { Text(stringResource(R.string.catalog_refresh)) }
            if (loading) Text(stringResource(R.string.catalog_loading), color = AppColors.secondaryText)
        }
        message?.let { Text(it, color = AppColors.error) }
    }

    /** "All" and each of [names] once, sorted; [selected] is the chosen one ("" for all). */
    @Composable
    private fun CategoryChips(names: List<String>, selected: String, onSelect: (String) -> Unit) {
        val categories = remember(names) { names.distinct().sorted() }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item { FilterChip(selected.isEmpty(), { onSelect("") }, { Text(stringResource(R.string.catalog_all)) }) }
            items(categories) { name -> FilterChip(name == selected, { onSelect(name) }, { Text(name) }) }
        }
    }

    /** The detail panel's container of its buttons (a row, from its call in ComposeUiHelpers' DetailPanel). */
    @Composable
    @JvmStatic
    fun a(modifier: Modifier, content: @Composable () -> Unit) {
        Row(modifier, Arrangement.spacedBy(8.dp), androidx.compose.ui.Alignment.CenterVertically) { content() }
    }

    /**
     * A season's watched mark ([app.ui.ChannelUiState], as SeasonItemLambda kind 3 builds it for the season's key): the
     * word for watched while the key is among the recently watched ones, else nothing. ContentRecomposer restarts it.
     */
    @JvmStatic
    fun m(state: app.ui.ChannelUiState, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.composeWith(composer) {
            if (state.watched) Text(stringResource(R.string.catalog_watched), modifier, color = AppColors.accent)
        }

    /** The root's stand-in while the start route is chosen (AppContentLambda): app.lifecycle.LoadingPlaceholder. */
    @Composable
    @JvmStatic
    fun r() = app.lifecycle.LoadingPlaceholder()

    /** The root's blocking account notice (AppContentLambda): app.overlay.BlockingNoticeOverlay. */
    @Composable
    @JvmStatic
    fun h(status: app.status.StatusState, notice: app.status.StatusNotice, viewModel: app.monitor.StatusViewModel) =
        app.overlay.BlockingNoticeOverlay(status, notice, viewModel)

    /** StreamApiClient's JSON helpers under the merged class's names (their bodies in app/auth2/JsonFields.kt). */
    @JvmStatic
    fun u(obj: JSONObject, name: String): String? = obj.optNullableString(name)

    @JvmStatic
    fun v(obj: JSONObject, name: String): String = obj.requireString(name)

    @JvmStatic
    fun s(obj: JSONObject, name: String): Int? = obj.optNullableInt(name)

    @JvmStatic
    fun Z(obj: JSONObject, name: String): Long? = obj.optNullableLong(name)

    @JvmStatic
    fun t(obj: JSONObject): Double? = obj.optRating()

    @JvmStatic
    fun w(segment: String): String = encodePath(segment)

    /** MediaUtils' packInts (two ints in one Long), under the merged class's name as the first commit calls it. */
    @JvmStatic
    fun k(first: Int, second: Int): Long = app.res.MediaUtils.packInts(first, second)

    /** A material icon that can't be told (ItemContent2's mark of a category chosen or automatic): a plain placeholder. */
    @JvmStatic
    fun P(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.placeholderIcon("b_2.P")

    /** A material icon getter merged here (which icon is lost; material-icons is refused here): a plain placeholder. */
    @JvmStatic
    fun N(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.placeholderIcon("b_2.N")

    /** Room's StringUtil.appendPlaceholders, as DatabaseTask builds an IN list: [count] placeholders joined by commas. */
    /** The guide URL check's names: the candidate URLs of a typed address, and whether a text reads as XMLTV. */
    @JvmStatic
    fun F(raw: String): List<String> = app.playlist2.guideUrlCandidates(raw)

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun X(text: String): Boolean = app.playlist2.looksLikeXmltv(text)

    @JvmStatic
    fun x(count: Int, builder: StringBuilder) = androidx.room.util.appendPlaceholders(builder, count)
}
