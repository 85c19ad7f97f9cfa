/*
 * Provides a zero-argument action in two forms, selected by which constructor built it. In the
 * Context form (kind 0), owner, scope and context hold the application, a CoroutineScope and a
 * Context. Invoking it saves the "notice" preference as true, hides the notice and launches a
 * ClockTickJobSource job in that scope. In the other form (kind 1), the same fields hold
 * HomeScreenData, a RadioViewModel and a fourth MutableState, and invoking it hands everything to
 * reloadHome. The untyped fields are cast back to their kind-specific types at invoke time.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import eu.talmevio.iptv.TalmevioApplication
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NoticeLambda : Lambda<Unit>, Function0<Unit> {
    val kind: Int
    val owner: Any
    val scope: Any
    val repository: PlayerViewModel
    val noticeFlag: MutableState<Boolean>
    val loadingFlag: MutableState<Boolean>
    val errorFlag: MutableState<Boolean>
    val context: Any

    constructor(
        noticeFlag: MutableState<Boolean>,
        loadingFlag: MutableState<Boolean>,
        errorFlag: MutableState<Boolean>,
        contextState: MutableState<Boolean>,
        homeData: HomeScreenData,
        radioViewModel: RadioViewModel,
        playerViewModel: PlayerViewModel
    ) : super(0) {
        kind = 1
        owner = homeData
        scope = radioViewModel
        repository = playerViewModel
        this.noticeFlag = noticeFlag
        this.loadingFlag = loadingFlag
        this.errorFlag = errorFlag
        context = contextState
    }

    constructor(
        noticeFlag: MutableState<Boolean>,
        loadingFlag: MutableState<Boolean>,
        errorFlag: MutableState<Boolean>,
        context: Context,
        talmevioApp: TalmevioApplication,
        coroutineScope: CoroutineScope,
        playerViewModel: PlayerViewModel
    ) : super(0) {
        kind = 0
        owner = talmevioApp
        this.noticeFlag = noticeFlag
        scope = coroutineScope
        repository = playerViewModel
        this.loadingFlag = loadingFlag
        this.context = context
        this.errorFlag = errorFlag
    }

    override fun invoke(): Unit = when (kind) {
        0 -> {
            val talmevioApp = owner as TalmevioApplication
            // apply writes the preference asynchronously. The notice flag is cleared right after,
            // without waiting for the write.
            talmevioApp.preferences().sharedPreferences.edit().putBoolean("notice", true).apply()
            noticeFlag.value = false
            // The job receives the view model, the loading and error flags and the Context. The
            // final null argument is passed unchanged to ClockTickJobSource.
            val job = ClockTickJobSource(repository, loadingFlag, context as Context, errorFlag, null)
            (scope as CoroutineScope).launch(block = job)
            Unit
        }
        else -> {
            // reloadHome receives all three shared flags plus the fourth state stored in context,
            // in the same order as this constructor's parameters.
            reloadHome(
                noticeFlag,
                loadingFlag,
                errorFlag,
                context as MutableState<Boolean>,
                owner as HomeScreenData,
                scope as RadioViewModel,
                repository
            )
            Unit
        }
    }
}
