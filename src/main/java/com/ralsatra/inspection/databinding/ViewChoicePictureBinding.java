/*
 * Wraps a layout rooted in a ConstraintLayout that holds a swipeable media view, a button and a
 * message view, and gives typed final references to them. Callers either use one of the inflate
 * overloads, which inflate the layout resource and pass its top view to bind, or call bind
 * directly on a view they already hold. bind resolves each child by id in turn and either returns
 * a fully filled instance or throws, so a constructed object never holds a null view.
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

public final class ViewChoicePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SwipeableMediaView defaultMediaView;

  @NonNull
  public final Button loadingButtonCreate;

  @NonNull
  public final MessageView loadingMessageView;

  /**
   * Private, so bind is the only place instances come from, and only after every lookup has
   * succeeded.
   */
  private ViewChoicePictureBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewChoicePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoicePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own top view rather
    // than the parent, which is what bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_choice_picture, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoicePictureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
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

      return new ViewChoicePictureBinding((ConstraintLayout) rootView, constraintLayout,
          defaultMediaView, loadingButtonCreate, loadingMessageView);
    }
    // id still holds the lookup that failed: if default_media_view was found but
    // loading_button_create was not, the name resolved here is the button's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
