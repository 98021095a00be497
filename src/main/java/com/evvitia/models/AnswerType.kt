/*
 * Two answer kinds, whose constant names are lowercase text and select.
 */
package com.evvitia.models

enum class AnswerType {
	text, select
}
