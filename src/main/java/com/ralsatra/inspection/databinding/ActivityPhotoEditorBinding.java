/*
 * Gives typed access to the views of the activity_photo_editor layout, whose root is a
 * RelativeLayout. inflate creates the layout and calls bind, which looks up eleven children in a
 * fixed order and uses the root itself as editorContainer. It builds the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.google.android.flexbox.FlexboxLayout;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** The class containing the bindings to the layout **/
public final class ActivityPhotoEditorBinding implements ViewBinding {
  /**
   * The inflated RelativeLayout; editorContainer holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout actionsButtonsContainer;

  @NonNull
  public final ImageButton brushBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final FlexboxLayout editorButtonsContainer;

  /**
   * The root, not a child: bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout editorContainer;

  @NonNull
  public final ImageButton eraserBtn;

  @NonNull
  public final ImageButton paletteBtn;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageButton textBtn;

  @NonNull
  public final ImageButton undoBtn;

  /**
   * Reached only from bind after all lookups succeed, so no argument is null.
   */
  private ActivityPhotoEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout actionsButtonsContainer, @NonNull ImageButton brushBtn,
      @NonNull Button cancelBtn, @NonNull Button editBtn,
      @NonNull FlexboxLayout editorButtonsContainer, @NonNull RelativeLayout editorContainer,
      @NonNull ImageButton eraserBtn, @NonNull ImageButton paletteBtn,
      @NonNull PhotoEditorView photoEditorView, @NonNull Button saveBtn,
      @NonNull ImageButton textBtn, @NonNull ImageButton undoBtn) {
    this.rootView = rootView;
    this.actionsButtonsContainer = actionsButtonsContainer;
    this.brushBtn = brushBtn;
    this.cancelBtn = cancelBtn;
    this.editBtn = editBtn;
    this.editorButtonsContainer = editorButtonsContainer;
    this.editorContainer = editorContainer;
    this.eraserBtn = eraserBtn;
    this.paletteBtn = paletteBtn;
    this.photoEditorView = photoEditorView;
    this.saveBtn = saveBtn;
    this.textBtn = textBtn;
    this.undoBtn = undoBtn;
  }

  /**
   * Returns the root typed as RelativeLayout instead of plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself is returned; a given parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_photo_editor, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static ActivityPhotoEditorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order and the first missing one decides which id is reported.
    missingId: {
      id = R.id.actions_buttons_container;
      FlexboxLayout actionsButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsButtonsContainer == null) {
        break missingId;
      }

      id = R.id.brush_btn;
      ImageButton brushBtn = ViewBindings.findChildViewById(rootView, id);
      if (brushBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      Button editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.editor_buttons_container;
      FlexboxLayout editorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorButtonsContainer == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a missing view earlier in the order is reported
      // before a wrong root type.
      RelativeLayout editorContainer = (RelativeLayout) rootView;

      id = R.id.eraser_btn;
      ImageButton eraserBtn = ViewBindings.findChildViewById(rootView, id);
      if (eraserBtn == null) {
        break missingId;
      }

      id = R.id.palette_btn;
      ImageButton paletteBtn = ViewBindings.findChildViewById(rootView, id);
      if (paletteBtn == null) {
        break missingId;
      }

      id = R.id.photo_editor_view;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.text_btn;
      ImageButton textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.undo_btn;
      ImageButton undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the same instance as
      // editorContainer.
      return new ActivityPhotoEditorBinding((RelativeLayout) rootView, actionsButtonsContainer,
          brushBtn, cancelBtn, editBtn, editorButtonsContainer, editorContainer, eraserBtn,
          paletteBtn, photoEditorView, saveBtn, textBtn, undoBtn);
    }
    // Example: if undo_btn is absent, id still holds R.id.undo_btn and the message ends with
    // "id/undo_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
