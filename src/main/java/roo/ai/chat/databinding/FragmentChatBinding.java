/*
 * Binds the chat screen layout to typed fields. inflate builds the view tree from fragment_chat
 * and passes it to bind. bind resolves ten child views by ID: the message and suggestion lists,
 * the mention-aware input and its containers, the send and attach buttons, a progress indicator
 * and the toolbar. A binding exists only when every one of these views is found; otherwise bind
 * throws with the missing view's resource name. The root must be a ConstraintLayout.
 */
package roo.ai.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import roo.ai.chat.R;
import roo.ai.mentions.ui.MentionEditText;

/**
 * A view binding class for the 'fragment_chat.xml' layout.
 */
public final class FragmentChatBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    private final ConstraintLayout rootView;
    public final ImageView attachButton;
    public final RecyclerView chatRecyclerView;
    public final ConstraintLayout inputContainer;
    public final MaterialCardView inputLayout;
    public final MentionEditText messageEditText;
    /**
     * The field name differs from the layout ID: bind looks this view up as R.id.progress_bar.
     */
    public final CircularProgressIndicator progressBar;
    public final ImageView sendButton;
    public final RecyclerView suggestionsRecyclerView;
    public final TextInputLayout textInputLayout;
    public final Toolbar toolbar;

    private FragmentChatBinding(ConstraintLayout rootView, ImageView attachButton,
            RecyclerView chatRecyclerView,
            ConstraintLayout inputContainer,
            MaterialCardView inputLayout, MentionEditText messageEditText,
            CircularProgressIndicator progressBar, ImageView sendButton,
            RecyclerView suggestionsRecyclerView,
            TextInputLayout textInputLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.attachButton = attachButton;
        this.chatRecyclerView = chatRecyclerView;
        this.inputContainer = inputContainer;
        this.inputLayout = inputLayout;
        this.messageEditText = messageEditText;
        this.progressBar = progressBar;
        this.sendButton = sendButton;
        this.suggestionsRecyclerView = suggestionsRecyclerView;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root to a hierarchy
     * itself.
     */
    public static FragmentChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout's root rather than the parent;
        // when requested, attaching happens afterwards via addView.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        // A true flag with a null parent ends in NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChatBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first missing view. If several views are
        // absent, only the first ID is reported.
        missingId: {
            id = R.id.attachButton;
            ImageView attachButton = ViewBindings.findChildViewById(rootView, id);
            if (attachButton == null) {
                break missingId;
            }

            id = R.id.chatRecyclerView;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.inputContainer;
            ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            MaterialCardView inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.messageEditText;
            // findChildViewById's generic result is cast to the declared variable type, so a view
            // of another class under this ID fails with ClassCastException rather than a break.
            MentionEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.suggestionsRecyclerView;
            RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (suggestionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast requires the top element of fragment_chat to be a ConstraintLayout.
            return new FragmentChatBinding((ConstraintLayout) rootView, attachButton,
                    chatRecyclerView, inputContainer, inputLayout, messageEditText, progressBar,
                    sendButton, suggestionsRecyclerView, textInputLayout, toolbar);
        }
        // Reached only through a break, with id holding the failing lookup's ID; for example, it
        // is R.id.toolbar when only the toolbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
