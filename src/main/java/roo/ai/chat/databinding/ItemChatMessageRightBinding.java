/*
 * Binds the right-aligned chat message layout to typed fields so callers can reach its nine child
 * views without looking them up again. Either inflate overload inflates item_chat_message_right,
 * adds the root to the parent only when asked, and passes the root to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only if all are found. If one is
 * absent it throws a NullPointerException naming that resource, and the root must be a FrameLayout
 * because bind casts it.
 */
package roo.ai.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import roo.ai.chat.R;

/**
 * View binding for a right-aligned chat message item.
 */
@SuppressWarnings("all")
public final class ItemChatMessageRightBinding implements ViewBinding {
  /**
   * Top-level inflated view returned by getRoot; the children are exposed through the public
   * fields below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group attachedFileGroup;

  @NonNull
  public final ImageView attachedImageView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView workflowTextView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup succeeded.
   */
  private ItemChatMessageRightBinding(@NonNull FrameLayout rootView,
      @NonNull Group attachedFileGroup, @NonNull ImageView attachedImageView,
      @NonNull TextView authorTextView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView dateTextView, @NonNull ImageView fileImageView,
      @NonNull TextView fileNameTextView, @NonNull TextView messageTextView,
      @NonNull TextView workflowTextView) {
    this.rootView = rootView;
    this.attachedFileGroup = attachedFileGroup;
    this.attachedImageView = attachedImageView;
    this.authorTextView = authorTextView;
    this.containerLayout = containerLayout;
    this.dateTextView = dateTextView;
    this.fileImageView = fileImageView;
    this.fileNameTextView = fileNameTextView;
    this.messageTextView = messageTextView;
    this.workflowTextView = workflowTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root rather than the
    // parent, so bind gets the right view; the parent, when given, still shapes the root's layout
    // params before the optional addView.
    View root = inflater.inflate(R.layout.item_chat_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRightBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Every found view returns from inside this block, so any code after it runs only after a
    // break.
    missingId: {
      id = R.id.attachedFileGroup;
      // Lookups run in declaration order, so when several views are missing only the first one in
      // this order is reported.
      Group attachedFileGroup = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileGroup == null) {
        break missingId;
      }

      id = R.id.attachedImageView;
      ImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageView == null) {
        break missingId;
      }

      id = R.id.authorTextView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.fileImageView;
      ImageView fileImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileImageView == null) {
        break missingId;
      }

      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.workflowTextView;
      TextView workflowTextView = ViewBindings.findChildViewById(rootView, id);
      if (workflowTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemChatMessageRightBinding((FrameLayout) rootView, attachedFileGroup,
          attachedImageView, authorTextView, containerLayout, dateTextView, fileImageView,
          fileNameTextView, messageTextView, workflowTextView);
    }
    // Turns the numeric id kept from the failed lookup into its readable "package:type/entry"
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
