/*
 * Fills one workflow row from a Service: its icon, name, the requesting user and a status label,
 * plus a comment arrow and delayed row taps. The status label appears only when the Service has a
 * requestId. Its text and background depend on overdueDate and on the signed amount that timeLeft
 * gives back. Taps are passed out through the two callbacks given to the constructor.
 */
package com.evvitia.workflows.workflowsList.adapters

import android.view.View

import com.bumptech.glide.Glide
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.timeLeft
import com.evvitia.databinding.ItemWorkflowBinding
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Service

import java.util.Locale

class WorkflowItemViewHolder(
    private val binding: ItemWorkflowBinding,
    private val onItemClick: (Service) -> Unit,
    private val onCommentClick: (Long, String) -> Unit
) : WorkflowViewHolder(itemView = binding.root) {

    fun bindView(item: Service) = with(binding) {

        // work with UI
        Glide.with(itemView.context)
            .load(item.icon)
            .into(workflowImage)
        workflowName.text = item.name

        // With no request there is nothing to report, so the status label and username are both
        // hidden.
        if (item.requestId.isNullOrEmpty()) {
            workflowStatusContainer.visibility = View.GONE
            userName.visibility = View.GONE
        } else {
            userName.text = item.username
            userName.visibility = View.VISIBLE
            workflowStatusContainer.visibility = View.VISIBLE

            // change workflow status text
            if (item.overdueDate.isNullOrEmpty()) {
                // Locale.ROOT keeps the uppercase mapping the same on every device locale.
                workflowStatus.text = "paused".uppercase(Locale.ROOT)
                workflowStatus.background = itemView.context.getDrawable(R.drawable.pressed_button_background)
            } else {
                // The sign of time picks the label. For example, time -3 shows EXPIRED, 3 followed
                // by the unit and AGO, on the expired background. A zero value falls back to
                // PAUSED.
                val (time, timeFormat) = timeLeft(item.overdueDate ?: "")
                if (time > 0) {
                    workflowStatus.text = "paused, $time $timeFormat left".uppercase(Locale.ROOT)
                    workflowStatus.background = itemView.context.getDrawable(R.drawable.pressed_button_background)
                } else if (time < 0) {
                    workflowStatus.text = "expired, ${Math.abs(time)} $timeFormat ago".uppercase(Locale.ROOT)
                    workflowStatus.background = itemView.context.getDrawable(R.drawable.expired_label_background)
                } else {
                    workflowStatus.text = "paused".uppercase(Locale.ROOT)
                    workflowStatus.background = itemView.context.getDrawable(R.drawable.pressed_button_background)
                }
            }
        }

        // The comment arrow shows only when a connection is present and the user holds the
        // comment-view permission.
        imageArrow.visibility = if (Utils.checkInternetConnection(itemView.context) && UserPermissions.existPermission(
                itemView.context,
                "comment-view-service-type"
            )
        ) View.VISIBLE else View.GONE

        // handle click events
        binding.imageArrow.setOnClickListener {
            // A null name is passed on as an empty string.
            onCommentClick(item.id, item.name ?: "")
        }

        itemView.setOnClickListener {
            // The row stops taking taps for the 500 ms before the callback runs, so quick double
            // taps during that wait do not fire it twice.
            it.isClickable = false
            it.postDelayed({
                onItemClick(item)
                it.isClickable = true
            }, 500)
        }
    }

}
