// Compose's AbstractComposeView, a view's attach listener and the pooling container listener under their lost names.
package t0

typealias a_2 = androidx.compose.ui.platform.AbstractComposeView
typealias w_2 = android.view.View.OnAttachStateChangeListener
typealias L0_2 = androidx.customview.poolingcontainer.PoolingContainerListener
