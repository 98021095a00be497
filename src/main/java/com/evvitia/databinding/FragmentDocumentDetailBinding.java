/*
 * Holds typed references to the views of the fragment_document_detail layout. inflate creates the
 * layout and hands the root to bind, which looks up each required child by id and builds the
 * instance only if all seven are found. A missing view ends bind with a NullPointerException
 * naming that view's resource, so a binding instance always holds non-null views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.evvitia.R;
import com.evvitia.documents.pdfViewer.PdfViewer;

/**
 * Typed references to the views of fragment_document_detail.
 */
public final class FragmentDocumentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final GestureImageView imageViewFullPhoto;

  @NonNull
  public final ImageView imageViewOpenInfo;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final PdfViewer pdfViewer;

  @NonNull
  public final TextView textViewName;

  private FragmentDocumentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineTop,
      @NonNull ImageView imageViewClose,
      @NonNull GestureImageView imageViewFullPhoto,
      @NonNull ImageView imageViewOpenInfo,
      @NonNull ImageView imageViewShare,
      @NonNull PdfViewer pdfViewer,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.guidelineTop = guidelineTop;
    this.imageViewClose = imageViewClose;
    this.imageViewFullPhoto = imageViewFullPhoto;
    this.imageViewOpenInfo = imageViewOpenInfo;
    this.imageViewShare = imageViewShare;
    this.pdfViewer = pdfViewer;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so bind always receives the
    // layout's own root rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_document_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the id that was
    // being searched.
    missingId: {
      id = R.id.guidelineTop;
      // Searches the whole view tree below rootView, not only its direct children.
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewFullPhoto;
      GestureImageView imageViewFullPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFullPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewOpenInfo;
      ImageView imageViewOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpenInfo == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.pdfViewer;
      PdfViewer pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout variant with another root type fails
      // here with a ClassCastException.
      return new FragmentDocumentDetailBinding((ConstraintLayout) rootView, guidelineTop, imageViewClose, imageViewFullPhoto, imageViewOpenInfo, imageViewShare, pdfViewer, textViewName);
    }
    // Only the first missing view in lookup order is reported. If both imageViewShare and
    // textViewName were absent, the message names imageViewShare's resource, in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
