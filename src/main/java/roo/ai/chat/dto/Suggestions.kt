/*
 * Mention candidates grouped by category and read by Gson; the JSON key "groups" fills teams, and
 * any category missing from the JSON stays null.
 */
package roo.ai.chat.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Suggestions(
    @Expose
    @SerializedName("groups")
    val teams: List<Mentionable>?,
    @Expose
    @SerializedName("locations")
    val locations: List<Mentionable>?,
    @Expose
    @SerializedName("roles")
    val roles: List<Mentionable>?,
    @Expose
    @SerializedName("users")
    val users: List<Mentionable>?,
    @Expose
    @SerializedName("vendors")
    val vendors: List<Mentionable>?,
)
