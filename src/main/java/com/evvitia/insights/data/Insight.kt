/*
 * Holds one report entry: its category, display name and link.
 */
package com.evvitia.insights.data

data class Insight(
    val category: String,
    val name: String,
    val link: String
)
