/*
 * Renders one order row in the history list and turns taps into the callbacks passed to the
 * constructor. bindData fills the service icon, vehicle title, nickname, end date and reporter
 * from an Order, and wires the row, the asset labels and the menu icon. The menu icon opens a
 * popup built by showContextMenu, which decides for each order which actions to show and maps each
 * chosen item to one callback. The holder keeps no state of its own beyond the binding and the
 * callbacks.
 */
package com.evvitia.history

import android.content.Context
import android.icu.util.TimeZone
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.ItemOrderListBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Car
import com.evvitia.models.Coordinates
import com.evvitia.models.Order

/**
 * Each callback comes from the adapter and is called with data from the order that was bound when
 * the tap happened.
 */
class OrderListViewHolder(
    private val binding: ItemOrderListBinding,
    private val onItemClick: (Order) -> Unit,
    private val onAssetClick: ((Car) -> Unit),
    private val onRepeatWorkflow: (serviceId: Long?, serviceName: String?, carId: Long?) -> Unit,
    private val onEditReport: (order: Order) -> Unit,
    private val onViewOnMapClick: (Coordinates) -> Unit

) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(order: Order) {
        val itemContext: Context = itemView.context
        // The placeholder is set before Glide starts loading, so a recycled row does not keep
        // showing the previous order's icon while the new one loads.
        binding.serviceImg.setImageDrawable(
            ContextCompat.getDrawable(
                itemContext,
                R.drawable.vehicle_placeholder
            )
        )
        Glide.with(itemContext).load(order.service?.icon).into(binding.serviceImg)
        val vehicle = order.vehicle

        // The asset header shows when any of nickname, year, maker or model is non-empty, but the
        // vehicle name line ignores the nickname. With only a nickname set, the header and
        // nickname show and the name line stays hidden.
        binding.assetTitle.isVisible =
            !vehicle?.nickname.isNullOrEmpty() || !vehicle?.year.isNullOrEmpty() || !vehicle?.maker.isNullOrEmpty() || !vehicle?.model.isNullOrEmpty()
        binding.textViewNameVehicle.isVisible =
            !vehicle?.year.isNullOrEmpty() || !vehicle?.maker.isNullOrEmpty() || !vehicle?.model.isNullOrEmpty()
        binding.nickname.isVisible = !vehicle?.nickname.isNullOrEmpty()
        binding.nickname.text = vehicle?.nickname
        binding.serviceName.text = order.service?.name
        // A model of "Other" is left out of the title, compared without case. Year 2020, maker
        // Ford and model other give "2020 Ford", while model F-150 gives "2020 Ford F-150". A null
        // or empty maker is skipped, so year 2020 and model F-150 give "2020 F-150".
        val title: String = if (vehicle?.model.equals("Other", ignoreCase = true)) {
            listOf(vehicle?.year, vehicle?.maker).filterNot { it.isNullOrEmpty() }.joinToString(" ")
        } else {
            listOf(vehicle?.year, vehicle?.maker, vehicle?.model).filterNot { it.isNullOrEmpty() }
                .joinToString(" ")
        }
        binding.textViewNameVehicle.text = title

        // Asset tap listeners are attached only when the order has a vehicle, and they pass that
        // vehicle to onAssetClick.
        vehicle?.let { veh ->
            binding.assetTitle.setOnClickListener {
                onAssetClick.invoke(
                    veh
                )
            }
            binding.textViewNameVehicle.setOnClickListener { onAssetClick.invoke(veh) }
        }
        // A null or empty end time shows an empty date. Otherwise the server string is converted
        // using the server date format and timezone from Utils and the device's default zone id.
        binding.serviceDate.text = order.endTime?.takeIf { it.isNotEmpty() }?.let { date ->
            date.convertServerDateToUserFormat(
                Utils.getServerDateFormat(itemContext).date,
                Utils.getTimezone(itemContext)!!,
                TimeZone.getDefault().id
            )
        } ?: ""
        binding.reporterName.text = order.user?.userName
        // Row taps and the menu's view report item both call onItemClick with this order.
        itemView.setOnClickListener {
            onItemClick.invoke(order)
        }
        binding.menuIcon.setOnClickListener { view ->
            showContextMenu(
                view,
                itemContext,
                onItemClick,
                onEditReport,
                onRepeatWorkflow,
                order
            )
        }
    }

    /**
     * Inflates the report menu, hides the items that do not apply to this order, and then shows it
     * anchored to the tapped icon. The visibility checks run each time the menu opens, so a change
     * to permissions or settings applies on the next open.
     */
    private fun showContextMenu(
        anchor: View,
        context: Context,
        onItemClick: (Order) -> Unit,
        onEditReport: (Order) -> Unit,
        onRepeatWorkflow: (Long?, String?, Long?) -> Unit,
        order: Order,
    ) {
        val popupMenu = PopupMenu(context, anchor)
        val inflater: MenuInflater = popupMenu.menuInflater
        inflater.inflate(R.menu.report_context_menu, popupMenu.menu)
        // Edit needs all three conditions: the order is editable, reinspection is enabled in
        // settings, and the user holds the inspection-review permission.
        popupMenu.menu.findItem(R.id.editReport).isVisible = order.editable
                && Utils.isReinspectionEnabled(context) && UserPermissions.existPermission(
            context, "inspection-review"
        )
        // A missing coordinates object counts as invalid, so the map item stays hidden.
        popupMenu.menu.findItem(R.id.viewOnMap).isVisible = order.coordinates?.isValid() ?: false
        // Repeat is offered only for orders that have a service and whose user id equals the
        // current user id from Utils, converted to Long.
        popupMenu.menu.findItem(R.id.repeatWorkflow).isVisible =
            order.service != null && order.user?.userId == Utils.getUserId(context)?.toLong()

        // Returning true for every item marks the click as handled; ids not listed in the when
        // fall through and do nothing.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.editReport -> {
                    onEditReport.invoke(order)
                }

                R.id.viewReport -> {
                    onItemClick.invoke(
                        order
                    )
                }

                R.id.viewOnMap -> {
                    // Coordinates are checked again so a null value never reaches the map
                    // callback.
                    order.coordinates?.let { coordinates ->
                        onViewOnMapClick.invoke(coordinates)
                    }
                }

                R.id.repeatWorkflow -> {
                    // The service id and name come from the order's service; the vehicle id may be
                    // null.
                    order.service?.let { service ->
                        onRepeatWorkflow.invoke(
                            service.id,
                            service.name,
                            order.vehicle?.id
                        )
                    }
                }

            }
            true
        }
        popupMenu.show()
    }


}
