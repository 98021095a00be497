/*
 * Wraps the fragment_more layout so callers reach its cards, images, texts, toolbar and progress
 * indicator through typed, non-null fields. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child in a fixed order, stops at the first one missing and
 * throws with that view's resource name. Only when every lookup succeeds does bind call the
 * private constructor, so bind alone creates bindings and none holds a missing view. The root
 * ConstraintLayout also fills fragmentContainer.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvitia.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView dailyLogCard;

  @NonNull
  public final AppCompatImageView dailyLogImage;

  @NonNull
  public final MaterialTextView dailyLogText;

  @NonNull
  public final CardView documentsCard;

  @NonNull
  public final AppCompatImageView documentsImage;

  @NonNull
  public final MaterialTextView documentsText;

  @NonNull
  public final MaterialTextView emailText;

  /**
   * This is the same object as rootView, not a separate child, because bind assigns the cast root
   * to both.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final CardView helpCard;

  @NonNull
  public final AppCompatImageView helpImage;

  @NonNull
  public final MaterialTextView helpText;

  @NonNull
  public final CardView historyCard;

  @NonNull
  public final AppCompatImageView historyImage;

  @NonNull
  public final MaterialTextView historyText;

  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final CardView insightsCard;

  @NonNull
  public final AppCompatImageView insightsImage;

  @NonNull
  public final MaterialTextView insightsText;

  @NonNull
  public final CardView issueCard;

  @NonNull
  public final AppCompatImageView issueImage;

  @NonNull
  public final MaterialTextView issueText;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final AppCompatImageView navigateDocumentsImage;

  @NonNull
  public final AppCompatImageView navigateHistoryImage;

  @NonNull
  public final AppCompatImageView navigateImage;

  @NonNull
  public final AppCompatImageView navigateIssueImage;

  /**
   * These names start with navigated while the four above start with navigate. Keep each spelling
   * exactly as declared, because bind matches every field to the R.id entry of the same name.
   */
  @NonNull
  public final AppCompatImageView navigatedDailyLogImage;

  @NonNull
  public final AppCompatImageView navigatedHelpImage;

  @NonNull
  public final AppCompatImageView navigatedInsightsImage;

  @NonNull
  public final MaterialTextView phoneText;

  @NonNull
  public final CardView profileCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView userNameText;

  /**
   * The constructor is private, so only bind can create a binding. After the root, arguments
   * arrive in the alphabetical order of the fields and are stored without checks, since bind has
   * already rejected every null.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull CardView dailyLogCard,
      @NonNull AppCompatImageView dailyLogImage, @NonNull MaterialTextView dailyLogText,
      @NonNull CardView documentsCard, @NonNull AppCompatImageView documentsImage,
      @NonNull MaterialTextView documentsText, @NonNull MaterialTextView emailText,
      @NonNull ConstraintLayout fragmentContainer, @NonNull CardView helpCard,
      @NonNull AppCompatImageView helpImage, @NonNull MaterialTextView helpText,
      @NonNull CardView historyCard, @NonNull AppCompatImageView historyImage,
      @NonNull MaterialTextView historyText, @NonNull ShapeableImageView imageViewProfile,
      @NonNull CardView insightsCard, @NonNull AppCompatImageView insightsImage,
      @NonNull MaterialTextView insightsText, @NonNull CardView issueCard,
      @NonNull AppCompatImageView issueImage, @NonNull MaterialTextView issueText,
      @NonNull CircularProgressIndicator loading,
      @NonNull AppCompatImageView navigateDocumentsImage,
      @NonNull AppCompatImageView navigateHistoryImage, @NonNull AppCompatImageView navigateImage,
      @NonNull AppCompatImageView navigateIssueImage,
      @NonNull AppCompatImageView navigatedDailyLogImage,
      @NonNull AppCompatImageView navigatedHelpImage,
      @NonNull AppCompatImageView navigatedInsightsImage, @NonNull MaterialTextView phoneText,
      @NonNull CardView profileCard, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView userNameText) {
    this.rootView = rootView;
    this.dailyLogCard = dailyLogCard;
    this.dailyLogImage = dailyLogImage;
    this.dailyLogText = dailyLogText;
    this.documentsCard = documentsCard;
    this.documentsImage = documentsImage;
    this.documentsText = documentsText;
    this.emailText = emailText;
    this.fragmentContainer = fragmentContainer;
    this.helpCard = helpCard;
    this.helpImage = helpImage;
    this.helpText = helpText;
    this.historyCard = historyCard;
    this.historyImage = historyImage;
    this.historyText = historyText;
    this.imageViewProfile = imageViewProfile;
    this.insightsCard = insightsCard;
    this.insightsImage = insightsImage;
    this.insightsText = insightsText;
    this.issueCard = issueCard;
    this.issueImage = issueImage;
    this.issueText = issueText;
    this.loading = loading;
    this.navigateDocumentsImage = navigateDocumentsImage;
    this.navigateHistoryImage = navigateHistoryImage;
    this.navigateImage = navigateImage;
    this.navigateIssueImage = navigateIssueImage;
    this.navigatedDailyLogImage = navigatedDailyLogImage;
    this.navigatedHelpImage = navigatedHelpImage;
    this.navigatedInsightsImage = navigatedInsightsImage;
    this.phoneText = phoneText;
    this.profileCard = profileCard;
    this.toolbar = toolbar;
    this.userNameText = userNameText;
  }

  /**
   * Returns the view that was passed to bind, typed as ConstraintLayout, which is also the
   * fragmentContainer field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and no attachment. The layout's root therefore gets no
   * layout parameters generated from a parent container.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to derive layout parameters. Attaching is hard-coded
    // false there and is done by addView below, because an inflate that attaches would return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookups run inside a labelled block. Reaching the return builds the binding, while any
    // break leaves the block with id still naming the absent view.
    missingId: {
      // Order matters for error reporting. If both dailyLogCard and toolbar were missing, the
      // message names dailyLogCard, because the first failed lookup breaks out and later lookups
      // never run.
      id = R.id.dailyLogCard;
      // findChildViewById searches the views beneath rootView and yields null when none has this
      // id; the null test below catches that case.
      CardView dailyLogCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyLogCard == null) {
        break missingId;
      }

      id = R.id.dailyLogImage;
      AppCompatImageView dailyLogImage = ViewBindings.findChildViewById(rootView, id);
      if (dailyLogImage == null) {
        break missingId;
      }

      id = R.id.dailyLogText;
      MaterialTextView dailyLogText = ViewBindings.findChildViewById(rootView, id);
      if (dailyLogText == null) {
        break missingId;
      }

      id = R.id.documentsCard;
      CardView documentsCard = ViewBindings.findChildViewById(rootView, id);
      if (documentsCard == null) {
        break missingId;
      }

      id = R.id.documentsImage;
      AppCompatImageView documentsImage = ViewBindings.findChildViewById(rootView, id);
      if (documentsImage == null) {
        break missingId;
      }

      id = R.id.documentsText;
      MaterialTextView documentsText = ViewBindings.findChildViewById(rootView, id);
      if (documentsText == null) {
        break missingId;
      }

      id = R.id.emailText;
      MaterialTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // The root is used as fragmentContainer directly. This cast runs only after the first seven
      // lookups pass, so a missing earlier view is reported before a root of the wrong type throws
      // ClassCastException.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.helpCard;
      CardView helpCard = ViewBindings.findChildViewById(rootView, id);
      if (helpCard == null) {
        break missingId;
      }

      id = R.id.helpImage;
      AppCompatImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.helpText;
      MaterialTextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.historyCard;
      CardView historyCard = ViewBindings.findChildViewById(rootView, id);
      if (historyCard == null) {
        break missingId;
      }

      id = R.id.historyImage;
      AppCompatImageView historyImage = ViewBindings.findChildViewById(rootView, id);
      if (historyImage == null) {
        break missingId;
      }

      id = R.id.historyText;
      MaterialTextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      // The generic result is cast to the declared type at this assignment. A view with this id
      // that is not a ShapeableImageView or a subclass therefore throws ClassCastException rather
      // than breaking out.
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.insightsCard;
      CardView insightsCard = ViewBindings.findChildViewById(rootView, id);
      if (insightsCard == null) {
        break missingId;
      }

      id = R.id.insightsImage;
      AppCompatImageView insightsImage = ViewBindings.findChildViewById(rootView, id);
      if (insightsImage == null) {
        break missingId;
      }

      id = R.id.insightsText;
      MaterialTextView insightsText = ViewBindings.findChildViewById(rootView, id);
      if (insightsText == null) {
        break missingId;
      }

      id = R.id.issueCard;
      CardView issueCard = ViewBindings.findChildViewById(rootView, id);
      if (issueCard == null) {
        break missingId;
      }

      id = R.id.issueImage;
      AppCompatImageView issueImage = ViewBindings.findChildViewById(rootView, id);
      if (issueImage == null) {
        break missingId;
      }

      id = R.id.issueText;
      MaterialTextView issueText = ViewBindings.findChildViewById(rootView, id);
      if (issueText == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigateDocumentsImage;
      AppCompatImageView navigateDocumentsImage = ViewBindings.findChildViewById(rootView, id);
      if (navigateDocumentsImage == null) {
        break missingId;
      }

      id = R.id.navigateHistoryImage;
      AppCompatImageView navigateHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (navigateHistoryImage == null) {
        break missingId;
      }

      id = R.id.navigateImage;
      AppCompatImageView navigateImage = ViewBindings.findChildViewById(rootView, id);
      if (navigateImage == null) {
        break missingId;
      }

      id = R.id.navigateIssueImage;
      AppCompatImageView navigateIssueImage = ViewBindings.findChildViewById(rootView, id);
      if (navigateIssueImage == null) {
        break missingId;
      }

      id = R.id.navigatedDailyLogImage;
      AppCompatImageView navigatedDailyLogImage = ViewBindings.findChildViewById(rootView, id);
      if (navigatedDailyLogImage == null) {
        break missingId;
      }

      id = R.id.navigatedHelpImage;
      AppCompatImageView navigatedHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (navigatedHelpImage == null) {
        break missingId;
      }

      id = R.id.navigatedInsightsImage;
      AppCompatImageView navigatedInsightsImage = ViewBindings.findChildViewById(rootView, id);
      if (navigatedInsightsImage == null) {
        break missingId;
      }

      id = R.id.phoneText;
      MaterialTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.profileCard;
      CardView profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar, so the view with this id must be that class or a
      // subclass of it, such as the Material toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userNameText;
      MaterialTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // This line is reached only when all 32 lookups succeeded. The second cast of rootView
      // cannot fail here, because the same cast already passed for fragmentContainer.
      return new FragmentMoreBinding((ConstraintLayout) rootView, dailyLogCard, dailyLogImage,
          dailyLogText, documentsCard, documentsImage, documentsText, emailText, fragmentContainer,
          helpCard, helpImage, helpText, historyCard, historyImage, historyText, imageViewProfile,
          insightsCard, insightsImage, insightsText, issueCard, issueImage, issueText, loading,
          navigateDocumentsImage, navigateHistoryImage, navigateImage, navigateIssueImage,
          navigatedDailyLogImage, navigatedHelpImage, navigatedInsightsImage, phoneText, profileCard,
          toolbar, userNameText);
    }
    // id holds the last value assigned before the break, so getResourceName yields the full
    // package:type/name form. For example, if only the final lookup failed, the name is
    // com.evvitia:id/userNameText.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
