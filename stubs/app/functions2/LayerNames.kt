// Compose's GraphicsLayerScope (`L_2`), Shadow (`N_2`) and TransformOrigin (`T_2`, made from its packed value by its
// constructor) under their lost names, as DispatchLambda2 kinds 2, 6, 20 and 21 use them.
package app.functions2

import androidx.compose.ui.graphics.TransformOrigin

typealias L_2 = androidx.compose.ui.graphics.GraphicsLayerScope

typealias N_2 = androidx.compose.ui.graphics.Shadow

typealias T_2 = TransformOrigin
