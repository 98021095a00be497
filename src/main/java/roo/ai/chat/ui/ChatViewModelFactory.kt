/*
 * Supplies ChatViewModel to a ViewModelProvider with the repository, the optional mentions use
 * case and a SavedStateHandle built from the creation extras. Any requested class gets a
 * ChatViewModel through an unchecked cast.
 */
package roo.ai.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import roo.ai.chat.api.ChatRepository
import roo.ai.mentions.useCase.GetMentionsUseCase

class ChatViewModelFactory(
    private val chatRepository: ChatRepository,
    private val getMentionsUseCase: GetMentionsUseCase?
):ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        ChatViewModel(chatRepository, getMentionsUseCase, extras.createSavedStateHandle()) as T

    }
