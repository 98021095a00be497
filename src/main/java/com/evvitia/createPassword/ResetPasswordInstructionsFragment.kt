/*
 * Shows the password-reset instructions screen and leaves it by one of two routes, chosen from a
 * boolean argument, when the user taps either the toolbar's back arrow or the OK button.
 * newInstance stores the flag in the arguments bundle, the lazy property reads it back, and
 * closeFragment either passes a new ProfileFragment to Utils.replaceFragment or pops the back
 * stack down to the sign-in entry.
 */
package com.evvitia.createPassword

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evvitia.R
import com.evvitia.authorization.SignInFragment
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.databinding.FragmentResetPasswordInstructionsBinding

class ResetPasswordInstructionsFragment : Fragment(R.layout.fragment_reset_password_instructions) {

    /**
     * Read lazily on first use, after the arguments are attached; a missing bundle or key gives
     * false.
     */
    private val isFromProfile: Boolean by lazy {
        arguments?.getBoolean("is_from_profile") ?: false
    }

    /**
     * Nullable because it holds views only between onViewCreated and onDestroyView, while the
     * fragment itself can outlive its view.
     */
    private var binding: FragmentResetPasswordInstructionsBinding? = null

    companion object {
        fun newInstance(isFromProfile: Boolean = false): ResetPasswordInstructionsFragment {
            return ResetPasswordInstructionsFragment().apply {
                // The flag goes in the arguments bundle rather than a constructor parameter, so it
                // is restored when the system recreates the fragment.
                arguments = bundleOf(
                    "is_from_profile" to isFromProfile
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentResetPasswordInstructionsBinding.bind(view)

        binding?.toolbar?.setNavigationOnClickListener {
            closeFragment()
        }

        binding?.okBtn?.setOnClickListener {
            closeFragment()
        }

    }

    private fun closeFragment() {
        if (isFromProfile) {
            Utils.replaceFragment(
                requireActivity().supportFragmentManager,
                ProfileFragment.newInstance()
            )
        } else {
            // Return to the sign-in screen, keeping it on the back stack
            requireActivity().supportFragmentManager.popBackStack(
                SignInFragment::class.simpleName, 0
            )
        }
    }

    override fun onDestroyView() {
        // Cleared before the view goes away so the fragment holds no reference to destroyed views.
        binding = null
        super.onDestroyView()
    }
}
