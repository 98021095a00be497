/*
 * Lets a user ask for a password reset by email. onCreate wires the toolbar's back navigation and
 * a text watcher that enables the reset button only while the field holds a valid address.
 * onClick, when a connection is available, sends the address through ApiClient.restorePassword.
 * While the request runs, the input layout is hidden behind a progress bar, and both outcomes
 * restore it.
 */
package com.evvitia.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.evvitia.R;
import com.evvitia.api.ApiClient;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.base.BaseAppCompatActivity;
import com.evvitia.binding_version.Utils;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    private LinearLayout inputLayout;
    private TextInputLayout emailLay;
    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);

        Toolbar toolbar = findViewById(R.id.forgot_toolbar);
        setSupportActionBar(toolbar);
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        progressBar = findViewById(R.id.progress_bar);
        inputLayout = findViewById(R.id.input_layout);

        emailLay = findViewById(R.id.email_lay);
        emailField = findViewById(R.id.email_field);
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button turns off again as soon as the text stops
                // being a valid email; the length check skips validation for an empty field.
                findViewById(R.id.reset_btn).setEnabled(
                        (s.length() > 0 && Utils.isValidEmail(s.toString())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Without a connection the request is skipped.
        if (Utils.checkInternetConnection(this)){
            String email = emailField.getText().toString();
            resetPassword(email);
        }
    }

    private void resetPassword(String email){
        inputLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.build().restorePassword(email, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                inputLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // A successful HTTP response can still carry a failure flag in its body: success
                // shows getMessage, a flagged failure shows getErrorMessage, and a non-2xx
                // response shows the HTTP status message as a short toast.
                if (response.isSuccessful() && response.body().isSuccess()){
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else if (response.isSuccessful()){
                    Toast.makeText(getApplicationContext(), response.body().getErrorMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network failure only the form is restored; no message is shown here.
                inputLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
