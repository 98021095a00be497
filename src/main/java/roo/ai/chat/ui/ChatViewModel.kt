/*
 * Holds the chat screen's state: a paged stream of messages, the pending attachment and a list of
 * mentions. Mention events add a draft as the last entry, update its range, fill it from a chosen
 * suggestion or drop it. Each typed query fetches suggestions and cancels the previous lookup.
 * sendMessage turns confirmed mentions into tagged markup, posts the text with the attachment and
 * reports the outcome through postResult and error.
 */
package roo.ai.chat.ui

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import roo.ai.chat.api.ChatRepository
import roo.ai.chat.api.paging.ChatMessagesPagingSource
import roo.ai.chat.dto.Draft
import roo.ai.chat.dto.Mention
import roo.ai.chat.dto.MentionType
import roo.ai.chat.dto.Mentionable
import roo.ai.chat.dto.Message
import roo.ai.chat.dto.MessageAttach
import roo.ai.chat.dto.MessageRequest
import roo.ai.mentions.useCase.GetMentionsUseCase

const val PAGE_SIZE = 15

class ChatViewModel(
    private val chatRepository: ChatRepository,
    private val getMentionsUseCase: GetMentionsUseCase?,
    state: SavedStateHandle
) : ViewModel() {

    /**
     * The lambda builds a new paging source each time the data is invalidated, such as on the
     * adapter refresh after a successful post.
     */
    val comments: Flow<PagingData<Message>> = Pager(PagingConfig(pageSize = PAGE_SIZE)) {
        ChatMessagesPagingSource(chatRepository)
    }.flow

    /**
     * Error texts from posting, loading the name and looking up suggestions: the throwable's
     * message, or its stack trace when it has no message.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    /**
     * A StateFlow skips a value equal to its current one, so emitting an empty list while already
     * empty notifies no one.
     */
    private val _suggestions = MutableStateFlow<List<Mentionable>>(emptyList())
    val suggestions: StateFlow<List<Mentionable>> = _suggestions
    private val _commentableName = MutableSharedFlow<String>()
    val commentableName: SharedFlow<String> = _commentableName
    private val _postResult = MutableSharedFlow<Boolean>()
    val postResult: SharedFlow<Boolean> = _postResult

    private val _mention = MutableSharedFlow<Mention>()
    val mention: SharedFlow<Mention> = _mention
    /**
     * The last entry is the one the input is editing; entries still of the Draft type have not
     * been matched to a suggestion.
     */
    private val mentions = mutableListOf<Mention>()
    /**
     * Kept so that a new query cancels the previous lookup and only the latest result is emitted.
     */
    private var getSuggestionsJob: Job? = null
    var attach: MessageAttach? = null


    fun sendMessage(message: String) {
        // The snapshot is taken on the calling thread before the coroutine starts, so mentions
        // added later are neither sent nor removed.
        val sentMentions = mentions.toList()
        viewModelScope.launch(Dispatchers.IO) {
            var resultMessage = message.substring(0)
            // Replace each confirmed mention with its tagged form
            if (sentMentions.isNotEmpty()) sentMentions.filter {
                // Drafts are skipped because they never matched a suggestion, and entries with the
                // same text collapse into one.
                it.type != MentionType.Draft.apiKey
            }.distinctBy {
                it.text
            }.sortedByDescending {
                // Longest names go first so that a short name cannot take the prefix of a longer
                // one: with "Ann" and "Anna", replacing "@Ann" first would tag Ann and leave a
                // stray "a".
                it.text.length
            }.forEach { mention ->
                resultMessage = resultMessage.replace(
                    oldValue = "@${mention.text}",
                    newValue = "@{${mention.type};${mention.id}; ${mention.text}}",
                    ignoreCase = false
                )
            }

            chatRepository.postMessage(
                MessageRequest(
                    message = resultMessage,
                    attach = attach
                )
            )
                .onSuccess {
                    // Success and failure both drop the sent mentions and reset attach, so the
                    // next message starts empty.
                    withContext(Dispatchers.Main) {
                        // Removal runs on the main thread, where the input callbacks change the
                        // list, and matches by identity so that only the snapshot's entries go.
                        mentions.removeAll { m -> sentMentions.any { it === m } }
                    }
                    attach = null
                    _suggestions.emit(emptyList())
                    _postResult.emit(true)
                }
                .onFailure {
                    withContext(Dispatchers.Main) {
                        mentions.removeAll { m -> sentMentions.any { it === m } }
                    }
                    attach = null
                    _suggestions.emit(emptyList())
                    _postResult.emit(false)
                    _error.emit(it.message ?: it.stackTraceToString())
                }
        }
    }

    fun getCommentableName() {
        viewModelScope.launch {
            chatRepository.getCommentableName()
                .onSuccess {
                    _commentableName.emit(it)
                }
                .onFailure {
                    _error.emit(it.message ?: it.stackTraceToString())
                }
        }
    }

    private fun getSuggestions(query: String) {
        Log.e("TAG", "getSuggestions: $query ${System.currentTimeMillis()}")
        // Without a use case no lookup runs and the suggestions stay as they are.
        getMentionsUseCase?.let {
            getSuggestionsJob?.cancel()
            getSuggestionsJob = viewModelScope.launch {
                it.getMentions(query)
                    .onSuccess {
                        _suggestions.emit(it ?: emptyList())
                    }
                    .onFailure { it ->
                        _error.emit(it.message ?: it.stackTraceToString())
                    }
            }
        }
    }

    fun onSuggestionSelected(mentionable: Mentionable) {
        // Expects a draft from onMentionEnterStarted, because last() throws on an empty list. copy
        // keeps the draft's range, and a missing type defaults to a user mention.
        val mention = mentions.last().copy(
            text = mentionable.name,
            id = mentionable.id,
            type = mentionable.type ?: MentionType.User.apiKey
        )
        mentions[mentions.lastIndex] = mention
        viewModelScope.launch {
            // The mention is emitted before suggestions are cleared; the fragment also clears its
            // list when that mention arrives.
            _mention.emit(mention)
            _suggestions.emit(emptyList())
        }
    }

    fun onMentionEnterCanceled() {
        getSuggestionsJob?.cancel()
        if (mentions.isNotEmpty()) mentions.removeAt(mentions.lastIndex)
        viewModelScope.launch { _suggestions.emit(emptyList()) }
    }

    fun onMentionEnterStarted(start: Int, end: Int, chars: CharSequence) {
        // Draft placeholder with empty text, id -1 and the Draft type, holding the typed
        // characters and their range until a suggestion fills it.
        mentions.add(
            Mention(
                "",
                -1,
                MentionType.Draft.apiKey,
                Draft(
                    chars,
                    start,
                    end
                )
            )
        )
        getSuggestions(chars.toString())
    }

    fun onMentionEnterUpdated(start: Int, end: Int, chars: CharSequence) {

        // The Draft is changed in place, so the reassignment stores the same instance; this also
        // needs an earlier start.
        val mention = mentions.last()
        mention.draft?.apply {
            this.start = start
            this.end = end
        }
        mentions[mentions.lastIndex] = mention
        getSuggestions(chars.toString())
    }

    /**
     * Removes every entry whose text equals the removed characters and returns whether any
     * matched.
     */
    fun onMentionRemoved(chars: CharSequence): Boolean = mentions.removeIf {
        it.text == chars.toString()
    }


}
