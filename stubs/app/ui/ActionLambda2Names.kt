@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController

/*
 * ActionLambda2 kind 4 is navigation's NavController.restoreState inlined into navigation-compose's saver: it writes
 * the controller's private fields under lost names (read and written here by reflection): `a_3` its context, `d` the
 * navigator state to restore, `e` the back stack to restore, `m` the back stack map, `n` the saved back stacks, `f`
 * whether the deep link was handled.
 */

private fun navField(name: String) = NavController::class.java.getDeclaredField(name).apply { isAccessible = true }

internal val NavController.a_3: Context get() = navField("context").get(this) as Context

internal var NavController.d: Bundle?
    get() = navField("navigatorStateToRestore").get(this) as Bundle?
    set(value) = navField("navigatorStateToRestore").set(this, value)

internal var NavController.e: Array<Parcelable>?
    get() = navField("backStackToRestore").get(this) as Array<Parcelable>?
    set(value) = navField("backStackToRestore").set(this, value)

internal val NavController.m: MutableMap<Int, String?> get() = navField("backStackMap").get(this) as MutableMap<Int, String?>

internal val NavController.n: MutableMap<String, ArrayDeque<NavBackStackEntryState>>
    get() = navField("backStackStates").get(this) as MutableMap<String, ArrayDeque<NavBackStackEntryState>>

internal var NavController.f: Boolean
    get() = navField("deepLinkHandled").getBoolean(this)
    set(value) = navField("deepLinkHandled").setBoolean(this, value)
