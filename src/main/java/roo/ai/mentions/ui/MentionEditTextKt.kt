/*
 * Defines the character that opens a mention draft and begins each spanned mention.
 */
package roo.ai.mentions.ui

const val mentionTrigger = '@'
