/*
 * Runs the sign-in screen: the user enters a login and password (or scans the login), and the
 * fragment validates them and builds a request bundle. Before sending, it makes sure a push device
 * token is stored, fetching it from Firebase Messaging when absent. It then passes the bundle to
 * SignInViewModel with itself as the callback. The callbacks either hand control to MainActivity
 * or route errors to field messages, toasts or dialogs, and they clear the shared loading flag on
 * failure. When the fragment is created with the create-new-password flag, it opens
 * CreateNewPasswordFragment on top once.
 */
package com.evvitia.authorization

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.BuildConfig
import com.ralsatra.vinscanner.screen.RalsatraScanner
import com.ralsatra.vinscanner.screen.processingVin.ResultCallback
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.activities.MainActivityViewModel
import com.evvitia.api.constants.CUSTOMER_LOGIN_ERROR_CODE
import com.evvitia.api.models.SignInRequestCallback
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.dialog.LoginError.LoginErrorDialog
import com.evvitia.createPassword.CreateNewPasswordFragment
import com.evvitia.createPassword.ResetPasswordFragment
import com.evvitia.databinding.FragmentSignInBinding
import com.evvitia.dev.DevSettingsFragment
import com.evvitia.helper.SharedHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment(R.layout.fragment_sign_in), SignInRequestCallback.AuthCallback,
    SignInRequestListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through binding?. so
     * callbacks that arrive after the view is gone do nothing to the UI.
     */
    private var binding: FragmentSignInBinding? = null
    private val viewModel by viewModels<SignInViewModel>()
    private val activityViewModel by activityViewModels<MainActivityViewModel>()
    /**
     * Created only when the login field's end icon is tapped; stays null until then, so the
     * forwarded permission and activity results are ignored before first use.
     */
    private var scanner: RalsatraScanner? = null

    /**
     * Read once from the arguments on first access; a missing or null value becomes "" (or false
     * for the flag).
     */
    private val token by lazy { arguments?.getString("token") ?: ""}
    private val email by lazy { arguments?.getString("email") ?: "" }
    private val isCreateNewPassword by lazy { arguments?.getBoolean(IS_CREATE_NEW_PASSWORD) ?: false }

    companion object {
        const val IS_CREATE_NEW_PASSWORD = "is_create_new_password"
        const val TAG = "SignInFragment"

        /**
         * A null token or email is stored as null in the bundle, and the lazy properties above
         * turn it into "".
         */
        fun newInstance(token: String? = null, email: String? = null, isCreateNewPassword: Boolean = false) =
            SignInFragment().apply {
                arguments = bundleOf(
                    "token" to token,
                    "email" to email,
                    IS_CREATE_NEW_PASSWORD to isCreateNewPassword,
                )
            }
    }

    /**
     * Registered with viewLifecycleOwner in onViewCreated, so it is removed automatically when the
     * view is destroyed.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSignInBinding.bind(view)
        initView()

        // The lazy value keeps the launch-time flag, while the bundle flag is reset to false here.
        // Arguments survive recreation, so a later onViewCreated, or a new instance built from
        // restored arguments, does not open the create-password screen a second time.
        if (isCreateNewPassword && arguments?.getBoolean(IS_CREATE_NEW_PASSWORD) == true) {
            arguments?.putBoolean(IS_CREATE_NEW_PASSWORD, false)
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                CreateNewPasswordFragment.newInstance(token, email),
                true
            )
        }
        activityViewModel.setNavBarVisibility(false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun initView() {
        binding?.apply {
            showInputLayoutAnimated()

            version.text = BuildConfig.VERSION_NAME

            termsOfUseBtn.setMovementMethod(LinkMovementMethod.getInstance())

            // The scanner's result replaces the login text, which fires the login TextWatcher and
            // so re-evaluates whether the sign-in button is enabled.
            loginLay.setEndIconOnClickListener {
                scanner = RalsatraScanner(this@SignInFragment, "all_barcodes")
                val resultListener =
                    ResultCallback { result, _, _ ->
                        loginField.setText(result)
                    }
                scanner?.setResultListener(resultListener)
                scanner?.open()
            }

            // Long press on the logo opens the developer settings
            imageViewLogo.setOnLongClickListener {
                // Added on top without a back stack entry, so the sign-in screen stays underneath.
                parentFragmentManager.beginTransaction()
                    .add(R.id.content_view, DevSettingsFragment.newInstance())
                    .commit()
                true
            }

            signInBtn.setOnClickListener {
                validateFields()
            }

            supportBtn.setOnClickListener {
                writeToSupport()
            }

            forgotPasswordBtn.setOnClickListener {
                UIUtil.hideKeyboard(requireActivity())
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.content_view, ResetPasswordFragment.newInstance(false))
                    .addToBackStack(ResetPasswordFragment::class.java.simpleName)
                    .commit()
            }

            loginField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // The button is enabled only when the login is longer than 3 characters and the
                // password is not empty. For example, "abcd" with "x" enables it and "abc" with
                // "x" disables it. The password watcher applies the same rule from its side.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (loginLay.error != null) loginLay.error = null
                    if (s != null && s.length > 3 && passwordField.text?.isNotEmpty() == true) {
                        signInBtn.isEnabled = true
                    } else {
                        signInBtn.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

            passwordField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (passwordLay.error != null) passwordLay.error = null
                    if (s != null && s.isNotEmpty() && (loginField.text?.length ?: 0) > 3) {
                        signInBtn.isEnabled = true
                    } else {
                        signInBtn.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

        }
    }

    /**
     * The error key "email" goes to the login field, "password" to the password field, and any
     * other key, null included, becomes a long toast.
     */
    private fun fillErrorInLayout(type: String?, message: String?) {
        binding?.apply {
            if (type == "email") {
                loginLay.error = message
            } else if (type == "password") {
                passwordLay.error = message
            } else {
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun validateFields() {
        binding?.apply {
            val login = loginField.text?.toString()
            val password = passwordField.text?.toString()

            // Empty fields pass these checks; only a non-empty login under 4 characters or a
            // non-empty password under 6 characters stops the attempt. The login is checked first,
            // so login "abc" with password "12" shows only the login error.
            if (!login.isNullOrEmpty() && login.length < 4) {
                loginLay.error = getString(R.string.required_field_txt)
                return
            } else if (!password.isNullOrEmpty() && password.length < 6) {
                passwordLay.error = getString(R.string.too_short_pass_txt)
                return
            }

            // Without a stored push token, fetch it first and sign in once it arrives
            if (SharedHelper.getKey(requireContext(), "device_token") == null) {
                // The token arrives asynchronously, so the listener checks isAdded before calling
                // requireContext. If the fetch fails, nothing is stored and sign-in still proceeds
                // with a null device_token in the bundle.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                    if (!isAdded) return@addOnCompleteListener
                    if (tokenTask != null) {
                        if (tokenTask.isSuccessful) {
                            SharedHelper.putKey(requireContext(), "device_token", tokenTask.result)
                        }
                    }

                    if (login != null && password != null) {
                        // Each attempt stores a new 8-character id taken from the start of a
                        // random UUID string, which is the part before its first hyphen.
                        Utils.setAppUuid(requireContext(), UUID.randomUUID().toString().substring(0,8))
                        // The loading flag is cleared by the error callbacks; the success path
                        // leaves it to MainActivity.
                        activityViewModel.updateLoading(true)
                        if (!isDetached) {
                            val bundle = createManualSignInBundle(login, password)
                            viewModel.signIn(bundle, requireContext(), this@SignInFragment)
                        }
                    }
                }
            } else if (login != null && password != null) {
                Utils.setAppUuid(requireContext(), UUID.randomUUID().toString().substring(0,8))
                activityViewModel.updateLoading(true)
                if (!isDetached) {
                    val bundle = createManualSignInBundle(login, password)
                    viewModel.signIn(bundle, requireContext(), this@SignInFragment)
                }
            }
        }

    }

    private fun writeToSupport() {
        UIUtil.hideKeyboard(requireActivity())
        try {
            // If no installed app can handle the support intent, an error dialog is shown instead
            // of crashing.
            startActivity(Utils.getSupportIntent())
        } catch (e: ActivityNotFoundException) {
            Utils.showErrorDialog(
                requireContext(),
                getString(R.string.empty_browzer_error)
            )
        }

    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The result is dropped unless the fragment is attached, the activity is not finishing and
     * state is not saved; a host that is not MainActivity is ignored by the safe cast.
     */
    override fun onAuthorized() {
        if (isAdded && !requireActivity().isFinishing && !isStateSaved) {
            (requireActivity() as? MainActivity)?.onAuthorized()
        }
    }

    /**
     * CUSTOMER_LOGIN_ERROR_CODE gets its own dialog fragment and any other code a generic error
     * dialog. BadTokenException is caught for when the window can no longer show dialogs.
     * Afterwards initView runs again and replays the input animation.
     */
    override fun onAuthorizeError(code: Int, message: String?) {
        activityViewModel.updateLoading(false)
        try {
            if (code == CUSTOMER_LOGIN_ERROR_CODE) {
                LoginErrorDialog.newInstance().show(requireActivity().supportFragmentManager, "LoginErrorDialog")
            } else {
                Utils.showErrorDialog(requireContext(), message)
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
        initView()
    }

    /**
     * Each entry in the map is routed to a field or a toast through onRequestFailed.
     */
    override fun onAuthorizeError(errorScope: HashMap<String, String>) {
        activityViewModel.updateLoading(false)
        onRequestFailed(errorScope)
    }

    override fun onAuthorizeErrorHideLogin() {
        activityViewModel.updateLoading(false)
    }

    /**
     * Hands control to MainActivity with a direct cast and without the state checks used in
     * onAuthorized.
     */
    override fun onRequestSuccess() {
        (requireActivity() as MainActivity).onAuthorized()
    }

    /**
     * A null map does nothing; each key's message goes through fillErrorInLayout.
     */
    override fun onRequestFailed(errorScope: HashMap<String, String>?) {
        errorScope?.keys?.forEach { key ->
            fillErrorInLayout(key, errorScope[key])
        }
    }

    /**
     * device_token comes from shared storage and may be null when no token has been saved.
     */
    fun createSignInBundle(loginType: String) = bundleOf(
        "login_by" to loginType,
        "device_type" to "android",
        "device_token" to SharedHelper.getKey(requireContext(), "device_token")
    )

    /**
     * Adds the typed credentials to the base bundle, with "manual" as the login_by value.
     */
    private fun createManualSignInBundle(login: String, password: String) = createSignInBundle("manual").apply {
        putString("login", login)
        putString("password", password)
    }

    /**
     * Fades signInLayout from alpha 0 to 1 and slides it from translationY 100 to 0, both over 500
     * ms together. Before the animation starts, a ConstraintSet makes inputGroup visible; with no
     * binding, that step is skipped.
     */
    fun showInputLayoutAnimated() {
        val set = AnimatorSet()
        val objectAnimators = mutableListOf(
            ObjectAnimator.ofFloat(binding?.signInLayout, "alpha", 0f, 1f).setDuration(500),
            ObjectAnimator.ofFloat(binding?.signInLayout, "translationY", 100f, 0f).setDuration(500),
        )
        set.playTogether(objectAnimators as Collection<Animator>?)

        binding?.let { binding ->
            val cs = ConstraintSet()
            cs.clone(binding.signInLayout)
            cs.setVisibility(R.id.inputGroup, View.VISIBLE)
            cs.applyTo(binding.signInLayout)
        }
        set.start()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passed on so the scanner can react to the permission request it made.
        scanner?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on so the scanner receives the result of the activity it launched.
        scanner?.onActivityResult(requestCode, resultCode, data)
    }

    private fun onBackPressed() {
        // Back closes the whole activity instead of popping a fragment.
        requireActivity().finish()
    }
}
