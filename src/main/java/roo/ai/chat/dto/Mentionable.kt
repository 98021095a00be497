/*
 * Data holder for one mentionable entry: name, id, optional type, picture.
 */
package roo.ai.chat.dto

data class Mentionable(
    val name: String,
    val id: Long,
    var type: String? = null,
    val picture: String? = null
)
