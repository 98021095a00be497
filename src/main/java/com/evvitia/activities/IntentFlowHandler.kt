package com.evvitia.activities

import android.content.Intent

/**
 * Internal function to handle intent flow from ViewModel.
 */
internal fun MainActivity.handleIntentFlow(intent: Intent) {
    // Loading is cleared before handleIntent runs, whatever the intent leads to.
    viewModel.updateLoading(false)
    handleIntent(intent, false)
}
