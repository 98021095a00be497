package com.evvitia.workOrders.problemDetails

import android.view.View

import com.evvitia.databinding.FragmentProblemDetailsBinding

/**
 * Handler class responsible for showing and hiding the progress bar.
 *
 */
class LoadingVisibilityHandler(
    private val binding: FragmentProblemDetailsBinding
) {
    suspend operator fun invoke(loading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding.loading.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
