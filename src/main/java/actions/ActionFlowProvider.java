package actions;

import androidx.compose.foundation.interaction.Interaction;
import kotlinx.coroutines.flow.Flow;

public interface ActionFlowProvider {
    /**
     * ActionChannelHolder returns the same actions field on every call.
     */
    Flow<Interaction> getActions();
}
