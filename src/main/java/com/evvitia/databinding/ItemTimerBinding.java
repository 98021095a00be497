/*
 * Holds typed references to the views of the item_timer layout: the timer card and text, start and
 * stop buttons, start and end time labels, a manual-hours text, labor and resolved-by names, a
 * divider and four ConstraintLayout Groups. inflate builds the layout and hands it to bind, which
 * looks up all seventeen children by id and returns a binding only when every one is found. A
 * Group sets the visibility of the views it references together, so callers can toggle whole
 * sections through these fields.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTimerText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView endAtTimer;

  @NonNull
  public final MaterialTextView endAtTitleTimer;

  /**
   * Group helpers hold no content themselves; setting their visibility affects the views they
   * reference in the layout.
   */
  @NonNull
  public final Group endTextGroup;

  @NonNull
  public final MaterialTextView hoursEnteredManually;

  @NonNull
  public final MaterialTextView laborName;

  @NonNull
  public final Group resolvedByGroup;

  @NonNull
  public final MaterialTextView resolvedByName;

  @NonNull
  public final MaterialTextView resolvedByTitle;

  @NonNull
  public final MaterialButton startTimer;

  @NonNull
  public final Group startTimerGroup;

  @NonNull
  public final MaterialTextView startedAtTimer;

  @NonNull
  public final MaterialTextView startedAtTitleTimer;

  @NonNull
  public final MaterialButton stopTimer;

  @NonNull
  public final Group timerGroup;

  @NonNull
  public final MaterialTextView timerText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ItemTimerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardTimerText,
      @NonNull View divider, @NonNull MaterialTextView endAtTimer,
      @NonNull MaterialTextView endAtTitleTimer, @NonNull Group endTextGroup,
      @NonNull MaterialTextView hoursEnteredManually, @NonNull MaterialTextView laborName,
      @NonNull Group resolvedByGroup, @NonNull MaterialTextView resolvedByName,
      @NonNull MaterialTextView resolvedByTitle, @NonNull MaterialButton startTimer,
      @NonNull Group startTimerGroup, @NonNull MaterialTextView startedAtTimer,
      @NonNull MaterialTextView startedAtTitleTimer, @NonNull MaterialButton stopTimer,
      @NonNull Group timerGroup, @NonNull MaterialTextView timerText) {
    this.rootView = rootView;
    this.cardTimerText = cardTimerText;
    this.divider = divider;
    this.endAtTimer = endAtTimer;
    this.endAtTitleTimer = endAtTitleTimer;
    this.endTextGroup = endTextGroup;
    this.hoursEnteredManually = hoursEnteredManually;
    this.laborName = laborName;
    this.resolvedByGroup = resolvedByGroup;
    this.resolvedByName = resolvedByName;
    this.resolvedByTitle = resolvedByTitle;
    this.startTimer = startTimer;
    this.startTimerGroup = startTimerGroup;
    this.startedAtTimer = startedAtTimer;
    this.startedAtTitleTimer = startedAtTitleTimer;
    this.stopTimer = stopTimer;
    this.timerGroup = timerGroup;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, the ConstraintLayout that was cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only lends layout parameters; the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up the view, so a break out of this block leaves id at the
    // first missing view. With seventeen lookups, a missing timerText is detected only after the
    // sixteen before it succeed.
    missingId: {
      id = R.id.cardTimerText;
      CardView cardTimerText = ViewBindings.findChildViewById(rootView, id);
      if (cardTimerText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View, so a view of any type with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endAtTimer;
      MaterialTextView endAtTimer = ViewBindings.findChildViewById(rootView, id);
      if (endAtTimer == null) {
        break missingId;
      }

      id = R.id.endAtTitleTimer;
      MaterialTextView endAtTitleTimer = ViewBindings.findChildViewById(rootView, id);
      if (endAtTitleTimer == null) {
        break missingId;
      }

      id = R.id.endTextGroup;
      // Found like any other child: a Group is a real view in the hierarchy, so a layout without
      // it fails here.
      Group endTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (endTextGroup == null) {
        break missingId;
      }

      id = R.id.hoursEnteredManually;
      MaterialTextView hoursEnteredManually = ViewBindings.findChildViewById(rootView, id);
      if (hoursEnteredManually == null) {
        break missingId;
      }

      id = R.id.laborName;
      MaterialTextView laborName = ViewBindings.findChildViewById(rootView, id);
      if (laborName == null) {
        break missingId;
      }

      id = R.id.resolvedByGroup;
      Group resolvedByGroup = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByGroup == null) {
        break missingId;
      }

      id = R.id.resolvedByName;
      MaterialTextView resolvedByName = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByName == null) {
        break missingId;
      }

      id = R.id.resolvedByTitle;
      MaterialTextView resolvedByTitle = ViewBindings.findChildViewById(rootView, id);
      if (resolvedByTitle == null) {
        break missingId;
      }

      id = R.id.startTimer;
      // Both timer buttons are required, and missing either one aborts the bind.
      MaterialButton startTimer = ViewBindings.findChildViewById(rootView, id);
      if (startTimer == null) {
        break missingId;
      }

      id = R.id.startTimerGroup;
      Group startTimerGroup = ViewBindings.findChildViewById(rootView, id);
      if (startTimerGroup == null) {
        break missingId;
      }

      id = R.id.startedAtTimer;
      MaterialTextView startedAtTimer = ViewBindings.findChildViewById(rootView, id);
      if (startedAtTimer == null) {
        break missingId;
      }

      id = R.id.startedAtTitleTimer;
      MaterialTextView startedAtTitleTimer = ViewBindings.findChildViewById(rootView, id);
      if (startedAtTitleTimer == null) {
        break missingId;
      }

      id = R.id.stopTimer;
      MaterialButton stopTimer = ViewBindings.findChildViewById(rootView, id);
      if (stopTimer == null) {
        break missingId;
      }

      id = R.id.timerGroup;
      Group timerGroup = ViewBindings.findChildViewById(rootView, id);
      if (timerGroup == null) {
        break missingId;
      }

      id = R.id.timerText;
      MaterialTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top-level element is one; any
      // other root type would throw ClassCastException here.
      return new ItemTimerBinding((ConstraintLayout) rootView, cardTimerText, divider, endAtTimer,
          endAtTitleTimer, endTextGroup, hoursEnteredManually, laborName, resolvedByGroup,
          resolvedByName, resolvedByTitle, startTimer, startTimerGroup, startedAtTimer,
          startedAtTitleTimer, stopTimer, timerGroup, timerText);
    }
    // Turns the failing id into its full resource name for the message; for example, a missing
    // stopTimer yields a message ending in the entry name stopTimer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a caller never receives a binding with a null view in a
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
