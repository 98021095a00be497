package roo.ai.chat.ui

/**
 * These keys must stay distinct so that stored values don't overwrite each other.
 */
const val USER_ID_KEY = "user_id_key"
const val REPOSITORY_FACTORY_KEY = "repository_factory_key"
const val COMMENT_ADD_KEY = "comment_add_key"
const val COMMENTS_TITLE_TYPE_KEY = "comments_title_type_key"
const val IS_MENTIONS_ENABLED_KEY = "is_mentions_enabled_key"
const val METRIC_SYSTEM_FORMAT_KEY = "metric_system_format_key"
