// Stands in for Compose's internal FocusTargetNode, which MediaUtils' focusOwnerState takes.
package b0;

public class p_2 {
}
