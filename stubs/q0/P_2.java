// Stands in for Compose's Placeable.PlacementScope under its lost name, with place and placeWithLayer as R8 made them
// static (`e`, `l`), as n1.b_2's kind 7 copy of the outer coordinator's placement calls them on the coordinator
// stand-in (androidx.compose.ui.node.a_2.Coordinator): they record where it is placed and with which layer block; and
// placeRelative (`g`), place (`d`), placeRelativeWithLayer (`h`) and placeWithLayer (`k`, no layer block) of a
// placeable at x, y, as DispatchLambda2's copies of the offset nodes' placement (kinds 27 to 29) call them.
package q0;

import androidx.compose.ui.node.a_2;

public final class P_2 {
    public static void e(a_2.Coordinator coordinator, long position, float zIndex) {
        l(coordinator, position, zIndex, null);
    }

    public static void l(a_2.Coordinator coordinator, long position, float zIndex, Object layerBlock) {
        coordinator.position = position;
        coordinator.zIndex = zIndex;
        coordinator.layerBlock = layerBlock;
    }

    public static void g(Object scope, androidx.compose.ui.layout.Placeable placeable, int x, int y) {
        ((androidx.compose.ui.layout.Placeable.PlacementScope) scope).placeRelative(placeable, x, y, 0f);
    }

    public static void d(Object scope, androidx.compose.ui.layout.Placeable placeable, int x, int y) {
        ((androidx.compose.ui.layout.Placeable.PlacementScope) scope).place(placeable, x, y, 0f);
    }

    public static void h(Object scope, androidx.compose.ui.layout.Placeable placeable, int x, int y) {
        ((androidx.compose.ui.layout.Placeable.PlacementScope) scope).placeRelativeWithLayer(placeable, x, y, 0f, layer -> kotlin.Unit.INSTANCE);
    }

    public static void k(Object scope, androidx.compose.ui.layout.Placeable placeable, int x, int y, Object layerBlock, int mask) {
        ((androidx.compose.ui.layout.Placeable.PlacementScope) scope).placeWithLayer(placeable, x, y, 0f, layer -> kotlin.Unit.INSTANCE);
    }
}
