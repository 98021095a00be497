/*
 * Marker type with no members, extended by specifications such as the Retrofit-backed one.
 */
package com.ralsatra.api_client.specification;

public interface Specification {
}
