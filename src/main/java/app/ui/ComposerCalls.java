package app.ui;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

/**
 * The weights that HomeScreen's compiled body (a plain function that takes the composer) builds outside a column's or
 * row's content lambda: foundation keeps ColumnScopeInstance and LayoutWeightElement internal, which Java reaches.
 */
public final class ComposerCalls {
    private ComposerCalls() {
    }

    /** ColumnScope.weight, outside the column's content lambda. */
    public static Modifier columnWeight(Modifier modifier, float weight, boolean fill) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }

    /** RowScope.weight as the inlined Row body builds it. */
    public static Modifier layoutWeight(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }
}
