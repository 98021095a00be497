/*
 * Runs the manual sign-in screen. onCreate first opens a user guide whose done callback relaunches
 * this activity, then either forwards an already logged-in user to NavigationActivity or builds
 * the login form. The form passes the login and password to a ManualSignInManager obtained from
 * SignInManagerFactory, and the overridden onRequestSuccess and onRequestFailed react to the
 * outcome. Permission and activity results go on to the user guide and to SimpleSignInPresenter,
 * which owns the QR scanner and the in-app update. A long press on the logo opens
 * DevSettingsFragment, and closing it rebuilds ApiClient.
 */
package com.evvitia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.ralsatra.user_guide.RalsatraUserGuide;
import com.evvitia.R;
import com.evvitia.api.ApiClient;
import com.evvitia.authorization.AuthActivity;
import com.evvitia.authorization.ManualSignInManager;
import com.evvitia.authorization.SignInManagerFactory;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.navigation.NavigationActivity;
import com.evvitia.dev.DevSettingsFragment;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Set;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class SimpleSignInActivity extends AuthActivity implements View.OnClickListener, DevSettingsFragment.OnFragmentListener {

    private SignInManagerFactory signInManagerFactory;
    private ManualSignInManager manualSignInManager;

    private EditText loginField;
    private TextInputLayout loginLay;

    private EditText passwordField;
    private TextInputLayout passwordLay;

    private Button signInButton;
    private Button supportButton;

    private RalsatraUserGuide userGuide;

    private SimpleSignInPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks Google Play services to update the security provider; both failure types are only
        // logged, so sign-in continues with the existing provider.
        try {
            ProviderInstaller.installIfNeeded(getBaseContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        // Created before the branch below, so the presenter exists on both the logged-in and the
        // signed-out path.
        presenter = new SimpleSignInPresenter(this);

        userGuide = new RalsatraUserGuide(this);
        userGuide
                .addPage(R.drawable.first600, R.string.user_guide_title_first)
                .addPage(R.drawable.second600, R.string.user_guide_title_second)
                .addPage(R.drawable.third600, R.string.user_guide_title_third)
                .setDoneCallback(() -> {
                    // If this activity is already on the task stack, CLEAR_TOP closes it and
                    // everything above it, so a fresh instance starts.
                    Intent intent = new Intent(SimpleSignInActivity.this, SimpleSignInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                })
                .open();
        // A stored login skips the form; startActivity(Class, int) also finishes this activity, so
        // inflateViews and the manager fields run only for signed-out users.
        if (Utils.isLogged(this)) {
            startActivity(NavigationActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            inflateViews();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        manualSignInManager.onActivityStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager is given the current activity on each resume, and the presenter resumes the
        // in-app update flow.
        manualSignInManager.setActivity(this);
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The factory is torn down on every stop, after the manual manager has been told the
        // activity stopped.
        manualSignInManager.onActivityStopped();
        signInManagerFactory.destroy();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guide exists from onCreate onward; results are offered to it first and then to the
        // presenter, which hands them to the update helper and the scanner.
        if (userGuide!=null)
            userGuide.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestSuccess() {
        startActivity(NavigationActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public void onRequestFailed(HashMap<String, String> errors) {
        // Each entry maps a field key to its message. A null map changes nothing.
        if (errors != null) {
            Set<String> keys = errors.keySet();
            for (String key : keys){
                fillErrorInLayout(key, errors.get(key));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the sign-in, forgot-password and support buttons, all registered in
        // inflateViews; other ids are ignored.
        switch (v.getId()){
            case R.id.sign_in_btn:
                validateFields();
                break;
            case R.id.forgot_password_btn:
                UIUtil.hideKeyboard(this);
                startActivity(new Intent(SimpleSignInActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.support_btn:
                writeToSupport();
                break;
        }
    }

    /**
     * Adds the flag only when it is non-zero, so passing 0 starts the activity with default flags;
     * this screen is finished afterwards in both cases.
     */
    private void startActivity(Class<?> activityClass, int flag){
        Intent intent = new Intent(this, activityClass);
        if (flag != 0){
            intent.addFlags(flag);
        }
        startActivity(intent);
        finish();
    }

    private void inflateViews() {
        setContentView(R.layout.activity_simple_sign_in);

        ConstraintLayout mainLayout = findViewById(R.id.sample_sign_in_layout);

        // Reveals the input group with the presenter's animation 700 ms after inflation, through a
        // Handler bound to the current thread's looper.
        new Handler().postDelayed(() -> presenter.showInputLayoutAnimated(mainLayout), 700);

        signInManagerFactory = new SignInManagerFactory(this);
        // The factory is keyed by string; the "manual" entry is cast to ManualSignInManager, which
        // validateFields and the lifecycle methods use.
        manualSignInManager = (ManualSignInManager)signInManagerFactory.getSignInManager("manual");

        ImageView logoImage = findViewById(R.id.image_view_logo);
        // A long press on the logo lays DevSettingsFragment over the whole content view;
        // onFragmentCloseCalled removes it again.
        logoImage.setOnLongClickListener(v -> {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, DevSettingsFragment.newInstance())
                    .commit();
            return true;
        });

        loginField = findViewById(R.id.login_field);
        loginLay = findViewById(R.id.login_lay);

        passwordField = findViewById(R.id.password_field);
        passwordLay = findViewById(R.id.password_lay);

        signInButton = findViewById(R.id.sign_in_btn);
        supportButton  = findViewById(R.id.support_btn);

        TextView forgotPasswordButton = findViewById(R.id.forgot_password_btn);
        findViewById(R.id.image_scan_qr_code).setOnClickListener(v -> {
            // A scanned QR code fills the login field, and mode and dataUri are ignored. Setting
            // the text also fires the login watcher below.
            presenter.openQrCodeScanner(((code, mode, dataUri) -> {
                loginField.setText(code);
            }));
        });

        forgotPasswordButton.setOnClickListener(this);

        signInButton.setOnClickListener(this);
        supportButton.setOnClickListener(this);

        loginField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any server or validation error on the field is cleared as soon as the user edits
                // it.
                if (loginLay.getError() != null) {
                    loginLay.setError(null);
                }

                // Enables sign-in only when the login has at least 4 characters and the password
                // is non-empty; the password watcher applies the same rule, so the button state
                // matches whichever field changes. Example: login "abcd" with password "x" enables
                // it, but "abc" does not.
                if (s.length() > 3 && passwordField.getText().length() > 0){
                    signInButton.setEnabled(true);
                } else {
                    signInButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (passwordLay.getError() != null) {
                    passwordLay.setError(null);
                }

                if (s.length() > 0 && loginField.getText().length() > 3){
                    signInButton.setEnabled(true);
                } else {
                    signInButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((TextView)findViewById(R.id.terms_of_use_btn)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showInputLayoutAnimated(ConstraintLayout mainLayout) {
        ConstraintSet mainConstraintSet = new ConstraintSet();
        mainConstraintSet.clone(mainLayout);
        mainConstraintSet.setVisibility(R.id.input_group, View.VISIBLE);
        AutoTransition transition = new AutoTransition();
        transition.setDuration(500);
        TransitionManager.beginDelayedTransition(mainLayout, transition);
        mainConstraintSet.applyTo(mainLayout);
    }

    /**
     * Matches the button rule for the login but is stricter for the password: a password of 1 to 5
     * characters enables the button yet is rejected here with too_short_pass_txt. The login is
     * stored on the manager before the password check, and signIn runs only after both checks
     * pass.
     */
    private void validateFields(){
        String login = loginField.getText().toString();
        String password = passwordField.getText().toString();
        if (login.length() < 4) {
            loginLay.setError(getResources().getString(R.string.required_field_txt));
            return;
        }

        manualSignInManager.setLogin(login);

        if (password.length() < 6){
            passwordLay.setError(getResources().getString(R.string.too_short_pass_txt));
            return;
        }
        manualSignInManager.setPassword(password);

        manualSignInManager.signIn();
    }

    /**
     * "password" and "email" keys mark their own input layouts; an error under any other key falls
     * back to a long toast.
     */
    private void fillErrorInLayout(String key, String error) {
        switch (key) {
            case "password":
                passwordLay.setError(error);
                break;
            case "email":
                loginLay.setError(error);
                break;
            default:
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFragmentCloseCalled(Fragment fragment) {
        // Removes the dev fragment, then destroy and init rebuild ApiClient from this context, so
        // later requests use a new client.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        ApiClient.destroy();
        ApiClient.init(this);
    }

    public void writeToSupport() {
        UIUtil.hideKeyboard(this);
        startActivity(Utils.getSupportIntent());
    }
}
