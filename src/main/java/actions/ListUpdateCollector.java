package actions;

import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies each emitted action to items and mirrors whether the list is non-empty into
 * nonEmptyState.
 */
public final class ListUpdateCollector implements FlowCollector<Object> {
    // Selects which pair of start and end events this collector tracks.
    public final int kind;
    public final List items;
    public final MutableState nonEmptyState;

    /**
     * items is stored as passed, so the caller's list sees every add and remove.
     */
    public ListUpdateCollector(ArrayList items, MutableState nonEmptyState, int kind) {
        this.kind = kind;
        this.items = items;
        this.nonEmptyState = nonEmptyState;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        switch (this.kind) {
            case 0:
                Interaction daoHolderAction = (Interaction) obj;
                // Kind 0 appends Focus interactions; an Unfocus removes its focus.
                boolean added = daoHolderAction instanceof FocusInteraction.Focus;
                List list = this.items;
                if (added) {
                    list.add(daoHolderAction);
                } else if (daoHolderAction instanceof FocusInteraction.Unfocus) {
                    list.remove(((FocusInteraction.Unfocus) daoHolderAction).getFocus());
                }
                // Set after every action, even one that changes nothing, so the state matches the
                // list after each emit.
                this.nonEmptyState.setValue(Boolean.valueOf(!list.isEmpty()));
                return K4.l_2.a;
            case 1:
                Interaction daoHolderAction2 = (Interaction) obj;
                boolean added2 = daoHolderAction2 instanceof HoverInteraction.Enter;
                List list2 = this.items;
                if (added2) {
                    list2.add(daoHolderAction2);
                } else if (daoHolderAction2 instanceof HoverInteraction.Exit) {
                    list2.remove(((HoverInteraction.Exit) daoHolderAction2).getEnter());
                }
                this.nonEmptyState.setValue(Boolean.valueOf(!list2.isEmpty()));
                return K4.l_2.a;
            // Any kind other than 0 or 1 lands here. Release and Cancel remove their press.
            default:
                Interaction daoHolderAction3 = (Interaction) obj;
                boolean added3 = daoHolderAction3 instanceof PressInteraction.Press;
                List list3 = this.items;
                if (added3) {
                    list3.add(daoHolderAction3);
                } else if (daoHolderAction3 instanceof PressInteraction.Release) {
                    list3.remove(((PressInteraction.Release) daoHolderAction3).getPress());
                } else if (daoHolderAction3 instanceof PressInteraction.Cancel) {
                    list3.remove(((PressInteraction.Cancel) daoHolderAction3).getPress());
                }
                this.nonEmptyState.setValue(Boolean.valueOf(!list3.isEmpty()));
                return K4.l_2.a;
        }
    }
}
