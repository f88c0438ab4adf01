package rb.odfeedback.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rb.odfeedback.interactors.TagsRepository

/**
 * Builds the feedback view model with the tags repository it reads from.
 */
class FBViewModelFactory(private val tagsRepository: TagsRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FBViewModel(tagsRepository) as T
    }
}
