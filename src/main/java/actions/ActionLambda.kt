package actions

import android.content.Context
import androidx.compose.runtime.MutableState
import app.actions.ActionRunner

/** The merged action lambda that ComposeSlotLambda builds is the tree's ActionRunner. */
typealias ActionLambda = ActionRunner

/** ActionRunner's kind 2 (the language's apply) as ComposeSlotLambda kind 0 builds it, the state as it holds it. */
@Suppress("UNCHECKED_CAST")
fun ActionLambda(context: Context, currentLanguage: Function0<*>, binder: MutableState<*>) =
    ActionRunner(context, currentLanguage, binder as MutableState<String?>)
