package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.view.View

import com.evvitia.databinding.FragmentEditAssetDetailsBinding

@JvmSuppressWildcards
private fun bindLoading(isLoading: Boolean, viewBinding: FragmentEditAssetDetailsBinding) {
    // GONE, not INVISIBLE, so the indicator takes no layout space while idle.
    viewBinding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
}
