/*
 * Gives typed, non-null references to the ConstraintLayout root of the fragment_workflow_comments
 * layout and to eight of its child views: two ImageViews, a RecyclerView, a MaterialCardView, a
 * TextInputEditText, a TextInputLayout, a CircularProgressIndicator and a Toolbar. inflate builds
 * the tree from the layout resource and hands its root to bind. bind resolves each id in a fixed
 * order and only calls the private constructor once all of them are found; otherwise it throws
 * naming the first missing id. The binding holds no state beyond these final fields.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentWorkflowCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachButton;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final MaterialCardView inputLayout;

  @NonNull
  public final TextInputEditText messageEditText;

  /**
   * The layout id is progress_bar, and the field uses its camelCase form; the other ids here are
   * already camelCase, so their field names match them exactly.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind with all eight views present.
   */
  private FragmentWorkflowCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachButton, @NonNull RecyclerView chatRecyclerView,
      @NonNull MaterialCardView inputLayout, @NonNull TextInputEditText messageEditText,
      @NonNull CircularProgressIndicator progressBar, @NonNull ImageView sendButton,
      @NonNull TextInputLayout textInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.chatRecyclerView = chatRecyclerView;
    this.inputLayout = inputLayout;
    this.messageEditText = messageEditText;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkflowCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkflowCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the inflater returns the layout root, not the
    // parent; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_workflow_comments, parent, false);
    // When this flag is true the caller must supply a non-null parent, since the view is added to
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkflowCommentsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after an early break it identifies the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw.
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

      id = R.id.inputLayout;
      MaterialCardView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      TextInputEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      // The lookup uses the resource id progress_bar, while the binding field is progressBar.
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

      // Assumes the layout's root element is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FragmentWorkflowCommentsBinding((ConstraintLayout) rootView, attachButton,
          chatRecyclerView, inputLayout, messageEditText, progressBar, sendButton, textInputLayout,
          toolbar);
    }
    // For example, if sendButton is absent the message reads "Missing required view with ID:
    // com.ralsatra.inspection:id/sendButton"; an id listed earlier and also missing would be
    // reported instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
