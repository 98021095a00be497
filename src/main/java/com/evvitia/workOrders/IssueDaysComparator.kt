/*
 * Sorts issues in ascending order of their days value, using compareValues.
 */
package com.evvitia.workOrders

import com.evvitia.models.Issue

class IssueDaysComparator : Comparator<Issue> {
    override fun compare(o1: Issue, o2: Issue) = compareValues(o1.days, o2.days)
}
