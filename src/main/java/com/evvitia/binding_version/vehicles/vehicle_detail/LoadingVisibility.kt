package com.evvitia.binding_version.vehicles.vehicle_detail

import android.view.View

// Shows the content while idle and the progress indicator while loading.
internal fun setLoadingVisibility(
    binding: com.evvitia.databinding.FragmentAssetDetailsBinding,
    loading: Boolean
) {
    // The two views always take opposite states; GONE also frees the hidden view's layout space.
    binding.contentGroup.visibility = if(!loading) View.VISIBLE else View.GONE
    binding.loading.visibility = if(!loading) View.GONE else View.VISIBLE
}
