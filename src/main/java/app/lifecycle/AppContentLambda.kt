/*
 * Renders the app's root screen: kind 0 builds the content, and any other kind wraps a kind-0
 * instance in AppTheme keyed to the current channel's theme name. The kind-0 path collects the
 * current channel, the StatusViewModel state, the provisioner state and the current announcement.
 * It starts keyed effects for status, activity start, agent routing, provisioning, prompt keys and
 * notices. Navigation waits for startRoute, which in this code is passed only to ProvisionEffect.
 * The prompt, banner, notice card and overlay sit around the NavHost and share the dismissedKey
 * and notice state with their callbacks.
 */
package app.lifecycle

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.actions.NavActionLambda
import app.announce.AnnouncementCenter
import app.auth2.AppDataStore
import app.auth2.StreamApiClient
import app.banner.ProvisioningBanner
import app.components.NoticeCard
import app.monitor.StatusViewModel
import app.overlay.MenuPromptOverlay
import app.playlist2.PlaylistRepository
import app.promptui.AnnouncementPrompt
import app.status.Active
import app.status.Expired
import app.status.Failed
import app.status.Idle
import app.status.Limited
import app.status.Loading
import app.status.Offline
import app.status.Paused
import app.status.Pending
import app.status.Restricted
import app.status.Revoked
import app.status.StatusNotice
import app.status.Suspended
import app.status.Unlinked
import app.status.Unverified
import app.theme.AppTheme
import app.ui.KeySaveLambda
import app.ui.NavGraphLambda
import app.ui.StateClearLambda
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication

/**
 * kind chooses the branch in invoke; the other fields are only passed on to effects, lambdas and
 * the nav graph builder.
 */
class AppContentLambda(
  private val kind: Int,
  private val state: PlaylistRepository,
  private val application: TalmevioApplication,
  private val activity: MainActivity,
  private val navigator: AppDataStore,
  private val controller: StreamApiClient
) {
  @Composable
  operator fun invoke() {
    when (kind) {
      0 -> {
        val navController = rememberNavController()
        val channel = state.currentChannel.collectAsState(initial = null)
        val viewModel: StatusViewModel = viewModel()
        // Effects keyed on Unit run once when this branch enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit, block = StatusStartEffect(viewModel, null))
        LaunchedEffect(Unit, block = ActivityStartEffect(application, activity, null))
        val status = viewModel.state.collectAsState()
        // Only notices flagged as blocking are shown as a full overlay
        val overlayNotice = when (val current = status.value) {
          is Expired -> current.notice
          is Pending -> current.notice
          is Paused -> current.notice
          is Unverified -> current.notice
          is Suspended -> current.notice
          is Revoked -> current.notice
          is Restricted -> current.notice
          is Limited -> current.notice
          is Active -> current.notice
          // These five states carry no notice, so they never produce an overlay.
          Loading, Idle, Offline, is Failed, is Unlinked -> null
        }?.takeIf { it.isBlocking }
        // The intent action is read only once, when first remembered, so a later change to
        // activity.intent is not picked up here.
        val showAgent = remember {
          mutableStateOf(activity.intent?.action == "eu.talmevio.iptv.action.SHOW_AGENT_ACTIVITY")
        }
        // The effect restarts whenever the agent flag or the current channel changes.
        LaunchedEffect(showAgent.value, channel.value, block = AgentRouteEffect(showAgent, channel, navController, null))
        val startRoute = remember { mutableStateOf<String?>(null) }
        val provisioner = application.defaultAccountProvisioner
        LaunchedEffect(Unit, block = ProvisionEffect(state, provisioner, startRoute, null))
        val provisioning = provisioner.state.collectAsState()
        val announcement = AnnouncementCenter.current.collectAsState()
        // An empty route when there is no back stack entry keeps the startsWith checks below
        // false.
        val route = navController.currentBackStackEntryAsState().value?.destination?.route ?: ""
        // rememberSaveable keeps the dismissal across activity recreation with saved state.
        val dismissedKey = rememberSaveable { mutableStateOf<String?>(null) }
        // Identifies the current announcement so a dismissal is remembered
        val promptKey = announcement.value?.let { "${it.kind}|${it.id}" }
        LaunchedEffect(promptKey, block = PromptKeyEffect(promptKey, dismissedKey, null))
        // All four conditions must hold; with "x|7" dismissed and announcement "x|8" current, a
        // known start route and route "main_menu", the prompt is pending.
        val promptPending = announcement.value != null && promptKey != dismissedKey.value &&
          startRoute.value != null && !route.startsWith("browse")
        // The menu overlay shows only on "main_menu"; there the column prompt below also shows,
        // since both use promptPending.
        MenuPromptOverlay(promptPending && route == "main_menu", KeySaveLambda(promptKey, dismissedKey, 5))
        Box(Modifier.fillMaxSize()) {
          Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the nav area all height left over after the prompt.
            Box(Modifier.weight(1f).fillMaxWidth()) {
              val start = startRoute.value
              if (start == null) {
                // Composed in place of the NavHost until a start route exists, because NavHost
                // needs startDestination on its first composition.
                b_2.r()
              } else {
                NavHost(
                  navController,
                  startDestination = start,
                  builder = NavGraphLambda(state, navigator, navController, activity, application, controller, 2)
                )
              }
            }
            val prompt = announcement.value?.takeIf { promptPending }
            if (prompt != null) {
              AnnouncementPrompt(
                prompt,
                NavActionLambda(navController, 25, prompt),
                KeySaveLambda(promptKey, dismissedKey, 6)
              )
            }
          }
          val checkInterval = viewModel.settings.store.checkIntervalMs()
          val notice = remember { mutableStateOf<StatusNotice?>(null) }
          val blocking = AppUiFlags.blockingActive.value
          val onSettings = route.startsWith("settings")
          // Keying on notice.value == null restarts the effect when a notice appears or is
          // cleared, but not when one notice replaces another.
          LaunchedEffect(
            status.value, blocking, onSettings, notice.value == null,
            block = NoticeEffect(blocking, onSettings, checkInterval, viewModel, notice, status, null)
          )
          // The banner and notice card stay hidden until a start route exists.
          if (startRoute.value != null) {
            Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
              ProvisioningBanner(
                provisioning.value,
                ProvisionerCallbackLambda(provisioner, 0),
                NavCallbackLambda(navController, 7)
              )
              // The local copy allows the smart cast to non-null.
              val shownNotice = notice.value
              if (shownNotice != null) {
                NoticeCard(
                  shownNotice.message,
                  NavActionLambda(navController, 26, notice),
                  StateClearLambda(notice, 13),
                  Modifier.align(Alignment.CenterHorizontally),
                  0L
                )
              }
            }
          }
          // Placed last in the Box, so it draws above the nav content and bottom column.
          if (overlayNotice != null) {
            b_2.h(status.value, overlayNotice, viewModel)
          }
        }
      }
      else -> {
        // Each change of channel recomposes with that channel's theme name, or null before the
        // first emission.
        val channel = state.currentChannel.collectAsState(initial = null).value
        AppTheme(false, channel?.themeName) {
          // The nested instance has kind 0, so this re-entry goes one level deep.
          AppContentLambda(0, state, application, activity, navigator, controller)()
        }
      }
    }
  }
}
