/*
 * Declares an empty class with no members, state or behavior.
 */
package com.evvitia.activities

class ExternalApiModelOutline0
