package com.evvitia.api.models

import com.google.gson.annotations.SerializedName

/**
 * What a VIN decodes to.
 */
class VinCodeSpetifications(
    @SerializedName("vin") val VIN: String?,
    val year: String?,
    val make: String?,
    val model: String?,
    val trim: String?,
    val shortTrim: String?,
    val trimVariations: String?,
    val madeIn: String?,
    val vehicleStyle: String?,
    val vehicleType: String?,
    val vehicleSize: String?,
    val vehicleCategory: String?,
    val doors: String?,
    val fuelType: String?,
    val fuelCapacity: String?,
    val cityMileage: String?,
    val highwayMileage: String?,
    val engineSize: String?,
    val engineCylinders: String?,
    val transmissionType: String?,
    val transmissionGears: String?,
    val drivenWheels: String?,
    val antiBrakeSystem: String?,
    val steeringType: String?,
    val curbWeight: String?,
    val overallHeight: String?,
    val overallLength: String?,
    val overallWidth: String?,
    val invoicePrice: String?,
    val deliveryCharges: String?,
    @SerializedName("msrp") val MSRP: String?
)
