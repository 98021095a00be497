/*
 * Gives typed, non-null references to the ConstraintLayout root of the fragment_scanner layout and
 * to five of its children: two ImageViews, a CameraX PreviewView, a ScanContourView and a plain
 * View. inflate builds the tree and passes its root to bind, which looks up each id in turn and
 * throws on the first one that is absent. The fields are set once and never change.
 */
package com.ralsatra.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision.ScanContourView;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCross;

  @NonNull
  public final ImageView imageViewFlash;

  @NonNull
  public final PreviewView previewViewCamera;

  @NonNull
  public final ScanContourView scanContour;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewFocusVinDetected;

  /**
   * Private, so an instance is only built by bind after all five lookups have succeeded.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCross, @NonNull ImageView imageViewFlash,
      @NonNull PreviewView previewViewCamera, @NonNull ScanContourView scanContour,
      @NonNull View viewFocusVinDetected) {
    this.rootView = rootView;
    this.imageViewCross = imageViewCross;
    this.imageViewFlash = imageViewFlash;
    this.previewViewCamera = previewViewCamera;
    this.scanContour = scanContour;
    this.viewFocusVinDetected = viewFocusVinDetected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller must place the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that it names the missing view when the block is left early.
    int id;
    // A break jumps past the return to the error path; only the first absent id in this order is
    // reported.
    missingId: {
      id = R.id.image_view_cross;
      ImageView imageViewCross = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCross == null) {
        break missingId;
      }

      id = R.id.image_view_flash;
      ImageView imageViewFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlash == null) {
        break missingId;
      }

      id = R.id.preview_view_camera;
      PreviewView previewViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewViewCamera == null) {
        break missingId;
      }

      id = R.id.scanContour;
      // The generic result is cast to ScanContourView at this assignment, so a view of another
      // class under this id throws ClassCastException here rather than returning null.
      ScanContourView scanContour = ViewBindings.findChildViewById(rootView, id);
      if (scanContour == null) {
        break missingId;
      }

      id = R.id.view_focus_vin_detected;
      View viewFocusVinDetected = ViewBindings.findChildViewById(rootView, id);
      if (viewFocusVinDetected == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new FragmentScannerBinding((ConstraintLayout) rootView, imageViewCross, imageViewFlash,
          previewViewCamera, scanContour, viewFocusVinDetected);
    }
    // For example, a missing preview_view_camera produces "Missing required view with ID:
    // com.ralsatra.inspection:id/preview_view_camera".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
