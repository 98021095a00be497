/*
 * Kinds of mention target, each paired with an apiKey string.
 */
package roo.ai.chat.dto

enum class MentionType(val apiKey:String) {
    Team("groups"),
    Role("roles"),
    User("users"),
    Location("locations"),
    Vendor("vendors"),
    Draft("draft"),
}
