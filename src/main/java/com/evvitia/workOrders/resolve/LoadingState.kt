/*
 * Shows the progress bar while loading; otherwise hides it with GONE, so it takes no layout space.
 */
package com.evvitia.workOrders.resolve

import android.view.View
import com.evvitia.databinding.FragmentResolveWorkOrderBinding

internal fun FragmentResolveWorkOrderBinding.showLoading(loadingState: Boolean) {
    loading.progressBar.visibility = if (loadingState) View.VISIBLE else View.GONE
}
