/*
 * Wraps the issue endpoints so callers pass an issue id or an IssueResolution plus a callback,
 * rather than building requests themselves. The Retrofit service is created once, at construction.
 * The constructor token goes on every request except the resolver lookup, which reads
 * RetrofitClient.getToken() when called. Every method enqueues its call, so results arrive
 * asynchronously through the supplied callback.
 */
package com.ralsatra.inspection.IssuesResolve.Api

import com.ralsatra.inspection.IssuesResolve.InspectionIssue
import com.ralsatra.inspection.IssuesResolve.User
import com.ralsatra.inspection.Retrofit.BaseResponse
import com.ralsatra.inspection.Retrofit.RetrofitClient
import com.ralsatra.inspection.Retrofit.RetrofitClient.createPartFromString
import retrofit2.Callback
import retrofit2.Retrofit

class IssuesRepository (client: Retrofit, private val token: String) {

    /**
     * create builds an IssueScheme implementation from its annotations; it runs once per
     * repository.
     */
    private val service: IssueScheme = client.create(IssueScheme::class.java)

    fun getIssue(issueId: Int,
                     callback: Callback<BaseResponse<InspectionIssue>>) {
        service.getIssue(issueId, token).enqueue(callback)
    }

    fun fixIssue(resolution: IssueResolution,
                          callback: Callback<BaseResponse<Any>>) {

        // With no file path there is no attachment part, and the interface accepts null for it.
        val part =  if (resolution.filePath != null)
            RetrofitClient.prepareFilePart("attachment", resolution.filePath)
                    else null
        // resolve_date and mileage are always sent. The fields below are added only when non-null,
        // so unset values are absent keys rather than parts.
        val map = hashMapOf(
                "resolve_date" to createPartFromString(resolution.resolveDate),
                "mileage" to createPartFromString(resolution.odo)
        )
        if (resolution.amount != null)
            map["amount"] = createPartFromString(resolution.amount)

        if (resolution.notes != null)
            map["notes"] = createPartFromString(resolution.notes)

        if (resolution.costInfo != null)
            map["cost_info"] = createPartFromString(resolution.costInfo)

        if (resolution.resolver != null)
            // Sent under the same related_resolver key that getRelatedResolver uses as its query
            // parameter.
            map["related_resolver"] = createPartFromString(resolution.resolver)


        service.fixIssue(resolution.issueId, map,part, token).enqueue(callback)
    }

    /**
     * Builds exactly the same parts as fixIssue; only the endpoint it posts to differs.
     */
    fun resolveIssue(resolution: IssueResolution,
                 callback: Callback<BaseResponse<Any>>) {

        val part =  if (resolution.filePath != null)
            RetrofitClient.prepareFilePart("attachment", resolution.filePath)
        else null
        val map = hashMapOf(
                "resolve_date" to createPartFromString(resolution.resolveDate),
                "mileage" to createPartFromString(resolution.odo)
        )
        if (resolution.amount != null)
            map["amount"] = createPartFromString(resolution.amount)

        if (resolution.notes != null)
            map["notes"] = createPartFromString(resolution.notes)

        if (resolution.costInfo != null)
            map["cost_info"] = createPartFromString(resolution.costInfo)

        if (resolution.resolver != null)
            map["related_resolver"] = createPartFromString(resolution.resolver)


        service.resolveIssue(resolution.issueId, map,part, token).enqueue(callback)
    }

    fun verifyIssue(issueId: Int, callback: Callback<BaseResponse<Any>>) {
        service.verifyIssue(issueId, token).enqueue(callback)
    }

    fun acknowledgeIssue(issueId: Int, callback: Callback<BaseResponse<Any>>) {
        service.acknowledgeIssue(issueId, token).enqueue(callback)
    }

    fun getRelatedResolver(issueId: Int, code:String,
                     callback: Callback<BaseResponse<User>>) {
        // The code becomes the only query parameter; for example, code "A1" gives
        // ?related_resolver=A1.
        service.getRelatedResolver(issueId, mapOf("related_resolver" to code), RetrofitClient.getToken()).enqueue(callback)
    }


}
