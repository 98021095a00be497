/*
 * Holds one issue resolution's values; the repository sends each nullable field only when
 * non-null.
 */
package com.ralsatra.inspection.IssuesResolve.Api

data class IssueResolution(
    val issueId: Int,
    val resolveDate: String,
    val odo: String,
    val amount: String?,
    val notes: String?,
    val costInfo: String?,
    val resolver: String?,
    val filePath: String? = null // Optional
)
