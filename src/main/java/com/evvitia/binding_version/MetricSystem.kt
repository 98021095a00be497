/*
 * Lists unit systems; getMetricSystem matches a name exactly, case included, and falls back to
 * USCS for anything else, such as "si".
 */
package com.evvitia.binding_version

enum class MetricSystem {
    USCS, //default
    SI,
    UK,
    USMI;

    companion object {
        fun getMetricSystem(
            type: String
        ): MetricSystem {
            return values().firstOrNull { metricSystem: MetricSystem ->
                metricSystem.name == type
            }?: USCS
        }
    }
}
