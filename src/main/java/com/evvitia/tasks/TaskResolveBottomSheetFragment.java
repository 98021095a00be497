/*
 * Shows a bottom sheet that marks one task resolved: arguments supply the task id and name, the
 * user may add a note and pick one PDF or image, and the resolve button sends them through
 * ApiClient. The picker launcher is registered in onAttach, and the picked Uri is held in attach
 * until resolveTask reads it or the attach button clears it. Every dismissal is forwarded to the
 * host's listener.
 */
package com.evvitia.tasks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.os.Bundle;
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

import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.ServerDateFormat;
import com.evvitia.binding_version.Utils;
import com.evvitia.databinding.FragmentTaskResolveBottomSheetBinding;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import retrofit2.Call;
import retrofit2.Response;

public class TaskResolveBottomSheetFragment extends BottomSheetDialogFragment implements ActivityResultCallback<Uri> {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String TASK_ID = "task_id";
    public static final String TASK_NAME = "task_name";

    private long taskId;
    private String taskName;
    private ActivityResultLauncher<String[]> getAttachLauncher;
    /**
     * Set in onCreateView and cleared in onDestroy; request callbacks that arrive late check it
     * for null.
     */
    private FragmentTaskResolveBottomSheetBinding binding;
    /**
     * Picked document or null; whether it is null decides what the attach button does.
     */
    private Uri attach;
    /**
     * Held only in a field, so a recreated sheet has no listener until the host sets one again.
     */
    private DialogInterface.OnDismissListener listener;


    /**
     * Arguments live in a Bundle so they survive when the framework recreates the fragment through
     * the empty constructor.
     */
    public static TaskResolveBottomSheetFragment newInstance(String name, long taskId) {
        TaskResolveBottomSheetFragment fragment = new TaskResolveBottomSheetFragment();
        Bundle args = new Bundle();
        args.putLong(TASK_ID, taskId);
        args.putString(TASK_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    public TaskResolveBottomSheetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getLong(TASK_ID);
            taskName = getArguments().getString(TASK_NAME);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration must happen before the fragment is started, so it is done here and not when
        // the picker is launched.
        getAttachLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout frameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
            // Skipping the collapsed state makes a downward drag hide the sheet instead of
            // stopping at peek height.
            BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
            BottomSheetBehavior.from(frameLayout).setHideable(true);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTaskResolveBottomSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.taskNameTextView.setText(taskName);
        ServerDateFormat serverFormat = Utils.getServerDateFormat(requireContext());
        // This field is for display only: resolveTask never reads it and computes its own
        // timestamp at submit time, in the zone from Utils.getTimezone rather than the device
        // default used here.
        binding.dateEditText.setText(DateTimeFormaterKt.getCurrentDateTimeString(TimeZone.getDefault().getID(), serverFormat.getDate()));
        binding.resolveTaskButton.setOnClickListener(v -> resolveTask());
        binding.attachButton.setOnClickListener(v -> {
            if (attach != null) {
                removeAttach();
            } else {
                attachInvoice();
            }
        });
    }

    @Override
    public void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal, resolved or cancelled, tells the host so it can reload.
        if (listener != null)
            listener.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    private void resolveTask() {
        // Stays disabled until a reply or failure arrives, so repeated taps cannot send the
        // request twice.
        binding.resolveTaskButton.setEnabled(false);

        final String note = binding.notesEditText.getText() != null ? binding.notesEditText.getText().toString() : null;
        // The picked Uri is copied by Utils.copyExternalFile and the copy's absolute path is sent;
        // with no attachment the path is null.
        final String filePath = attach != null ? Utils.copyExternalFile(getContext(), attach).getAbsolutePath() : null;
        final String timezone = Utils.getTimezone(requireContext());
        ApiClient.build().resolveTask(taskId, DateTimeFormaterKt.getCurrentServerDateTimeString(timezone), note, filePath, new BaseCallback<BaseResponse>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                // Re-enabled only while the view still exists, since the reply can arrive after
                // onDestroy.
                if (binding != null)
                    binding.resolveTaskButton.setEnabled(true);
                // Only a success flag in the body closes the sheet; the listener is told on
                // dismiss. A successful HTTP reply without the flag shows the server's message.
                if (response.isSuccessful() && response.body().isSuccess()){
                    dismiss();
                } else if (response.isSuccessful()) {
                    Utils.showErrorDialog(getContext(), response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (binding != null)
                    binding.resolveTaskButton.setEnabled(true);

            }
        });
    }

    private void attachInvoice() {
        getAttachLauncher.launch(new String[]{"application/pdf", "image/*"});
    }

    private void removeAttach() {
        attach = null;
        binding.attachButton.setText(null);
        binding.attachButton.setIcon(ResourcesCompat.getDrawable(getResources(), com.evvitia.R.drawable.ic_attach_invoice, null));
        binding.attachButton.setIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
    }

    @Override
    public void onActivityResult(Uri result) {
        // A null Uri means the picker was closed without a choice, so any earlier attachment
        // stays.
        if (result != null) {
            binding.attachButton.setText(com.evvitia.R.string.uploaded_file_label);
            binding.attachButton.setIcon(ResourcesCompat.getDrawable(getResources(), com.evvitia.R.drawable.ic_cancel, null));
            // applyDimension converts dp to pixels: at density 2.0 this 8dp cancel icon is 16
            // pixels, against 48 for the 24dp attach icon.
            binding.attachButton.setIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
            attach = result;
        }
    }
}
