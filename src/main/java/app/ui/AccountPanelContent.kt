/*
 * Lays out a full-width account toolbar row: refresh and favorites buttons, the channel name
 * stretched across the free space, then buttons that appear only when their flag or callback is
 * set, ending with a picture-in-picture button on newer Android. Each passed-in callback other
 * than onRefresh is wrapped in a remembered lambda that runs it and then calls dismissPanels with
 * labelState and openState. Focus entering or leaving the row is copied into focusedState.
 * focusRequester lets the caller put focus on the refresh button.
 */
package app.ui

import android.os.Build
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.Channel
import app.favorites.FavoriteStatus
import app.toggle.ToggleControl
import app.toggle.ToggleControlButton
import app.ui2.AppColors
import app.widgets.PanelIconButton

class AccountPanelContent(
    private val focusedState: MutableState<Boolean>,
    private val onRefresh: () -> Unit,
    private val focusRequester: FocusRequester,
    private val onFavoritesClick: () -> Unit,
    private val summary: Channel?,
    private val showDevices: Boolean,
    private val devicesExpanded: Boolean,
    private val onDevicesToggle: () -> Unit,
    private val showManage: Boolean,
    private val onManage: () -> Unit,
    private val statusState: MutableState<Any?>,
    private val toggle: ToggleControl?,
    private val onLogout: (() -> Unit)?,
    private val labelState: MutableState<Any?>,
    private val openState: MutableState<Any?>,
    private val favoriteStatus: FavoriteStatus
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Created once without keys, so the same listener instance goes to onFocusChanged on every
        // recomposition; hasFocus is true while the row or any child button holds focus.
        val onPanelFocusChanged = remember { { focus: FocusState -> focusedState.value = focus.hasFocus } }
        // background comes before padding, so the panel colour also fills the 4dp inset around the
        // buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.PanelBackground, RectangleShape)
                .onFocusChanged(onPanelFocusChanged)
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only this button carries focusRequester, so a focus request from outside lands on
            // refresh.
            PanelIconButton(
                onClick = onRefresh,
                modifier = Modifier.size(48.dp).focusRequester(focusRequester),
                content = { RefreshIcon() }
            )
            // Keyed on onFavoritesClick alone: a new wrapper is built only when that callback's
            // identity changes, so PanelIconButton does not get a fresh lambda on each
            // recomposition.
            val onFavorites = remember(onFavoritesClick) {
                {
                    onFavoritesClick()
                    dismissPanels(labelState, openState)
                }
            }
            PanelIconButton(
                onClick = onFavorites,
                modifier = Modifier.size(48.dp),
                content = { FavoriteStatusIcon(favoriteStatus) }
            )
            // A null summary shows empty text. weight(1f) gives the name all the width the buttons
            // leave, which pushes later buttons to the row's end. A long name is cut to one line
            // with an ellipsis.
            Text(
                text = summary?.name ?: "",
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            if (showDevices) {
                val onToggleDevices = remember(onDevicesToggle) {
                    {
                        onDevicesToggle()
                        dismissPanels(labelState, openState)
                    }
                }
                // devicesExpanded is passed through as given and this class keeps no copy, so any
                // new value must come from the caller on the next composition.
                DevicesToggleButton(expanded = devicesExpanded, onClick = onToggleDevices)
            }

            if (showManage) {
                val onManageClick = remember(onManage) {
                    {
                        onManage()
                        dismissPanels(labelState, openState)
                    }
                }
                PanelIconButton(
                    onClick = onManageClick,
                    modifier = Modifier.size(48.dp),
                    content = { ManageIcon() }
                )
            }

            // statusState must hold a ViewState or the cast throws. ToggleStatusAction of type 1
            // moves it to the next ViewState, and remember keyed on statusState keeps that action
            // while the same state object is passed.
            ViewStateButton(
                statusState.value as ViewState,
                onClick = remember(statusState) { ToggleStatusAction(statusState, labelState, openState, 1) }
            )

            if (toggle != null) {
                val onToggle = remember(toggle) {
                    {
                        toggle.onToggle()
                        dismissPanels(labelState, openState)
                    }
                }
                // A new ToggleControl is built on each composition with the original checked value
                // and the wrapped onToggle, so a click on this button also calls dismissPanels.
                ToggleControlButton(ToggleControl(toggle.checked, onToggle))
            }

            if (onLogout != null) {
                val onLogoutClick = remember(onLogout) {
                    {
                        onLogout()
                        dismissPanels(labelState, openState)
                    }
                }
                PanelIconButton(onClick = onLogoutClick, content = { LogoutIcon() })
            }

            // Picture-in-picture exists only from API 26, so below that level the button is left
            // out.
            if (Build.VERSION.SDK_INT >= 26) {
                PanelIconButton(onClick = { enterPipMode() }, content = { PipIcon() })
            }
        }
    }
}
