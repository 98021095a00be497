/*
 * Shows one comment thread: a paged message list, a toolbar titled from the arguments and the
 * commentable name, and an input row with attachments and @-mentions. newInstance packs the
 * arguments, the lazy properties read them back, and the ViewModel is built from the passed
 * repository factory. onViewCreated binds the view, registers the attachment picker result and
 * creates the adapter. initView then wires the controls, and initFlow connects the ViewModel flows
 * to the adapter, the suggestions list and the toolbar. Input goes to ChatViewModel, which posts
 * messages and emits results that make the list refresh.
 */
package roo.ai.chat.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.attachPicker.PickerType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import roo.ai.attachPicker.AttachmentsPicker
import roo.ai.chat.R
import roo.ai.chat.api.ChatRepositoryFactory
import roo.ai.chat.api.DefaultRepositoryFactory
import roo.ai.chat.databinding.FragmentChatBinding
import roo.ai.chat.dto.MessageAttach
import roo.ai.copyExternalFile
import roo.ai.mentions.ui.MentionEditText
import roo.ai.mentions.ui.SuggestionsAdapter
import roo.ai.mentions.useCase.GetMentionsUseCase

/**
 * Public argument keys; the companion's ARG constants alias them, so bundles built outside
 * newInstance use the same keys.
 */
const val USER_ID_KEY = "user_id_key"
const val REPOSITORY_FACTORY_KEY = "repository_factory_key"
const val COMMENT_ADD_KEY = "comment_add_key"
const val COMMENTS_TITLE_TYPE_KEY = "comments_title_type_key"
const val IS_MENTIONS_ENABLED_KEY = "is_mentions_enabled_key"
const val METRIC_SYSTEM_FORMAT_KEY = "metric_system_format_key"

class ChatFragment : Fragment(R.layout.fragment_chat) {

    /**
     * Null only when no arguments were set, and the adapter then gets -1; a missing key in a
     * present bundle reads as 0.
     */
    private val currentUserId by lazy {
        arguments?.getLong(ARG_USER_ID)
    }

    private val isMentionsEnabled by lazy {
        arguments?.getBoolean(ARG_IS_MENTIONS_ENABLED, false) ?: false
    }

    /**
     * Falls back to DefaultRepositoryFactory when the argument is missing; from Android 13 the
     * typed getParcelable overload is used.
     */
    private val factory: ChatRepositoryFactory by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_REPOSITORY_FACTORY, ChatRepositoryFactory::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ChatRepositoryFactory>(ARG_REPOSITORY_FACTORY)
        } ?: DefaultRepositoryFactory()
    }

    private val isAddComment: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_ADD_COMMENT, false) ?: false
    }

    private val commentsTitleType: CommentsTitleType by lazy {
        // newInstance puts the enum in as a Serializable.
        @Suppress("DEPRECATION")
        arguments?.getSerializable(ARG_COMMENTS_TITLE_TYPE) as? CommentsTitleType ?: CommentsTitleType.OTHER
    }

    /**
     * Display date pattern handed to every message holder, with a default when none was given.
     */
    private val metricSystemFormat by lazy {
        arguments?.getString(ARG_METRIC_SYSTEM_FORMAT) ?: "MM/dd/yyyy hh:mm a"
    }

    /**
     * Built once from the factory. The mentions use case exists only when mentions are enabled and
     * the factory supplies a mentions repository; otherwise suggestion lookups do nothing.
     */
    private val viewModel: ChatViewModel by viewModels {
        with(factory) {
            val chatRepository = buildChatRepository()
            val mentionsRepository = buildMentionRepository()
            ChatViewModelFactory(
                chatRepository,
                if (isMentionsEnabled && mentionsRepository != null) {
                    GetMentionsUseCase(chatRepository.entityType, mentionsRepository)
                } else {
                    null
                }
            )
        }
    }

    private var originalMode: Int? = null

    private var _binding: FragmentChatBinding? = null
    /**
     * Null outside the view's lifetime; every access uses safe calls, so callbacks arriving after
     * onDestroyView do nothing.
     */
    private val binding get() = _binding

    private var adapter: ChatAdapter? = null
    private var externalMediaViewListener: ((List<String>) -> Unit)? = null
    /**
     * Created with the fragment rather than the view, so each new view reattaches the same
     * instance.
     */
    private val suggestionsAdapter = SuggestionsAdapter { viewModel.onSuggestionSelected(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChatBinding.bind(view).apply {

            // Keep the content above the keyboard or the system bars, whichever is higher
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val bottom = maxOf(
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                // Only the bottom padding changes; the other sides keep their current values.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }

            // Registered on the activity's fragment manager, the same one passed to
            // AttachmentsPicker.show. Binding it to viewLifecycleOwner drops it along with the
            // view.
            requireActivity().supportFragmentManager.setFragmentResultListener(ATTACHMENTS_PICKER_REQUEST_KEY, viewLifecycleOwner) { _, result ->
                val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable(ATTACHMENTS_PICKER_RESULT, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result.getParcelable<Parcelable>(ATTACHMENTS_PICKER_RESULT) as? Uri
                }

                data?.let {
                    // The picked content is copied into a local file, and the ViewModel keeps that
                    // file's path; content that cannot be copied is not attached.
                    val file = copyExternalFile(requireContext(), it) ?: return@let
                    val path = file.absolutePath

                    // Falls back to an image MIME type when the resolver cannot tell the content's
                    // type.
                    val mime = requireContext().contentResolver.getType(it) ?: "image/*"

                    viewModel.attach = MessageAttach(path, mime)
                    // The button shows its remove icon while an attachment is pending; the click
                    // handler in initView reads viewModel.attach to choose between picking and
                    // removing.
                    binding?.attachButton?.setImageResource(R.drawable.chat_ic_remove_attach)
                }
            }

            // Created here so that initView and initFlow, which run next, find a non-null adapter.
            // Image taps drop null URLs before they reach the external listener, and null file
            // URLs are ignored.
            adapter = ChatAdapter(
                MessageDiffUtil,
                metricSystemFormat,
                { media -> openFullscreenMedia(media.filterNotNull()) },
                { url -> url?.let { openFile(it) } }
            )
        }

        initView()
        initFlow()

        // Runs after initFlow has started its collector; commentableName replays nothing, so a
        // name emitted before collection would be lost.
        viewModel.getCommentableName()
    }

    override fun onDestroyView() {
        // Detaches both adapters from their RecyclerViews before the binding is dropped.
        binding?.chatRecyclerView?.adapter = null
        binding?.suggestionsRecyclerView?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }


    private fun initView() = binding?.run {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // This title may later move to the subtitle when the commentable name arrives.
        toolbar.title = when (commentsTitleType) {
            CommentsTitleType.WORKFLOW_TYPE -> getString(R.string.workflow_type_comments)
            CommentsTitleType.WORKFLOW -> getString(R.string.workflow_comments)
            else -> getString(R.string.other_comments)
        }

        // Without the add-comment flag the thread is read-only and the whole input row is hidden.
        inputContainer.isVisible = isAddComment

        // Set before the adapter is attached, so the first bind already knows which messages are
        // the user's own.
        adapter?.userId = currentUserId ?: -1L
        chatRecyclerView.adapter = adapter
        suggestionsRecyclerView.adapter = suggestionsAdapter

        // The icon resets at once, while the ViewModel clears its own attach after the post
        // returns; the text is read before clearField empties it.
        sendButton.setOnClickListener {
            binding?.attachButton?.setImageResource(R.drawable.chat_ic_attachment)
            viewModel.sendMessage(messageEditText.text.toString())
            messageEditText.clearField()
        }

        // With no pending attachment this opens the photo-and-PDF picker, whose result arrives in
        // the listener set in onViewCreated; otherwise it discards the pending attachment.
        attachButton.setOnClickListener {
            if (viewModel.attach == null) {
                AttachmentsPicker.show(PickerType.PHOTO_AND_PDF, requireActivity().supportFragmentManager)
            } else {
                viewModel.attach = null
                binding?.attachButton?.setImageResource(R.drawable.chat_ic_attachment)
            }
        }

        // Forwards each mention event unchanged. The ViewModel edits the last list entry, so an
        // update or a selection needs an earlier start.
        messageEditText.mentionInputListener = object : MentionEditText.MentionInputListener {

            override fun onMentionInputStarted(start: Int, end: Int, chars: CharSequence) {
                viewModel.onMentionEnterStarted(start, end, chars)
            }

            override fun onMentionInputUpdated(start: Int, end: Int, chars: CharSequence) {
                viewModel.onMentionEnterUpdated(start, end, chars)
            }

            override fun onMentionInputCanceled() {
                viewModel.onMentionEnterCanceled()
            }

            override fun onMentionRemoved(chars: CharSequence) {
                viewModel.onMentionRemoved(chars)
            }
        }

        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The send button shows only while the text has a non-whitespace character, so a
                // blank message cannot be sent from it.
                sendButton.isVisible = !s.isNullOrBlank()
            }
        })
    }

    private fun initFlow() {

        viewLifecycleOwner.lifecycleScope.launch {
            // After each page update the list scrolls to its last item; an empty list is skipped,
            // since itemCount - 1 would be -1.
            adapter?.onPagesUpdatedFlow?.collectLatest {
                adapter?.takeIf { it.itemCount > 0 }?.let { adapter ->
                    binding?.chatRecyclerView?.smoothScrollToPosition(adapter.itemCount - 1)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the pending submitData when new PagingData arrives, because
            // submitData suspends for as long as its data is current.
            viewModel.comments.collectLatest { adapter?.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A successful post reloads the pages so the new message appears; a failure changes
            // nothing here.
            viewModel.postResult.collectLatest { if (it) adapter?.refresh() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.suggestions.collectLatest { list ->
                if (list.isNotEmpty()) {
                    suggestionsAdapter.setData(list)
                } else {
                    suggestionsAdapter.clear()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Uses collect, so every selected mention is spanned in order, with the draft's
            // recorded range or 0 to 0 when the mention has no draft.
            viewModel.mention.collect {
                binding?.run {
                    suggestionsAdapter.clear()
                    messageEditText.spanMention(it.text, it.draft?.start ?: 0, it.draft?.end ?: 0)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.commentableName.collectLatest {
                // The current title moves to the subtitle, the commentable name becomes the title
                binding?.toolbar?.let { binding?.toolbar?.subtitle = binding?.toolbar?.title }
                // Each emission repeats the move, so a second name would push the first one into
                // the subtitle.
                binding?.toolbar?.title = it
            }
        }
    }

    /**
     * Lets the host show images full screen; passing null turns image taps into no-ops.
     */
    fun setExternalMediaViewListener(listener: ((List<String>) -> Unit)?) {
        externalMediaViewListener = listener
    }

    private fun openFullscreenMedia(medias: List<String>) {
        externalMediaViewListener?.invoke(medias)
    }

    private fun openFile(url: String) {
        // Lowercasing lets "a/REPORT.PDF" map through "pdf" just like its lowercase form.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The MIME type follows the file's extension; an unknown one lets any viewer offer itself.
            val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase()
            setDataAndType(Uri.parse(url), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*")
        }

        // When no app can open the file, a short toast is shown in place of the exception.
        try {
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(com.evvitia.R.string.empty_browzer_error), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val ARG_USER_ID = USER_ID_KEY
        private const val ARG_REPOSITORY_FACTORY = REPOSITORY_FACTORY_KEY
        private const val ARG_IS_MENTIONS_ENABLED = IS_MENTIONS_ENABLED_KEY
        private const val ARG_IS_ADD_COMMENT = COMMENT_ADD_KEY
        private const val ARG_COMMENTS_TITLE_TYPE = COMMENTS_TITLE_TYPE_KEY
        private const val ARG_METRIC_SYSTEM_FORMAT = METRIC_SYSTEM_FORMAT_KEY
        /**
         * Key under which onViewCreated registers the picker listener, and the bundle entry it
         * reads the picked Uri from.
         */
        private const val ATTACHMENTS_PICKER_REQUEST_KEY = "attachments_picker_request_key"
        private const val ATTACHMENTS_PICKER_RESULT = "attachments_picker_result"

        fun newInstance(
            userId: Long,
            factory: ChatRepositoryFactory,
            isMentionsEnabled: Boolean,
            isAddComment: Boolean,
            commentsTitleType: CommentsTitleType = CommentsTitleType.OTHER,
            metricSystemFormat: String
        ) = ChatFragment().apply {
            // The factory goes in as a Parcelable and the title type as a Serializable, matching
            // how the lazy properties read them back.
            arguments = bundleOf(
                ARG_USER_ID to userId,
                ARG_REPOSITORY_FACTORY to factory,
                ARG_IS_MENTIONS_ENABLED to isMentionsEnabled,
                ARG_IS_ADD_COMMENT to isAddComment,
                ARG_COMMENTS_TITLE_TYPE to commentsTitleType,
                ARG_METRIC_SYSTEM_FORMAT to metricSystemFormat
            )
        }
    }
}
