/*
 * Binds the NFC choice layout, a ConstraintLayout root holding a logo image, three text views, a
 * button and two guidelines. inflate builds R.layout.view_choice_nfc and passes the root to bind.
 * bind looks up the seven children in field order and throws, naming the first one not found,
 * before any instance exists. The binding only holds references, and text, images and click
 * handling are set by the code that uses its fields.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;

/**
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the layout
 * resource {@code R.layout.view_choice_nfc}.</p>
 * <p>The following listing indicates the view IDs that have been included in this binding.</p><table>
 *   <tr><td><code>@+id/text_view_info</code></td><td>{@link android.widget.TextView}</td></tr>
 *   <tr><td><code>@+id/text_view_result</code></td><td>{@link android.widget.TextView}</td></tr>
 *   <tr><td><code>@+id/text_view_count_scan</code></td><td>{@link android.widget.TextView}</td></tr>
 *   <tr><td><code>@+id/image_view_logo</code></td><td>{@link android.widget.ImageView}</td></tr>
 *   <tr><td><code>@+id/guideline_left</code></td><td>{@link androidx.constraintlayout.widget.Guideline}</td></tr>
 *   <tr><td><code>@+id/button_multi_read_complete</code></td><td>{@link android.widget.Button}</td></tr>
 *   <tr><td><code>@+id/guideline_right</code></td><td>{@link androidx.constraintlayout.widget.Guideline}</td></tr>
 * </table>
 */
public final class ViewChoiceNfcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the framework Button, so bind requires the view with this id to be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button buttonMultiReadComplete;

  /**
   * R.id.guideline_left and R.id.guideline_right are the same id values that
   * ViewActionQuestionBinding looks up, because ids are shared by name across the app; lookups
   * here stay correct only because they search below this binding's root.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewCountScan;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewResult;

  /**
   * Private, so the only way to get an instance is bind or an inflate overload that calls it;
   * arguments follow the alphabetical field order.
   */
  private ViewChoiceNfcBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMultiReadComplete, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imageViewLogo,
      @NonNull TextView textViewCountScan, @NonNull TextView textViewInfo,
      @NonNull TextView textViewResult) {
    this.rootView = rootView;
    this.buttonMultiReadComplete = buttonMultiReadComplete;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageViewLogo = imageViewLogo;
    this.textViewCountScan = textViewCountScan;
    this.textViewInfo = textViewInfo;
    this.textViewResult = textViewResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, not a newly inflated view.
    return rootView;
  }

  @NonNull
  public static ViewChoiceNfcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the returned view is the layout root for bind; a given
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.view_choice_nfc, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceNfcBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id first, so a break leaves id at the view that was not found; only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.button_multi_read_complete;
      // findChildViewById returns null when no descendant of rootView has this id, and that null
      // is what leads to the break.
      Button buttonMultiReadComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonMultiReadComplete == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_count_scan;
      TextView textViewCountScan = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountScan == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.text_view_result;
      TextView textViewResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewResult == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewChoiceNfcBinding((ConstraintLayout) rootView, buttonMultiReadComplete,
          guidelineLeft, guidelineRight, imageViewLogo, textViewCountScan, textViewInfo,
          textViewResult);
    }
    // The resource name of the failed id, such as one ending in id/text_view_result, is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
