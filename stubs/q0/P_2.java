// Stands in for Compose's Placeable.PlacementScope under its lost name, with place and placeWithLayer as R8 made them
// static (`e`, `l`), as n1.b_2's kind 7 copy of the outer coordinator's placement calls them on the coordinator
// stand-in (androidx.compose.ui.node.a_2.Coordinator): they record where it is placed and with which layer block.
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
}
