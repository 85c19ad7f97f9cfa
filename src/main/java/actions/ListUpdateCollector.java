/*
 * Keeps a caller-supplied list in step with the actions it receives and publishes whether that
 * list is non-empty through a Compose MutableState. The kind field picks the action types for each
 * case. Kind 0 adds DefaultBackoff and removes using CategoriesState.index. Kind 1 adds ItemAdded
 * and removes using Channel.index. Any other kind adds FailureStep and removes the item carried by
 * CompletedResult or ChannelConfig.
 */
package actions;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

public final class ListUpdateCollector implements k5.i_2 {
    // Selects which pair of start and end events this collector tracks.
    public final int kind;
    public final List items;
    public final MutableState nonEmptyState;

    public ListUpdateCollector(ArrayList items, MutableState nonEmptyState, int kind) {
        this.kind = kind;
        this.items = items;
        this.nonEmptyState = nonEmptyState;
    }

    @Override
    public final Object emit(Object obj, O4.d_2 continuation) {
        switch (this.kind) {
            case 0:
                DaoHolderAction daoHolderAction = (DaoHolderAction) obj;
                boolean added = daoHolderAction instanceof DefaultBackoff;
                List list = this.items;
                // Every added action is appended, so an action received twice appears twice in the
                // list.
                if (added) {
                    list.add(daoHolderAction);
                } else if (daoHolderAction instanceof CategoriesState) {
                    list.remove(((CategoriesState) daoHolderAction).index);
                }
                // The flag is rewritten after every action, even one of an unhandled type that
                // left the list unchanged, so it always mirrors the list's current emptiness.
                this.nonEmptyState.setValue(Boolean.valueOf(!list.isEmpty()));
                return K4.l_2.a;
            case 1:
                DaoHolderAction daoHolderAction2 = (DaoHolderAction) obj;
                boolean added2 = daoHolderAction2 instanceof ItemAdded;
                List list2 = this.items;
                if (added2) {
                    list2.add(daoHolderAction2);
                } else if (daoHolderAction2 instanceof Channel) {
                    list2.remove(((Channel) daoHolderAction2).index);
                }
                this.nonEmptyState.setValue(Boolean.valueOf(!list2.isEmpty()));
                return K4.l_2.a;
            default:
                DaoHolderAction daoHolderAction3 = (DaoHolderAction) obj;
                boolean added3 = daoHolderAction3 instanceof FailureStep;
                List list3 = this.items;
                if (added3) {
                    list3.add(daoHolderAction3);
                } else if (daoHolderAction3 instanceof CompletedResult) {
                    list3.remove(((CompletedResult) daoHolderAction3).item);
                } else if (daoHolderAction3 instanceof ChannelConfig) {
                    list3.remove(((ChannelConfig) daoHolderAction3).item);
                }
                this.nonEmptyState.setValue(Boolean.valueOf(!list3.isEmpty()));
                return K4.l_2.a;
        }
    }
}
