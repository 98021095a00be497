/*
 * Declares an empty final class with no fields or methods.
 */
package com.evvitia;

public final class RalsatraApp_ComponentTreeDeps {
}
