package com.evvitia.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.evvitia.databinding.ItemOrderListBinding
import com.evvitia.models.Car
import com.evvitia.models.Coordinates
import com.evvitia.models.Order

/**
 * The [OrdersListAdapter] is a custom subclass of [PagingDataAdapter], which creates
 * the [OrderListViewHolder]s and binds the loaded orders to them.
 *
 * [diffCallback] instructs the [DiffUtil] algorithm whether items or content in the list has
 * changed.
 */
class OrdersListAdapter(
    diffCallback: DiffUtil.ItemCallback<Order>,
    private val onItemClick: (Order) -> Unit,
    private val onAssetClick: ((Car) -> Unit),
    private val onRepeatWorkflow: (serviceId: Long?, serviceName: String?, carId: Long?) -> Unit,
    private val onEditReport: (order: Order) -> Unit,
    private val onViewOnMapClick: (Coordinates) -> Unit

) : PagingDataAdapter<Order, OrderListViewHolder>(diffCallback) {

    /**
     * Null items from the paging adapter are not bound.
     */
    override fun onBindViewHolder(holder: OrderListViewHolder, position: Int) {
        getItem(position)?.let { holder.bindData(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return OrderListViewHolder(
            ItemOrderListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            ),
            onItemClick,
            onAssetClick,
            onRepeatWorkflow,
            onEditReport,
            onViewOnMapClick
        )
    }

}
