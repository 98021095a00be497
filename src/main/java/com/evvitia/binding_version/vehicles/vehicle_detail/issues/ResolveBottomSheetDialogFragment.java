/*
 * Collects the details for closing out one vehicle issue and sends them as either a fix call or a
 * resolve call. The details are odometer, cost, vendor info, notes, an optional invoice file and
 * who did the work. newInstance packs the arguments, onCreate unpacks them, and onAttach registers
 * the document picker, builds the shared submit callback and reads the relational-resolve and
 * forced-scanner settings. With relational resolve on, the resolved-by field is filled from a
 * scanned code looked up on the server, and that code is kept in resolverCode for the submit. A
 * submit hides the form behind a loading view until the shared callback restores it, and a
 * successful reply dismisses the sheet, which notifies the host's listener.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.ralsatra.vinscanner.screen.RalsatraScanner;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.ServerDateFormat;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.odometer_view.DecimalDigitsInputFilter;
import com.evvitia.databinding.FragmentResolveBottomSheetDialogBinding;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.evvitia.helper.SharedHelper;
import com.evvitia.models.Profile;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.net.HttpURLConnection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResolveBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements ActivityResultCallback<Uri> {
  /**
   * Bundle keys for the issue id and label; the other four arguments use literal keys, which must
   * match between newInstance and onCreate.
   */
  public static final String ISSUE_ID = "issue_id";
  public static final String ISSUE_LABEL = "issue_label";
  private FragmentResolveBottomSheetDialogBinding binding;
  /**
   * Set by the host through setOnDismissListener and called from onDismiss.
   */
  private DialogInterface.OnDismissListener listener;
  /**
   * Built once in onAttach and used by both fixIssue and resolveIssue.
   */
  private BaseCallback<BaseResponse> callback;
  private ActivityResultLauncher<String[]> getAttachLauncher;
  /**
   * Picked invoice document; null means no invoice, and the attach button picks or clears
   * depending on whether this is null.
   */
  private Uri attach;
  private int issueId;
  private String issueLabel, odometer, assetType;
  private boolean isMillionPlusOdo, isFix;
  private boolean isRelationalResolveEnabled = false;
  /**
   * Code from the last scan that returned one; sent with the submit as is, and null blocks the
   * submit when relational resolve and forced scanning are both on.
   */
  private String resolverCode;
  private RalsatraScanner scanner;
  private boolean forceScanner = false;

  public ResolveBottomSheetDialogFragment() {
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment ResolveBottomSheetDialogFragment.
   */
  public static ResolveBottomSheetDialogFragment newInstance(int issueId,
                                                             String issueLabel,
                                                             String odometer,
                                                             String assetType,
                                                             boolean isMillionPlusOdo,
                                                             boolean isFix) {
    ResolveBottomSheetDialogFragment fragment = new ResolveBottomSheetDialogFragment();
    Bundle args = new Bundle();
    args.putInt(ISSUE_ID, issueId);
    args.putString(ISSUE_LABEL, issueLabel);
    args.putString("odometer", odometer);
    args.putString("asset_type", assetType);
    args.putBoolean("is_million_plus", isMillionPlusOdo);
    args.putBoolean("is_fix", isFix);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Registered in onAttach because registerForActivityResult must be called before the fragment
    // is created; OpenDocument takes an array of MIME types, and its result arrives in
    // onActivityResult(Uri).
    getAttachLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this);
    callback = createApiCallback(context);
    isRelationalResolveEnabled = Utils.isRelationalResolveEnabled(context);
    // Both settings are read on each attach and used by the scanner close callback, onViewCreated
    // and fixOrResolve.
    forceScanner = Utils.getUserSettings(context).getForceScannerForRelatedId();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the fields keep their defaults, but onViewCreated and fixOrResolve call
    // assetType.equals, so the asset_type argument is expected to be present.
    if (getArguments() != null) {
      issueId = getArguments().getInt(ISSUE_ID);
      issueLabel = getArguments().getString(ISSUE_LABEL);
      odometer = getArguments().getString("odometer");
      assetType = getArguments().getString("asset_type");
      isMillionPlusOdo = getArguments().getBoolean("is_million_plus");
      isFix = getArguments().getBoolean("is_fix");
    }

    //get resolver id section
    // - initialize the scanner
    // - set up the result listener
    // - set up the on close callback
    scanner = new RalsatraScanner(this, "all_barcodes");
    // Only a non-null code is kept; it is stored before the lookup so a later submit sends the
    // same code the server checked.
    scanner.setResultListener((code, value, format) -> {
      if (code != null) {
        resolverCode = code;
        getResolver(code);
      }
    });
    // With forced scanning, closing the scanner clears the name, shows the error and disables the
    // button until getResolver succeeds for a new code.
    scanner.setOnCloseCallback(() -> {
      if (isRelationalResolveEnabled && forceScanner) {
        binding.resolvedByEditText.setText(null);
        binding.resolvedByInputLayout.setError("Please fill in all fields");
        binding.resolveIssueButton.setEnabled(false);
      }
    });
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // On show, the sheet opens fully expanded, and skipCollapsed with hideable makes a drag down
    // dismiss it instead of stopping at the peek height. R here is the material library's R, so
    // app resources are written as com.evvitia.R.
    dialog.setOnShowListener(dialogInterface -> {
      BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
      FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
      BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
      BottomSheetBehavior.from(bottomSheet).setHideable(true);
    });
    return dialog;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = FragmentResolveBottomSheetDialogBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    binding.issueLabelTextView.setText(issueLabel);
    // isFix only changes the hint and button text here; fixOrResolve uses it to pick the endpoint.
    if (isFix) {
      binding.resolvedByInputLayout.setHint(com.evvitia.R.string.fixed_by_label);
      binding.resolveIssueButton.setText(com.evvitia.R.string.fix_menu_item);
    } else {
      binding.resolvedByInputLayout.setHint(com.evvitia.R.string.resolved_by_label_without_colon);
      binding.resolveIssueButton.setText(com.evvitia.R.string.resolve_issue_btn);
    }

    // The "roo" asset type hides the odometer, and fixOrResolve skips the odometer check for the
    // same type.
    if (assetType.equals("roo"))
      binding.odometerEditText.setVisibility(View.GONE);
    else {
      // The filter gets 7 when isMillionPlusOdo is set and 6 otherwise, then the passed-in
      // odometer is shown as the starting value.
      binding.odometerEditText.setFilters(new InputFilter[]{
              new DecimalDigitsInputFilter(isMillionPlusOdo ? 7 : 6)
      });
      binding.odometerEditText.setText(odometer);
    }
    // With relational resolve the end icon opens the scanner and clears any earlier error;
    // otherwise the icon is hidden and the field is prefilled with the stored user_name.
    if (isRelationalResolveEnabled) {
      binding.resolvedByInputLayout.setEndIconActivated(true);
      binding.resolvedByInputLayout.setEndIconVisible(true);
      binding.resolvedByInputLayout.setEndIconOnClickListener(v -> {
        binding.resolvedByInputLayout.setError(null);
        scanner.open();
      });
    } else {
      binding.resolvedByInputLayout.setEndIconVisible(false);
      binding.resolvedByEditText.setText(SharedHelper.getKey(getContext(), "user_name"));
    }
    binding.costInputLayout.setPrefixText(Utils.getCurrencySymbol(getContext()));
    // Shows the current time in the device time zone using the server's date pattern; the submit
    // builds its own timestamp and does not read this field.
    binding.dateEditText.setText(getFormattedDate());
    binding.resolveIssueButton.setOnClickListener(v -> fixOrResolve());
    binding.attachInvoiceButton.setOnClickListener(v -> {
      if (attach != null)
        removeAttach();
      else
        attachInvoice();
    });
  }

  private String getFormattedDate() {
    ServerDateFormat serverDateFormat = Utils.getServerDateFormat(requireContext());
    return DateTimeFormaterKt.getCurrentDateTimeString(
            TimeZone.getDefault().getID(), serverDateFormat.getDate());
  }

  /**
   * The scanner receives activity and permission results through this fragment, so both are
   * forwarded; the null check covers calls made before onCreate has built it.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (scanner != null)
      scanner.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (scanner != null)
      scanner.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onDestroy() {
    // Async callbacks check binding for null before touching views, since a reply can arrive after
    // this point.
    binding = null;
    super.onDestroy();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Any dismissal, resolved or cancelled, tells the host so it can reload the list.
    if (listener != null)
      listener.onDismiss(dialog);
  }

  /**
   * Call before the sheet is dismissed; with no listener set, onDismiss only runs the base
   * behaviour.
   */
  public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
    this.listener = listener;
  }

  /**
   * The button is disabled first so a second tap cannot send a duplicate request. A missing
   * odometer re-enables it, but the forced-scanner check leaves it disabled until a scan resolves.
   */
  private void fixOrResolve() {
    binding.resolveIssueButton.setEnabled(false);
    // An empty field gives "" rather than null, so the odometer check below tests for both.
    String odo = binding.odometerEditText.getText() != null ?
            binding.odometerEditText.getText().toString() :
            null;
    String cost = binding.costEditText.getText() != null ?
            binding.costEditText.getText().toString() :
            null;
    String notes = binding.notesEditText.getText() != null ?
            binding.notesEditText.getText().toString() :
            null;
    String vendor = binding.costInfoEditText.getText() != null ?
            binding.costInfoEditText.getText().toString() :
            null;

    // Example: assetType "truck" with an empty odometer shows the required-field error and stops;
    // with "roo" the empty value is sent.
    if (!assetType.equals("roo") && (odo == null || odo.isEmpty())) {
      binding.odometerInputLayout.setError(getResources().getString(com.evvitia.R.string.required_field_txt));
      binding.resolveIssueButton.setEnabled(true);
      return;
    }
    // The picked document is copied through Utils.copyExternalFile, and the copy's absolute path
    // is what the API call receives.
    String invoicePath = attach != null ? Utils.copyExternalFile(getContext(), attach).getAbsolutePath() : null;

    if (isRelationalResolveEnabled && forceScanner && resolverCode == null) {
      binding.resolvedByEditText.setText(null);
      binding.resolvedByInputLayout.setError("Please fill in all fields");
      binding.resolveIssueButton.setEnabled(false);
      return;
    }

    // The timestamp comes from the configured timezone in Utils, not from the date field's text.
    String issueResolutionDate = DateTimeFormaterKt
            .getCurrentServerDateTimeString(Utils.getTimezone(requireContext()));
    // The shared callback makes the form visible again on both response and failure.
    binding.contentGroup.setVisibility(View.INVISIBLE);
    binding.loading.setVisibility(View.VISIBLE);
    if (isFix)
      fixIssue(odo, cost, notes, vendor, invoicePath, issueResolutionDate, resolverCode);
    else
      resolveIssue(odo, cost, notes, vendor, invoicePath, issueResolutionDate, resolverCode);
  }

  /**
   * Takes the same arguments in the same order as fixIssue; only the ApiClient method differs.
   */
  private void resolveIssue(String odo, String cost, String notes,
                            String vendor, String attach, String date, String resolverCode) {
    ApiClient
            .build()
            .resolveIssue(
                    issueId,
                    date,
                    odo,
                    cost,
                    notes,
                    vendor,
                    resolverCode,
                    attach,
                    this.callback
            );
  }

  private void fixIssue(String odo, String cost, String notes,
                        String vendor, String attach, String date, String resolverCode) {
    ApiClient
            .build()
            .fixIssue(
                    issueId,
                    date,
                    odo,
                    cost,
                    notes,
                    vendor,
                    resolverCode,
                    attach,
                    this.callback
            );
  }

  /**
   * Accepts PDFs and any image type.
   */
  private void attachInvoice() {
    getAttachLauncher.launch(new String[]{"application/pdf", "image/*"});
  }

  /**
   * Hides the form while the code is looked up; every callback path below shows it again if the
   * view still exists.
   */
  private void getResolver(String resolverCode) {
    binding.contentGroup.setVisibility(View.INVISIBLE);
    binding.loading.setVisibility(View.VISIBLE);
    ApiClient.build().getResolver(issueId, resolverCode, new Callback<BaseResponse<Profile>>() {
      @Override
      public void onResponse(Call<BaseResponse<Profile>> call, @NonNull Response<BaseResponse<Profile>> response) {
        if (binding != null) {
          binding.contentGroup.setVisibility(View.VISIBLE);
          binding.loading.setVisibility(View.INVISIBLE);
        }
        // The view resets above run first; this return only skips the dialogs, which need a
        // context.
        if (getContext() == null) return;
        // An OK reply with isSuccess fills the name and enables submit. An OK reply without it
        // clears the field and shows getError when that is non-empty, else getErrorMessage.
        if (response.isSuccessful() && response.body().isSuccess()) {
          if (binding != null) {
            binding.resolvedByEditText.setText(response.body().getData().getName());
            binding.resolveIssueButton.setEnabled(true);
          }
        } else if (response.isSuccessful()) {
          if (binding != null) {
            binding.resolvedByEditText.setText(null);
            binding.resolveIssueButton.setEnabled(false);
          }
          Utils.showTitleDialog(requireContext(), "Error", response.body().getError() != null && !response.body().getError().isEmpty() ? response.body().getError() : response.body().getErrorMessage());
        } else {
          if (binding != null) {
            binding.resolveIssueButton.setEnabled(false);
            binding.resolvedByEditText.setText(null);
          }
          // 404 and 403 get their own dialogs; other HTTP codes only clear the field and disable
          // submit, with no dialog.
          switch (response.code()) {
            case HttpURLConnection.HTTP_NOT_FOUND -> {
              Utils.showTitleDialog(requireContext(), "Error", "Oops - we could not locate your code in our system. Please contact your administrator.");
            }
            case HttpURLConnection.HTTP_FORBIDDEN -> {
              Utils.showTitleDialog(requireContext(), "Error", "Oops. It seems that you do not have access to resolve this issue. Please select another issue or talk to your supervisor");
            }
          }
        }
      }

      // A network failure clears the name and disables submit without any dialog, so the user must
      // scan again.
      @Override
      public void onFailure(Call<BaseResponse<Profile>> call, Throwable t) {
        if (binding != null) {
          binding.contentGroup.setVisibility(View.VISIBLE);
          binding.loading.setVisibility(View.INVISIBLE);
          binding.resolveIssueButton.setEnabled(false);
          binding.resolvedByEditText.setText(null);
        }
      }
    });
  }

  /**
   * Puts back the attach icon at 24dp with no text; at density 2.0, applyDimension gives 48
   * pixels.
   */
  private void removeAttach() {
    this.attach = null;
    binding.attachInvoiceButton.setText(null);
    binding.attachInvoiceButton.setIcon(ResourcesCompat
            .getDrawable(getResources(), com.evvitia.R.drawable.ic_attach_invoice, null));
    binding.attachInvoiceButton.setIconSize(
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f,
                    getResources().getDisplayMetrics())
    );
  }

  /**
   * A null Uri means the picker was cancelled, and any earlier attachment stays.
   */
  @Override
  public void onActivityResult(Uri attach) {
    if (attach == null) return;
    // Label plus an 8dp cancel icon (16 pixels at density 2.0) shows that an invoice is attached,
    // and the next tap removes it.
    binding.attachInvoiceButton.setText(com.evvitia.R.string.invoice_label);
    binding.attachInvoiceButton.setIcon(ResourcesCompat
            .getDrawable(getResources(), com.evvitia.R.drawable.ic_cancel, null));
    binding.attachInvoiceButton.setIconSize(
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                    getResources().getDisplayMetrics())
    );
    this.attach = attach;
  }

  /**
   * The base class's onResponse and onFailure run first, then the form is shown and the button
   * re-enabled so the user can retry.
   */
  private BaseCallback createApiCallback(Context context) {
    return new BaseCallback<BaseResponse>(context) {
      @Override
      public void onResponse(Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
        super.onResponse(call, response);
        if (binding != null) {
          binding.contentGroup.setVisibility(View.VISIBLE);
          binding.loading.setVisibility(View.INVISIBLE);
          binding.resolveIssueButton.setEnabled(true);
        }
        // A successful submission closes the sheet; onDismiss then notifies the listener.
        if (response.isSuccessful() && response.body().isSuccess()) {
          dismiss();
        } else if (response.isSuccessful()) {
          Utils.showErrorDialog(getContext(), response.body().getErrorMessage());
        }
      }

      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        // On failure the sheet stays open with the entered values, so a retry resends them.
        super.onFailure(call, t);
        if (binding != null) {
          binding.contentGroup.setVisibility(View.VISIBLE);
          binding.loading.setVisibility(View.INVISIBLE);
          binding.resolveIssueButton.setEnabled(true);
        }
      }
    };
  }
}
