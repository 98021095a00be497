/*
 * Chooses ChatFragment's toolbar title; OTHER is the default.
 */
package roo.ai.chat.ui

enum class CommentsTitleType { WORKFLOW, WORKFLOW_TYPE, OTHER }
