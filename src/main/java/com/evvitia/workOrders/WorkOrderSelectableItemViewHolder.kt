/*
 * Base class for selectable rows; each subclass binds its own Selectable type.
 */
package com.evvitia.workOrders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class WorkOrderSelectableItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindView(item: Selectable)
}
