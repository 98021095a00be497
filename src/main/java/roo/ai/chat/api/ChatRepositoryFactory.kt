/*
 * Parcelable factory that builds a chat repository and an optional mention repository.
 */
package roo.ai.chat.api

import android.os.Parcelable

import roo.ai.mentions.api.MentionsRepository

abstract class ChatRepositoryFactory() : Parcelable {
    abstract fun buildChatRepository(): ChatRepository
    abstract fun buildMentionRepository(): MentionsRepository?
}
