/*
 * Kinds of entity a chat can belong to, each with an apiKey string.
 */
package roo.ai.chat.dto

enum class EntityType(val apiKey: String) {
    TASK("tasks"),
    ISSUE("issues"),
    WORK_ORDER("work-order"),
    ASSET("cars"),
    SERVICE_TYPE("service_types")
}
