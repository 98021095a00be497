/*
 * Binds the report_item_view layout: a label, an answer, a comment, two image views and a plain
 * view under a ConstraintLayout root. inflate creates the views and passes the root to bind, which
 * finds each of the six children by id before calling the private constructor. Any missing child
 * stops binding with a NullPointerException that names its resource.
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

public final class ReportItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView comment;

  /**
   * Despite the plural name this is a single ImageView; the binding holds no collection.
   */
  @NonNull
  public final ImageView medias;

  @NonNull
  public final TextView reportLabel;

  @NonNull
  public final ImageView score;

  @NonNull
  public final View view;

  private ReportItemViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView answer, @NonNull final TextView comment,
      @NonNull final ImageView medias, @NonNull final TextView reportLabel,
      @NonNull final ImageView score, @NonNull final View view) {
    this.rootView = rootView;
    this.answer = answer;
    this.comment = comment;
    this.medias = medias;
    this.reportLabel = reportLabel;
    this.score = score;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, addView attaches the root
    // and fails with NullPointerException if parent is null.
    final View root = inflater.inflate(R.layout.report_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemViewBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run answer, comment, medias, reportLabel, score, view; if comment and score were
    // both absent, only comment would be reported because the first break ends the block.
    missingId: {
      id = R.id.answer;
      final TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.comment;
      final TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.medias;
      final ImageView medias = ViewBindings.findChildViewById(rootView, id);
      if (medias == null) {
        break missingId;
      }

      id = R.id.reportLabel;
      final TextView reportLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportLabel == null) {
        break missingId;
      }

      id = R.id.score;
      final ImageView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.view;
      final View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The constructor receives every child already cast, so callers never repeat the lookups or
      // casts.
      return new ReportItemViewBinding((ConstraintLayout) rootView, answer, comment, medias,
          reportLabel, score, view);
    }
    // getResourceName turns the numeric id into a readable name, such as "com.evvitia:id/score",
    // for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
