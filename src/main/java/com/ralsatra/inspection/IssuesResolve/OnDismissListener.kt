/*
 * Reports whether the issue resolve sheet closed after a success (true) or a cancel (false).
 */
package com.ralsatra.inspection.IssuesResolve

interface OnDismissListener {
    fun onDismiss(isResolved: Boolean)
}
