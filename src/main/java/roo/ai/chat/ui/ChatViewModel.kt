package roo.ai.chat.ui

/**
 * This is shared and not local, so changing it affects every user of the constant.
 */
const val PAGE_SIZE = 15
