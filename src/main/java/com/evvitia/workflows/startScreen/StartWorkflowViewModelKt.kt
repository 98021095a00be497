/*
 * Compile-time string constants shared across the start workflow package.
 */
package com.evvitia.workflows.startScreen

const val ASSET_TYPE_KEY = "car"

const val SERVICE_TYPE_KEY = "service_type"
