/*
 * Maps type strings to enum constants and falls back to SystemField when no constant matches.
 */
package com.evvitia.models

enum class AssetFieldPriorityType(val type: String) {
	Attribute("attribute"),
	SystemField("system_field");
	
	companion object {
		fun getType(type: String): AssetFieldPriorityType {
			return values().find { it.type == type } ?: SystemField
		}
	}
}
