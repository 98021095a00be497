/*
 * Pairs a page of items with its paging metadata; either may be absent.
 */
package com.ralsatra.api_client.data

data class PaginatedData<T>(
    val meta: Meta?,
    val data: List<T>?
)
