// Stands in for Compose's internal LayoutNode, which DataHolder2's copy of DepthSortedSetsForDifferentPasses adds to its sets.
package androidx.compose.ui.node;

public class a_2 {
}
