/*
 * Updates the tasks badge on the navigation view from a task count.
 */
package com.evvitia.activities

import androidx.core.content.ContextCompat
import com.evvitia.R
import com.evvitia.binding_version.Utils

internal fun MainActivity.updateTasksBadge(count: Int?) {
    // Updates are skipped while the activity is finishing, after its state is saved, or when
    // company tasks are turned off.
    if (isFinishing || supportFragmentManager.isStateSaved) {
        return
    }

    if (!Utils.getShowCompanyTasks(this)) {
        return
    }

    val navigationView = binding?.navigationView
    // getOrCreateBadge adds the badge on first use.
    val badge = navigationView?.getOrCreateBadge(R.id.navigation_tasks)
    // A null, zero or negative count removes the badge. For example, a count of 3 shows a red
    // badge reading 3.
    if (count != null && count > 0) {
        badge?.backgroundColor = (ContextCompat.getColor(this, R.color.red))
        badge?.badgeTextColor = (ContextCompat.getColor(this,
            R.color.almost_white))
        badge?.isVisible = true
        badge?.number = count
    } else {
        navigationView?.removeBadge(R.id.navigation_tasks)
    }
}
