/*
 * Provides typed references into a layout rooted in a ConstraintLayout, with a swipeable media
 * view, a create button and a message view. The inflate overloads inflate that layout unattached,
 * optionally add it to a parent, and always finish in bind. bind checks the three children in
 * order and either returns an instance with every field set or throws with the name of the first
 * missing id, so no half-built binding is returned.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer.MessageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;

public final class ViewChoiceVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view again rather than a child; bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SwipeableMediaView defaultMediaView;

  @NonNull
  public final Button loadingButtonCreate;

  @NonNull
  public final MessageView loadingMessageView;

  /**
   * Private: instances come only from bind, after all three children were found.
   */
  private ViewChoiceVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull SwipeableMediaView defaultMediaView,
      @NonNull Button loadingButtonCreate, @NonNull MessageView loadingMessageView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.defaultMediaView = defaultMediaView;
    this.loadingButtonCreate = loadingButtonCreate;
    this.loadingMessageView = loadingMessageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated top view, not the parent, so bind
    // gets the view it needs; attachment happens below instead.
    View root = inflater.inflate(R.layout.view_choice_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.default_media_view;
      SwipeableMediaView defaultMediaView = ViewBindings.findChildViewById(rootView, id);
      if (defaultMediaView == null) {
        break missingId;
      }

      id = R.id.loading_button_create;
      Button loadingButtonCreate = ViewBindings.findChildViewById(rootView, id);
      if (loadingButtonCreate == null) {
        break missingId;
      }

      id = R.id.loading_message_view;
      MessageView loadingMessageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessageView == null) {
        break missingId;
      }

      return new ViewChoiceVideoBinding((ConstraintLayout) rootView, constraintLayout,
          defaultMediaView, loadingButtonCreate, loadingMessageView);
    }
    // Example: with default_media_view and loading_button_create present but loading_message_view
    // absent, id ends at the message view's id and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
