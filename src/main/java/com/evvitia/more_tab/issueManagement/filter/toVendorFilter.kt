/*
 * Builds a Vendor filter row, checked when vendorList already holds a vendor with that id.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.workOrders.assignToView.Vendor

internal fun FilterListFragment.toVendorFilter(vendor: Vendor) = FilterModel(
    vendor.id,
    vendor.name,
    FilterType.Vendor,
    vendorList.any { v -> v.id == vendor.id }
)
