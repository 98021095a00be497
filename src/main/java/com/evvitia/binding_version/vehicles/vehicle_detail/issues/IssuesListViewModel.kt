package com.evvitia.binding_version.vehicles.vehicle_detail.issues

/**
 * Issues per page; filter changes reload from page 1.
 */
const val PAGE_SIZE = 10
