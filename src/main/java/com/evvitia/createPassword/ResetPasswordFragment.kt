/*
 * Collects an email address for a password reset and enables the button only when
 * Utils.isValidEmail accepts the text, then asks ResetPasswordViewModel to reset it. Three
 * coroutines tied to the view lifecycle observe the view model's loading, error and success flows.
 * A loading value shows or hides the progress bar. An error clears loading and shows a dialog, and
 * success clears loading and replaces this screen with ResetPasswordInstructionsFragment. The
 * isFromProfile argument chooses where the toolbar's back action returns and is passed on to the
 * instructions screen.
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
import com.evvitia.authorization.SignInFragment
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentResetPasswordEmailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ResetPasswordFragment : Fragment(R.layout.fragment_reset_password_email) {

    /**
     * Set in onViewCreated and nulled in onDestroyView, so every use goes through a safe call and
     * the fragment keeps no view after it is destroyed.
     */
    private var binding: FragmentResetPasswordEmailBinding? = null
    private val viewModel: ResetPasswordViewModel by viewModels()
    /**
     * Read once, on first use. Missing arguments or a missing key give false, so the fragment then
     * behaves as if it was opened from sign-in.
     */
    private val isFromProfile by lazy { arguments?.getBoolean(EXTRA_DATA) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentResetPasswordEmailBinding.bind(view)
        initView()
        initFlows()
    }

    private fun initView() {
        binding?.apply {
            toolbar.setNavigationOnClickListener { closeFragment() }
            emailField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable leaves the button disabled.
                    resetPasswordBtn.isEnabled = s?.let { Utils.isValidEmail(it.toString()) } ?: false
                }
            })
            resetPasswordBtn.setOnClickListener {
                // Loading is switched on before the request, and only the error and success
                // collectors switch it off again.
                viewModel.updateLoading(true)
                emailField.text?.toString()?.let { email -> viewModel.resetPassword(email) }
            }
        }
    }

    private fun initFlows() {
        // The coroutines use the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        binding?.also { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loading.collectLatest { isLoading ->
                    binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.error.collectLatest { error ->
                    viewModel.updateLoading(false)
                    Utils.showErrorDialog(requireContext(), error)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.success.collectLatest {
                    viewModel.updateLoading(false)
                    // The transaction is added to the back stack under the class simpleName, so
                    // pressing back from the instructions screen returns here.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.content_view, ResetPasswordInstructionsFragment.newInstance(isFromProfile))
                        .addToBackStack(ResetPasswordInstructionsFragment::class.simpleName)
                        .commit()
                }
            }
        }
    }

    private fun closeFragment() {
        // Passing 0 as the flag keeps the named entry itself and pops only the entries above it.
        if (isFromProfile) requireActivity().supportFragmentManager.popBackStack(CreateNewPasswordFragment::class.simpleName, 0)
        else requireActivity().supportFragmentManager.popBackStack(SignInFragment::class.simpleName, 0)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * The same key is written by newInstance and read by isFromProfile.
         */
        const val EXTRA_DATA = "is_from_profile"

        fun newInstance(isFromProfile: Boolean = false) = ResetPasswordFragment().apply {
            arguments = bundleOf(EXTRA_DATA to isFromProfile)
        }
    }
}
