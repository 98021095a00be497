/*
 * Holds references to the item_insight_category layout: a ConstraintLayout root with a checkbox, a
 * category name label and two plain views. inflate produces the view tree and passes it to bind.
 * bind fetches each child by id in a set order and only then calls the private constructor, so a
 * returned binding always has all four children. A layout missing any of them yields an exception
 * naming the first absent id.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemInsightCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View greyLine;

  /**
   * The CheckBox instance itself; reading or changing its checked state goes through this field.
   */
  @NonNull
  public final CheckBox insightCategoryCheckbox;

  @NonNull
  public final MaterialTextView insightCategoryName;

  @NonNull
  public final View verticalLine;

  private ItemInsightCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View greyLine,
      @NonNull CheckBox insightCategoryCheckbox,
      @NonNull MaterialTextView insightCategoryName, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.greyLine = greyLine;
    this.insightCategoryCheckbox = insightCategoryCheckbox;
    this.insightCategoryName = insightCategoryName;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsightCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsightCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view joins parent below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_insight_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsightCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order greyLine, insightCategoryCheckbox, insightCategoryName,
    // verticalLine. Because id is reassigned just before each search, a break leaves it on the
    // first child that returned null. For example, it holds R.id.insightCategoryCheckbox when only
    // greyLine was found.
    missingId: {
      id = R.id.greyLine;
      View greyLine = ViewBindings.findChildViewById(rootView, id);
      if (greyLine == null) {
        break missingId;
      }

      id = R.id.insightCategoryCheckbox;
      CheckBox insightCategoryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (insightCategoryCheckbox == null) {
        break missingId;
      }

      id = R.id.insightCategoryName;
      MaterialTextView insightCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (insightCategoryName == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; a different root type fails here with
      // ClassCastException.
      return new ItemInsightCategoryBinding((ConstraintLayout) rootView, greyLine,
          insightCategoryCheckbox, insightCategoryName, verticalLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
