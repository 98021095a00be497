/*
 * Pairs a schedule's id and name with its EstimateIncludes list.
 */
package com.evvitia.models

data class MaintenanceSchedule(val id:Long, val name:String, val includes: List<EstimateIncludes>)
