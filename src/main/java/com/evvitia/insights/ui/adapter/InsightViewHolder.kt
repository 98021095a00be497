/*
 * Shared holder type, so one adapter can serve both kinds of row.
 */
package com.evvitia.insights.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class InsightViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)
