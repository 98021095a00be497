/*
 * Shows or hides the loading indicator and its background together. A null binding skips both.
 */
package com.evvitia.activities

import androidx.core.view.isVisible

internal fun MainActivity.setLoadingVisibility(show: Boolean) {
    binding?.loading?.isVisible = show
    binding?.progressBackground?.isVisible = show
}
