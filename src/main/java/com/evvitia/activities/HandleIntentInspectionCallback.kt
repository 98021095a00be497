/*
 * Handles the result of an inspection-issues request for MainActivity. On success it starts the
 * inspection activity with the returned data. On error it shows an action dialog whose OK button
 * replaces the current fragment with the workflows list.
 */
package com.evvitia.activities

import com.ralsatra.inspection.RalsatraInspection
import com.ralsatra.inspection.Repository.Issues.InspectionCallback
import com.ralsatra.inspection.ViewQuestion.Model.Inspection
import com.evvitia.R
import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.Utils
import com.evvitia.workflows.workflowsList.WorkflowsListFragment

internal class HandleIntentInspectionCallback(private val ralsatraInspection: RalsatraInspection, private val activity: MainActivity) :
    InspectionCallback {
    override fun onIssuesReady(inspectionData: Inspection) {
        ralsatraInspection.startInspectionActivity(inspectionData, activity)
    }

    override fun onError(code: Int, message: String) {
        Utils.showActionDialog(activity, R.string.edit_workflow_error_message, object : DialogAction(
            activity.getString(R.string.ok_label)) {
            override fun onAccept() {
                // The list opens in offline mode only when there is no internet connection and
                // offline mode is enabled.
                Utils.replaceFragment(activity.supportFragmentManager,
                    WorkflowsListFragment.newInstance(!Utils.checkInternetConnection(activity) && Utils.isOfflineModeEnabled(activity)))
            }

            // Declining closes the dialog without navigating anywhere.
            override fun onDecline() {}
        })
    }
}
