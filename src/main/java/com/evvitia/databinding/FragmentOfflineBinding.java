/*
 * Binds the fragment_offline layout's image view and two text views to typed fields. inflate
 * creates the view tree and passes its root to bind. bind finds the three views in order, throws
 * naming the first one absent, and otherwise builds the binding through the private constructor.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;

public final class FragmentOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView offlineImageView;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final TextView offlineTitleText;

  private FragmentOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView offlineImageView, @NonNull TextView offlineText,
      @NonNull TextView offlineTitleText) {
    this.rootView = rootView;
    this.offlineImageView = offlineImageView;
    this.offlineText = offlineText;
    this.offlineTitleText = offlineTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root, which bind
    // needs. Attaching, when asked for, happens at addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.offlineImageView;
      ImageView offlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (offlineImageView == null) {
        break missingId;
      }

      id = R.id.offlineText;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.offlineTitleText;
      TextView offlineTitleText = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitleText == null) {
        break missingId;
      }

      // The root's type is checked only here. A root that is not a ConstraintLayout throws
      // ClassCastException even after all three children were found.
      return new FragmentOfflineBinding((ConstraintLayout) rootView, offlineImageView, offlineText,
          offlineTitleText);
    }
    // id names the first lookup that failed. For example, if the image was found but offlineText
    // was not, the message ends in com.evvitia:id/offlineText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
