/*
 * Holds typed references to the views of the documents screen layout and builds them from an
 * inflated view tree. Both inflate overloads inflate without attaching, add the root to the parent
 * only on request, and then hand the root to bind. bind looks up each required child by id in a
 * fixed order and turns the two included blocks into nested ItemBlockDocumentsBinding objects. It
 * throws on the first id it cannot find, so a binding exists only when every view was found.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvitia.R;

/**
 * Typed references to the views of fragment_documents.
 */
public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the child view with id driverDocuments, so its own views are reached
   * through this field rather than through the root.
   */
  @NonNull
  public final ItemBlockDocumentsBinding driverDocuments;

  @NonNull
  public final Group groupDocumentInfo;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollViewDocuments;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding made from the child view with id vehicleDocuments, built the same way as
   * driverDocuments.
   */
  @NonNull
  public final ItemBlockDocumentsBinding vehicleDocuments;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemBlockDocumentsBinding driverDocuments,
      @NonNull Group groupDocumentInfo,
      @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewInfo,
      @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollViewDocuments,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textViewInfo,
      @NonNull TextView textViewRefresh,
      @NonNull Toolbar toolbar,
      @NonNull ItemBlockDocumentsBinding vehicleDocuments) {
    this.rootView = rootView;
    this.driverDocuments = driverDocuments;
    this.groupDocumentInfo = groupDocumentInfo;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewInfo = imageViewInfo;
    this.progressBar = progressBar;
    this.scrollViewDocuments = scrollViewDocuments;
    this.swipeRefresh = swipeRefresh;
    this.textViewInfo = textViewInfo;
    this.textViewRefresh = textViewRefresh;
    this.toolbar = toolbar;
    this.vehicleDocuments = vehicleDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not added
   * anywhere.
   */
  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent is still
    // passed so the root's layout params are created for that container, and the view is added by
    // hand below. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block; only a run where every lookup succeeds
    // reaches the return inside it.
    missingId: {
      id = R.id.driverDocuments;
      View driverDocuments_ = ViewBindings.findChildViewById(rootView, id);
      if (driverDocuments_ == null) {
        break missingId;
      }
      // The included block's root view is wrapped in its own binding before the next lookup runs;
      // vehicleDocuments is handled the same way below.
      ItemBlockDocumentsBinding driverDocuments = ItemBlockDocumentsBinding.bind(driverDocuments_);

      id = R.id.groupDocumentInfo;
      Group groupDocumentInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupDocumentInfo == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollViewDocuments;
      NestedScrollView scrollViewDocuments = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDocuments == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewRefresh;
      TextView textViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicleDocuments;
      View vehicleDocuments_ = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDocuments_ == null) {
        break missingId;
      }
      ItemBlockDocumentsBinding vehicleDocuments = ItemBlockDocumentsBinding.bind(vehicleDocuments_);

      // The root is cast to ConstraintLayout, so passing a tree whose root is another view type
      // throws ClassCastException.
      return new FragmentDocumentsBinding((ConstraintLayout) rootView, driverDocuments, groupDocumentInfo, guidelineEnd, guidelineStart, imageViewInfo, progressBar, scrollViewDocuments, swipeRefresh, textViewInfo, textViewRefresh, toolbar, vehicleDocuments);
    }
    // Reached only through a break. If guidelineStart is absent, the lookups from driverDocuments
    // through guidelineEnd succeed, id is left at R.id.guidelineStart, and getResourceName puts
    // that resource's full name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
