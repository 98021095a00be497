/*
 * Shows a form for setting a new password in one of two modes, chosen by an argument: a reset mode
 * that sends the new password with an email and token, or a profile mode that also asks for the
 * old password. Text watchers and focus listeners check each field and write errors onto its
 * layout, and each of them then calls updateButton, which enables submit only when no layout shows
 * an error and the values pass the same checks again. A click raises loading and passes the fields
 * to the view model. initFlows listens to that view model's loading, error and success flows,
 * which drive the spinner, an error dialog, or closing the screen.
 */
package com.evvitia.createPassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.isValidPassword
import com.evvitia.databinding.FragmentCreatePasswordBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CreateNewPasswordFragment : Fragment(R.layout.fragment_create_password) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through ?. so a callback
     * that runs without a view does nothing.
     */
    private var binding: FragmentCreatePasswordBinding? = null
    private val viewModel: CreateNewPasswordViewModel by viewModels()
    /**
     * Read lazily from the arguments built by newInstance; a missing argument falls back to the
     * default after the elvis.
     */
    private val isFromProfile: Boolean by lazy { arguments?.getBoolean(IS_FROM_PROFILE) ?: false }
    private val token: String by lazy { arguments?.getString(TOKEN) ?: "" }
    private val email: String by lazy { arguments?.getString(EMAIL) ?: "" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCreatePasswordBinding.bind(view)
        // The binding must be assigned first, because both init methods run inside binding?.apply
        // and would otherwise do nothing.
        initView()
        initFlows()
    }

    private fun initView() {
        binding ?.apply {
            passwordField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Typing only clears the error once the text is valid and never sets one; the
                    // invalid-password error comes from the focus listener.
                    if (!s.isNullOrEmpty() && s.toString().isValidPassword()) {
                        passwordLayout.error = null
                    }
                    updateButton()
                }
            })
            confirmPasswordField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The mismatch error is set on every keystroke, comparing against the
                    // new-password text as it is now, so the error shows while the user is still
                    // typing.
                    if (s.isNullOrEmpty() || s.toString() != passwordField.text?.toString()) {
                        confirmPasswordLayout.error = getString(R.string.passwords_dont_match)
                    } else {
                        confirmPasswordLayout.error = null
                    }
                    updateButton()
                }
            })
            // The description and the old-password field appear only in profile mode.
            description.visibility = when(isFromProfile) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            oldPasswordLayout.visibility = when(isFromProfile) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            oldPasswordField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The old password needs at least 6 characters: "abc12" keeps any error, while
                    // "abc123" clears it.
                    if (!s.isNullOrEmpty() && s.toString().length >= 6) {
                        oldPasswordLayout.error = null
                    }
                    updateButton()
                }
            })
            // Leaving the field flags a short old password; focusing it again clears the error
            // while the user edits.
            oldPasswordField.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (oldPasswordField.text.isNullOrEmpty() || oldPasswordField.text.toString().length < 6) {
                        oldPasswordLayout.error = getString(R.string.too_short_pass_txt)
                    }
                } else {
                    oldPasswordLayout.error = null
                }
                updateButton()
            }
            passwordField.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // There is no branch for gaining focus, so an error set here stays while the
                    // user edits until the text watcher clears it.
                    if (passwordField.text?.isNotEmpty() == true && passwordField.text?.toString()?.isValidPassword() == true) {
                        passwordLayout.error = null
                    } else {
                        passwordLayout.error = getString(R.string.invalid_password)
                    }
                }
                updateButton()
            }
            confirmPasswordField.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (confirmPasswordField.text.isNullOrEmpty() || confirmPasswordField.text.toString() != passwordField.text?.toString()) {
                        confirmPasswordLayout.error = getString(R.string.passwords_dont_match)
                    }
                } else {
                    confirmPasswordLayout.error = null
                }
                updateButton()
            }
            createPasswordBtn.text = when(isFromProfile) {
                true -> getString(R.string.change_password)
                else -> getString(R.string.create_password)
            }
            // The fields are read at click time, and the mode decides whether the old password is
            // sent or the email and token are sent instead.
            createPasswordBtn.setOnClickListener {
                viewModel.updateLoading(true)
                when(isFromProfile) {
                    true -> viewModel.changePassword(
                        oldPass = oldPasswordField.text?.toString() ?: return@setOnClickListener,
                        newPassword = passwordField.text?.toString() ?: return@setOnClickListener,
                        confirmPassword = confirmPasswordField.text?.toString() ?: return@setOnClickListener
                    )
                    false -> viewModel.sendNewPassword(
                        newPassword = passwordField.text?.toString() ?: return@setOnClickListener,
                        confirmPassword = confirmPasswordField.text?.toString() ?: return@setOnClickListener,
                        email = email,
                        token = token
                    )
                }
            }
            // The help screen is added on top of this one through Utils.addFragment.
            helpIcon.setOnClickListener {
                Utils.addFragment(requireActivity().supportFragmentManager,CreateNewPasswordHelpFragment.newInstance())
            }
            // Only profile mode gets a back arrow, which pops this screen.
            if(isFromProfile) {
                toolbar.setNavigationOnClickListener { closeFragment() }
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                toolbar.title = getString(R.string.change_password)
            }
            forgotPasswordBtn.visibility = when(isFromProfile) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // Replaces content_view with the reset screen and adds the transaction to the back
            // stack, so going back returns here.
            forgotPasswordBtn.setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    replace(R.id.content_view,ResetPasswordFragment.newInstance(isFromProfile))
                    addToBackStack(ResetPasswordFragment::class.simpleName)
                    commit()
                }
            }
        }
    }

    /**
     * Rechecks the field values as well as the error flags, because the watchers only clear some
     * errors and two fields can fall out of sync. The elvis binds tighter than >=, so an absent
     * old password counts as length 0. Example in profile mode: with old "abc123", a valid new
     * password, an equal confirmation and no errors, the button is enabled; with old "abc12" it is
     * disabled.
     */
    fun updateButton() {
        binding?.apply {
            createPasswordBtn.isEnabled = when(isFromProfile) {
                true -> {
                    passwordLayout.error == null && confirmPasswordLayout.error == null && oldPasswordLayout.error == null &&
                            oldPasswordField.text?.toString()?.length ?: 0 >= 6 &&
                            passwordField.text?.toString()?.isValidPassword() == true && confirmPasswordField.text?.toString() == passwordField.text?.toString()
                }
                else -> {
                    passwordLayout.error == null && confirmPasswordLayout.error == null &&
                            passwordField.text?.toString()?.isValidPassword() == true && confirmPasswordField.text?.toString() == passwordField.text?.toString()
                }
            }
        }
    }

    private fun initFlows() {
        binding?.apply {
            // Each collector runs in the view lifecycle scope, so it stops when the view is
            // destroyed and never touches a cleared binding.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loading.collectLatest {
                    progressBar.visibility = when(it) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Each error ends loading before its message is shown in a dialog, so the spinner
                // does not stay visible behind the dialog.
                viewModel.error.collectLatest {
                    viewModel.updateLoading(false)
                    Utils.showErrorDialog(requireContext(),it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // On success, loading ends and the screen closes by popping the back stack.
                viewModel.success.collectLatest {
                    viewModel.updateLoading(false)
                    closeFragment()
                }
            }
        }
    }

    fun closeFragment() {
        // Pops the activity's topmost back-stack entry; both the toolbar arrow and the success
        // flow call this.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed views be released while the fragment instance
        // lives on.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys are shared by newInstance and the lazy reads in the fragment, so they must
         * match on both sides.
         */
        const val IS_FROM_PROFILE = "is_from_profile"
        const val TOKEN = "token"
        const val EMAIL = "email"
        /**
         * Only email is required; profile callers can pass an email and isFromProfile = true and
         * leave token at its default.
         */
        fun newInstance(token: String = "", email: String, isFromProfile: Boolean = false) = CreateNewPasswordFragment().apply {
            arguments = bundleOf(
                IS_FROM_PROFILE to isFromProfile,
                TOKEN to token,
                EMAIL to email
            )
        }
    }

}
