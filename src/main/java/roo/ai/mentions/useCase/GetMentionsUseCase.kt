/*
 * Builds mention suggestions for a query from one repository call, keeping at most three items per
 * category in a fixed order: teams, locations, roles, users, then vendors for issue and work-order
 * entities only.
 */
package roo.ai.mentions.useCase

import roo.ai.chat.dto.EntityType
import roo.ai.chat.dto.MentionType
import roo.ai.chat.dto.Mentionable
import roo.ai.chat.dto.Suggestions
import roo.ai.mentions.api.MentionsRepository

class GetMentionsUseCase(
    private val entityType: EntityType,
    private val repository: MentionsRepository
) {

    suspend fun getMentions(query: String): Result<List<Mentionable>> {
        // A failed repository call is rethrown here rather than returned, so this method only ever
        // returns success; null suggestions give an empty list.
        val suggestions: Suggestions? = repository.getSuggestions(query).getOrThrow()
        val mentionables = mutableListOf<Mentionable>()

        suggestions?.teams?.let { teams ->
            mentionables.addAll(teams.getFirstThree(MentionType.Team))
        }
        suggestions?.locations?.let { locations ->
            mentionables.addAll(locations.getFirstThree(MentionType.Location))
        }
        suggestions?.roles?.let { roles ->
            mentionables.addAll(roles.getFirstThree(MentionType.Role))
        }
        suggestions?.users?.let { users ->
            mentionables.addAll(users.getFirstThree(MentionType.User))
        }
        // Vendors are only offered for issues and work orders
        if (entityType == EntityType.ISSUE || entityType == EntityType.WORK_ORDER) {
            suggestions?.vendors?.let { vendors ->
                mentionables.addAll(vendors.getFirstThree(MentionType.Vendor))
            }
        }

        return Result.success(mentionables)
    }

    /**
     * Keeps at most three items, so five users become the first three and two stay two, then sets
     * each kept item's type to the category's apiKey.
     */
    private fun List<Mentionable>.getFirstThree(type: MentionType): List<Mentionable> {
        return this
            .take(3)
            .onEach { it.type = type.apiKey }
    }
}
