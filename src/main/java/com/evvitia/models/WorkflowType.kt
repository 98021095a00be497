/*
 * Declares five workflow kinds as enum constants with lowercase names.
 */
package com.evvitia.models

enum class WorkflowType {
    vin,
    vehicle,
    heavy,
    less,
    roo;
}
