package picker

import androidx.lifecycle.ViewModel
import choices.Choice
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** A picker: [chosen] holds the choice applied last. */
class PickerViewModel : ViewModel() {
    val chosen = MutableStateFlow<Choice?>(null)
}

/** Applies [choice] to [viewModel] (n1.b_2's last kind launches it). */
class ApplyChoiceTask(private val viewModel: PickerViewModel, private val choice: Choice, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chosen.value = choice
    }
}
