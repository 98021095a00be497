package com.evvitia.createPassword

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.evvitia.R
import com.evvitia.databinding.FragmentCreatePasswordHelpBinding

class CreateNewPasswordHelpFragment : Fragment(R.layout.fragment_create_password_help) {
    private var binding: FragmentCreatePasswordHelpBinding? = null

    companion object {
        fun newInstance() = CreateNewPasswordHelpFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The constructor's layout argument already inflated the view, so this only binds to it
        // rather than inflating again.
        binding = FragmentCreatePasswordHelpBinding.bind(view)
        with(binding) {
            this?.toolbar?.setNavigationOnClickListener {
                closeFragment()
            }
            this?.confirmBtn?.setOnClickListener {
                closeFragment()
            }
        }
    }

    /**
     * The create-password screen adds this one with Utils.addFragment, which pushes a back-stack
     * entry; popping it (not a bare remove) leaves the stack as it was, so that screen's own
     * popBackStack after a save closes it.
     */
    private fun closeFragment() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        // Cleared here because the fragment can outlive its view; keeping the binding would hold
        // on to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }
}
