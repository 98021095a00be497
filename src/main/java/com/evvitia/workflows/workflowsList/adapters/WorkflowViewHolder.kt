/*
 * Shared holder base, so one adapter can return both row kinds.
 */
package com.evvitia.workflows.workflowsList.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class WorkflowViewHolder (
    itemView: View
) : RecyclerView.ViewHolder(itemView)
