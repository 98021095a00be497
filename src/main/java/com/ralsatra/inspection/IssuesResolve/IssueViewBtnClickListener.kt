/*
 * Declares callbacks for an issue view's acknowledge and resolve buttons, each given the issue.
 */
package com.ralsatra.inspection.IssuesResolve

interface IssueViewBtnClickListener {
    fun onAcknowledgeButtonClicked(issue: InspectionIssue)
    fun onResolveButtonClicked(issue: InspectionIssue, isVerify: Boolean)
}
