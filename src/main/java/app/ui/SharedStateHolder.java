/*
 * Holds one Compose MutableState for the whole process, starting at null; structural equality
 * means writing an equal value is not a change.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class SharedStateHolder {
    public static final MutableState sharedState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
