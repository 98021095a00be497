/*
 * Wraps the image message layout, whose root is a single ImageView, so there are no children to
 * look up. inflate inflates item_message_image and may add it to the parent; bind checks for null
 * and casts the root.
 */
package roo.ai.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import roo.ai.chat.R;

/**
 * View binding for the message image item layout.
 */
@SuppressWarnings("all")
public final class ItemMessageImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemMessageImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageImageBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is the only guard against a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image view, so a layout with another root type fails here with
    // ClassCastException.
    return new ItemMessageImageBinding((ImageView) rootView);
  }
}
