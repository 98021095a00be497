/*
 * Binds a suggestion item with a ConstraintLayout root holding an icon and a name label. The
 * inflate overloads inflate item_suggestion_view without attaching, optionally add it to the
 * parent, then call bind. bind finds both children by id and builds the binding only when both
 * exist, otherwise throwing a NullPointerException with the missing resource name.
 */
package roo.ai.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import roo.ai.chat.R;

@SuppressWarnings("all")
public final class ItemSuggestionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView suggestionIcon;

  @NonNull
  public final TextView suggestionName;

  private ItemSuggestionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView suggestionIcon, @NonNull TextView suggestionName) {
    this.rootView = rootView;
    this.suggestionIcon = suggestionIcon;
    this.suggestionName = suggestionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so layout params from the parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_suggestion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The icon is checked first, so if both views are missing the error names suggestion_icon.
      id = R.id.suggestion_icon;
      ShapeableImageView suggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestionIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_name;
      TextView suggestionName = ViewBindings.findChildViewById(rootView, id);
      if (suggestionName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemSuggestionViewBinding((ConstraintLayout) rootView, suggestionIcon,
          suggestionName);
    }
    // id still holds the value of the lookup that failed, for example suggestion_name if only the
    // name label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
