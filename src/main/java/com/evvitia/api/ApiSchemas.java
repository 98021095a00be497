/*
 * Declares the HTTP endpoints of the mobile client as a Retrofit service interface, so Retrofit
 * can generate the implementation that builds each request from the annotations. The methods cover
 * sign-in and profile, assets and their attributes, inspections and workflows, daily logs, issues,
 * tasks, work orders with their items, timers and estimates, and warehouse parts. Most calls take
 * the Authorization header value as an argument. Each call returns an unexecuted Call, so nothing
 * reaches the network until the caller runs it. Paths without a leading slash extend the base
 * URL's path. Paths with one resolve from the host root.
 */
package com.evvitia.api;

import com.evvitia.api.models.AuthResponse;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.BaseResponseWithTextMessage;
import com.evvitia.api.models.CancelRequestResponse;
import com.evvitia.api.models.CarResponse;
import com.evvitia.api.models.CreateWORequestBody;
import com.evvitia.api.models.Date;
import com.evvitia.api.models.Document;
import com.evvitia.api.models.GetCarsResponse;
import com.evvitia.api.models.GetInspectInfoResponse;
import com.evvitia.api.models.GetOrdersResponse;
import com.evvitia.api.models.GetProvidersResponse;
import com.evvitia.api.models.GetServicesResponse;
import com.evvitia.api.models.OfflineService;
import com.evvitia.api.models.PhotoResponse;
import com.evvitia.api.models.RateProviderResponse;
import com.evvitia.api.models.RequestStatusResponse;
import com.evvitia.api.models.SendRequestResponse;
import com.evvitia.api.models.TimerResponse;
import com.evvitia.api.models.VinCode;
import com.evvitia.api.models.WarrantyResponse;
import com.evvitia.api.models.WorkOrderAttributes;
import com.evvitia.api.models.WorkOrderEstimateRequest;
import com.evvitia.api.models.WorkOrderResponse;
import com.evvitia.api.models.Workflow;
import com.evvitia.attributes.model.Attribute;
import com.evvitia.models.Car;
import com.evvitia.models.CarCategory;
import com.evvitia.models.CarGroup;
import com.evvitia.models.CarStatus;
import com.evvitia.models.DailyLog;
import com.evvitia.models.DailyStatus;
import com.evvitia.models.Issue;
import com.evvitia.models.IssueAttachResponse;
import com.evvitia.models.Maintenance;
import com.evvitia.models.MaintenanceBody;
import com.evvitia.models.MaintenanceSchedule;
import com.evvitia.models.Media;
import com.evvitia.models.OfflineRequestBody;
import com.evvitia.models.Profile;
import com.evvitia.models.RequestData;
import com.evvitia.models.Role;
import com.evvitia.models.Service;
import com.evvitia.models.ServiceResponse;
import com.evvitia.models.Task;
import com.evvitia.models.TaskCategory;
import com.evvitia.models.UserInfo;
import com.evvitia.models.VehicleType;
import com.evvitia.models.WorkItemAttachResponse;
import com.evvitia.models.WorkOrderAssignBody;
import com.evvitia.models.WorkOrderCostPart;
import com.evvitia.models.WorkOrderLocation;
import com.evvitia.models.WorkOrderMaintenanceObject;
import com.evvitia.models.WorkOrderUser;
import com.evvitia.workOrders.Warehouse;
import com.evvitia.workOrders.assignToView.Vendor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

@SuppressWarnings("ALL")
public interface ApiSchemas {
    /**
     * No Authorization header: the credentials travel only in the JSON body map. The static
     * Content-Type overrides whatever media type the converter gives the serialized map.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/fleets/login")
    Call<AuthResponse> loginUser(@Body Map<String, String> params);

    /**
     * Sent without a token, so it can be used before sign-in. The body map goes out as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/forgotpassword")
    Call<BaseResponse> restorePassword(@Body Map<String, String> params);

    /**
     * Unlike its neighbours it declares no static Content-Type, so the body keeps the converter's
     * own media type.
     */
    @POST("userApi/logout")
    Call<AuthResponse> logoutUser(@Body Map<String, String> params,
                                  @Header("Authorization") String access_token);

    /**
     * The generic BaseResponse<Boolean> lets the caller read the verification result as a boolean
     * payload rather than a raw response.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/mobileVerify")
    Call<BaseResponse<Boolean>> confirmPhone(@Body Map<String, String> params,
                                     @Header("Authorization") String access_token);

    /**
     * Sign-in data goes out as a query string on a GET, not in a body. A null key or value in the
     * map makes Retrofit throw when building the request.
     */
    @GET("userApi/decryptNfcToken")
    Call<AuthResponse> loginUserByNfc(@QueryMap Map<String, String> params);

    /**
     * The token is substituted into the path and percent-encoded, so reserved characters in it
     * cannot add path segments. The JSON Content-Type is sent as a plain header because a GET has
     * no body.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/autologin/{token}")
    Call<AuthResponse> autologin(@Path("token") String token,
                                 @QueryMap Map<String, String> params);

    /**
     * Multipart upload. The LinkedHashMap keeps the text parts in insertion order, and they
     * precede the file parts because Retrofit applies parameters in declaration order. If the map
     * is empty and the list is null or empty, there are no parts, and OkHttp refuses to build an
     * empty multipart body.
     */
    @Multipart
    @POST("userApi/fleets/cars")
    Call<CarResponse> addCar(@PartMap LinkedHashMap<String, RequestBody> map,
                             @Part List<MultipartBody.Part> files,
                             @Header("Authorization") String access_token);

    /**
     * Overload for a MultipartBody that is already assembled. It goes out as a plain body, so its
     * Content-Type, including the boundary, comes from the body itself.
     */
    @POST("userApi/fleets/cars")
    Call<CarResponse> addCar(@Body MultipartBody body,
                             @Header("Authorization") String access_token);

    /**
     * The edit goes out as a multipart POST to the asset's own path. A null include omits the
     * _include parameter, and part ordering follows the same rules as addCar.
     */
    @Multipart
    @POST("userApi/fleets/cars/{car}")
    Call<CarResponse> editCar(@Path("car") long car,
                             @Query("_include") String include,
                             @PartMap LinkedHashMap<String, RequestBody> map,
                             @Part List<MultipartBody.Part> files,
                             @Header("Authorization") String access_token);

    /**
     * This path has no "fleets" segment and no paging parameter, unlike the other active-asset
     * listings below.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/cars/status/active")
    Call<GetCarsResponse> getCars(@Header("Authorization") String access_token);

    /**
     * The page is a primitive int, so it is always sent. Passing 0 sends page=0 rather than
     * omitting it.
     */
    @GET("userApi/fleets/cars/status/active")
    Call<GetCarsResponse> getAllCars(@Header("Authorization") String access_token, @Query("page") int page);

    /**
     * A PUT with only query parameters, so Retrofit sends an empty body, which the static JSON
     * Content-Type then labels. The raw ResponseBody must be closed by the caller.
     */
    @Headers("Content-Type: application/json")
    @PUT("userApi/fleets/cars/{assetId}/status")
    Call<ResponseBody> logAssetStatus(@Path("assetId") long assetId, @QueryMap HashMap<String, String> params, @Header("Authorization") String access_token);

    /**
     * The include string is marked as already encoded, so Retrofit inserts it as written and does
     * not escape it again.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/cars/{carId}")
    Call<CarResponse> getCarDetails(@Header("Authorization") String access_token,
                                   @Path("carId") long carId,
                                   @Query(value = "_include", encoded = true) String include);

    /**
     * The provider filters travel as a JSON body map.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/guestProviderList")
    Call<GetProvidersResponse> getProviderList(@Body Map<String, String> data, @Header("Authorization") String access_token);

    @Headers("Content-Type: application/json")
    @POST("userApi/rateProvider")
    Call<RateProviderResponse> rateProvider(@Body Map<String, String> data, @Header("Authorization") String access_token);

    /**
     * Declared as POST but takes no body, so Retrofit sends an empty body labelled as JSON. Only
     * the token identifies whose request is checked.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/requestStatusCheck")
    Call<RequestStatusResponse> checkRequestStatus(@Header("Authorization") String access_token);

    @Headers("Content-Type: application/json")
    @POST("userApi/cancelRequest")
    Call<CancelRequestResponse> cancelRequest(@Body Map<String, String> data, @Header("Authorization") String access_token);

    /**
     * A PUT whose body is the map serialized as JSON. The Boolean payload carries the outcome.
     */
    @Headers("Content-Type: application/json")
    @PUT("userApi/position")
    Call<BaseResponse<Boolean>> sendPosition(@Body HashMap<String, String> data, @Header("Authorization") String access_token);

    /**
     * sendRequest and confirmRequest share a response type, but each posts its map to its own
     * path.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/sendRequest")
    Call<SendRequestResponse> sendRequest(@Body Map<String, String> data, @Header("Authorization") String access_token);

    @Headers("Content-Type: application/json")
    @POST("userApi/confirmRequest")
    Call<SendRequestResponse> confirmRequest(@Body Map<String, String> data, @Header("Authorization") String access_token);

    /**
     * Shares the POST endpoint with createWorkflow. The two differ only in the type the response
     * is parsed into, so the caller picks the overload by the shape it needs.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/inspect")
    Call<GetInspectInfoResponse> requestInspect(@Body Map<String, String> data, @Header("Authorization") String access_token);

    /**
     * Same request as requestInspect, parsed as a ServiceResponse instead of a
     * GetInspectInfoResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/inspect")
    Call<ServiceResponse> createWorkflow(@Body Map<String, String> data, @Header("Authorization") String access_token);

    /**
     * The DailyLog object is serialized by the converter. With no static Content-Type, the
     * converter's media type is used.
     */
    @PUT("userApi/fleets/daily-log")
    Call<BaseResponse<Boolean>> editDailyLog(@Body DailyLog log, @Header("Authorization") String access_token);

    @GET("userApi/fleets/daily-log")
    Call<BaseResponse<DailyLog>> getDailyLog(@Header("Authorization") String access_token);

    /**
     * Adds one status entry to the daily log under the statuses sub-path.
     */
    @POST("userApi/fleets/daily-log/statuses")
    Call<BaseResponse<Boolean>> addDailyStatus(@Body DailyStatus dailyStatus, @Header("Authorization") String authorization);

    @HTTP(method = "DELETE", path = "userApi/fleets/daily-log/statuses", hasBody = true)
    Call<BaseResponse<Boolean>> deleteDailyStatus(@Body Date date, @Header("Authorization") String authorization);

    @Headers("Content-Type: application/json")
    @POST("userApi/serviceList")
    Call<GetServicesResponse> getServicesList(@Body Map<String, String> data, @Header("Authorization") String access_token);

    /**
     * The response wraps a single Car, the asset tied to the token's user.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/cars/assigned")
    Call<BaseResponse<Car>> getAssignedCar(@Header("Authorization") String access_token);

    @Headers("Content-Type: application/json")
    @POST("userApi/changePassword")
    Call<BaseResponse> changePassword(@Body Map<String, String> data, @Header("Authorization") String access_token);

    @Headers("Content-Type: application/json")
    @POST("userApi/sale")
    Call<BaseResponse> sellVehicle(@Body Map<String, String> data, @Header("Authorization") String access_token);

    @Headers("Content-Type: application/json")
    @POST("userApi/coupon")
    Call<BaseResponse> useCoupon(@Body Map<String, String> data, @Header("Authorization") String access_token);

    /**
     * A DELETE with no body, so the JSON Content-Type is sent only as a header.
     */
    @DELETE("userApi/coupon")
    @Headers("Content-Type: application/json")
    Call<BaseResponse> removeCoupon(@Header("Authorization") String access_token);

    /**
     * A body-less POST, so an empty JSON-labelled body is sent. The token alone selects the
     * account.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/mobileVerifyResend")
    Call<BaseResponse> resendCode(@Header("Authorization") String access_token);

    /**
     * The map is serialized as JSON. The response reduces to a Boolean flag.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/inspect/cancelRequest")
    Call<BaseResponse<Boolean>> cancelInspection(@Body Map<String, String> data,
                                    @Header("Authorization") String access_token);

    /**
     * A null request_id omits the parameter rather than failing.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/inspect")
    Call<GetInspectInfoResponse> getInspectInfo(@Query("request_id") String request_id,
                                                @Header("Authorization") String access_token);

    /**
     * Overload adding a query map. Its entries are appended after request_id, and a null map or
     * entry throws.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/inspect")
    Call<GetInspectInfoResponse> getInspectInfo(@Query("request_id") String request_id,
                                                @QueryMap Map<String, String> data,
                                                @Header("Authorization") String access_token);

    /**
     * Same GET as getInspectInfo, parsed as a ServiceResponse instead.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/inspect")
    Call<ServiceResponse> getWorkflow(@Query("request_id") String request_id,
                                      @Header("Authorization") String access_token);

    /**
     * Returns a list of RequestData for paused items. The filters come from the query map.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/inspect/paused")
    Call<BaseResponse<List<RequestData>>> getPausedWorkflowsList(@QueryMap Map<String, String> data,
                                                      @Header("Authorization") String access_token);

    /**
     * Posts the map as JSON and returns the single RequestData that was resumed.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/inspect/resume")
    Call<BaseResponse<RequestData>> resumeWorkflow(@Body Map<String, String> data,
                                      @Header("Authorization") String access_token);

    @Headers("Content-Type: application/json")
    @GET("userApi/userDetails")
    Call<Profile> getUserDetails(@Header("Authorization") String access_token);

    /**
     * The PartMap is a plain Map, so the text parts follow that map's iteration order. A null file
     * list adds no file parts.
     */
    @Multipart
    @POST("userApi/updateProfile")
    Call<Profile> updateUser(@PartMap Map<String, RequestBody> map,
                             @Part List<MultipartBody.Part> files,
                             @Header("Authorization") String access_token);

    /**
     * Registration sends no Authorization header. A null file part is skipped, leaving only the
     * map parts.
     */
    @Multipart
    @POST("userApi/fleets/register")
    Call<AuthResponse> registerUser(@PartMap Map<String, RequestBody> map,
                                    @Part MultipartBody.Part file);

    /**
     * The search term is omitted when null. The filter map adds further query parameters after it.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/history")
    Call<GetOrdersResponse> getOrdersList(@Header("Authorization") String access_token,
                                          @Query("search") String search_term,
                                          @QueryMap Map<String, String> filter);


    /**
     * Each map entry becomes a named text part, followed by the single file part.
     */
    @Multipart
    @POST("userApi/inspect/upload")
    Call<BaseResponse<PhotoResponse>> uploadFile(@PartMap Map<String, RequestBody> partMap,
                                            @Part MultipartBody.Part file,
                                            @Header("Authorization") String access_token);

    /**
     * The leading slash makes this path start at the host root with its own "/ralsatra" prefix,
     * instead of extending the base URL's path.
     */
    @Headers("Content-Type: application/json")
    @POST("/ralsatra/userApi/inspect/offline")
    Call<BaseResponse> uploadRequest(@Body OfflineRequestBody body, @Header("Authorization") String access_token);

    /**
     * The asset data comes back as a raw ResponseBody for the caller to parse and close. The
     * static Content-Type travels as a header, since a GET carries no body.
     */
    @GET("userApi/fleets/cars/offline")
    @Headers("Content-Type: application/csv")
    Call<ResponseBody> getAssetsForOffline(@Query("_include") String include, @Header("Authorization") String authorization);

    @GET
    @Headers("Content-Type: application/pdf")
    Call<ResponseBody> downloadFile(@Url String url, @Header("Authorization") String access_token);

    /**
     * Identical in mapping to downloadFile.
     */
    @GET
    @Headers("Content-Type: application/pdf")
    Call<ResponseBody> downloadReportFile(@Url String url, @Header("Authorization") String access_token);

    /**
     * The id is an int here, while most other work-order paths take a long or a UUID string.
     */
    @DELETE("userApi/fleets/work-order/{id}")
    Call<BaseResponse<Boolean>> deleteWorkOrder(@Header("Authorization")String authorization, @Path("id") int id);

    /**
     * The query map is marked as already encoded, so its keys and values are inserted without
     * further escaping.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/cars/{id}/issues")
    Call<BaseResponse<List<Issue>>> getAssetIssues(@Path("id") long carId,
                                                   @QueryMap(encoded = true) Map<String, String> queries,
                                                   @Header("Authorization") String authorization);

    /**
     * The removal is a GET on the asset's remove path, and the raw body is returned unparsed.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/cars/{car}/remove")
    Call<ResponseBody> removeCar(@Path("car") long carId, @Header("Authorization") String authorization);

    /**
     * The body is a HashMap serialized as JSON. The VinCode payload carries the decoded vehicle
     * data.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/vin")
    Call<BaseResponse<VinCode>> dataByVinCode(@Body HashMap<String, String> body, @Header("Authorization") String authorization);

    /**
     * The leading slash resolves this path from the host root instead of from the base URL's path.
     */
    @POST("/userApi/fleets/cars/search")
    Call<BaseResponse<Car>> searchOrCreateAssetByVin(@Header("Authorization") String authorization, @Body HashMap<String, String> body);

    @GET("vehicles/years")
    Call<BaseResponse<List<String>>> getYears(@Header("Authorization") String authorization);

    /**
     * A null year omits the query parameter.
     */
    @GET("vehicles/makes")
    Call<BaseResponse<List<String>>> getMakes(@Header("Authorization") String authorization, @Query("year") String year);

    /**
     * The models and trims lookups take their filters as a query map, which must not be null.
     */
    @GET("vehicles/models")
    Call<BaseResponse<List<String>>> getModels(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> queries);

    @GET("vehicles/trims")
    Call<BaseResponse<List<String>>> getTrims(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> queries);

    /**
     * getFilteredAssignee narrows users through the query map, while getAssigneeUsers returns the
     * full list.
     */
    @GET("userApi/fleets/users")
    Call<BaseResponse<List<WorkOrderUser>>> getFilteredAssignee(@Header("Authorization") String token, @QueryMap Map<String, String> queries);

    @GET("userApi/fleets/users/all")
    Call<BaseResponse<List<WorkOrderUser>>> getAssigneeUsers(@Header("Authorization") String token);

    /**
     * No token is sent. The map is posted with the converter's media type, and the reply carries a
     * text message.
     */
    @POST("userApi/fleets/password/reset")
    Call<BaseResponseWithTextMessage> createPassword(@Body Map<String, String> map);

    /**
     * Root-relative path because of the leading slash.
     */
    @GET("/userApi/fleets/vendors/assignable")
    Call<BaseResponse<List<Vendor>>> getAssignableVendors(@QueryMap HashMap<String, String> queries, @Header("Authorization") String authorization);

    /**
     * A body-less POST, so an empty body is sent. The new work order comes back in the response.
     */
    @POST("userApi/fleets/work-order/new")
    Call<BaseResponse<WorkOrderResponse>> createWorkOrder(@Header("Authorization") String authorization);

    /**
     * Creates the work order from the issue data carried in the CreateWORequestBody.
     */
    @POST("userApi/fleets/work-order")
    Call<BaseResponse<WorkOrderResponse>> createWorkOrderFromIssues(@Body CreateWORequestBody body, @Header("Authorization") String authorization);

    /**
     * Multipart POST to the same path as updateWorkOrderField. The caller picks this overload when
     * files must accompany the text parts.
     */
    @Multipart
    @POST("userApi/fleets/work-order/{work_order_id}")
    Call<BaseResponse<WorkOrderResponse>> updateWorkOrderTitle(@Header("Authorization") String authorization,
                                      @Path("work_order_id") long work_order_id,
                                      @PartMap Map<String, RequestBody> map,
                                      @Part List<MultipartBody.Part> file) ;

    /**
     * Same path as updateWorkOrderTitle, but sends the query map plus a JSON body map instead of
     * multipart parts.
     */
    @POST("userApi/fleets/work-order/{work_order_id}")
    Call<BaseResponse<WorkOrderResponse>> updateWorkOrderField(@Header("Authorization") String authorization,
                                                          @Path("work_order_id") long work_order_id,
                                                          @QueryMap Map<String, String> map,
                                                          @Body Map<String, String> body);

    /**
     * The map is serialized as a JSON object whose values are arrays. A map with one key holding
     * the ids 3 and 7 sends that key with the array [3, 7].
     */
    @POST("userApi/fleets/work-order/{work_order_id}/issues")
    Call<BaseResponse<WorkOrderResponse>> addIssuesToWorkOrder(@Header("Authorization") String authorization,
                           @Path("work_order_id") long work_order_id,
                           @Body Map<String, List<Integer>> issues);

    /**
     * Like addIssuesToWorkOrder, but each array element is a MaintenanceBody object instead of an
     * integer id.
     */
    @POST("userApi/fleets/work-order/{work_order_id}/maintenances")
    Call<BaseResponse<WorkOrderResponse>> addMaintenancesToWorkOrder(@Header("Authorization") String authorization,
                                                                     @Path("work_order_id") long work_order_id,
                                                                     @Body Map<String, List<MaintenanceBody>> maintenances);
    /**
     * The path segment is "assets" while the method adds a work item. Text parts come from the
     * map, and file parts are appended after them.
     */
    @Multipart
    @POST("userApi/fleets/work-order/{work_order_id}/assets")
    Call<BaseResponse<WorkOrderResponse>> addWorkItemToWorkOrder(@Header("Authorization") String authorization,
                                                               @Path("work_order_id") long work_order_id,
                                                               @PartMap Map<String, RequestBody> map,
                                                               @Part List<MultipartBody.Part> file) ;

    /**
     * The remove calls take int sub-ids with a long work-order id, and each returns the updated
     * work order.
     */
    @DELETE("userApi/fleets/work-order/{work_order_id}/maintenances/{record_id}")
    Call<BaseResponse<WorkOrderResponse>> removeMaintenanceFromWorkOrder(@Header("Authorization") String authorization,
                                                                     @Path("work_order_id") long work_order_id,
                                                                     @Path("record_id") int record_id);

    @DELETE("userApi/fleets/work-order/{work_order_id}/issues/{issue_id}")
    Call<BaseResponse<WorkOrderResponse>> removeIssueFromWorkOrder(@Header("Authorization") String authorization,
                               @Path("work_order_id") long work_order_id,
                               @Path("issue_id") int issue_id);

    @DELETE("userApi/fleets/work-order/{work_order_id}/asset/{work_item_id}")
    Call<BaseResponse<WorkOrderResponse>> removeWorkItemFromWorkOrder(@Header("Authorization") String authorization,
                                                                   @Path("work_order_id") long work_order_id,
                                                                   @Path("work_item_id") int work_item_id);

    /**
     * A null file part is skipped. If the map is also empty, the multipart body has no parts and
     * cannot be built.
     */
    @Multipart
    @POST("userApi/fleets/issues/{issueId}/set-fixed")
    Call<BaseResponse> fixIssue(@Path("issueId") int issueId, @PartMap Map<String, RequestBody> map, @Part
                                MultipartBody.Part file, @Header("Authorization") String authorization);

    /**
     * Same multipart shape as fixIssue, posted to the resolve path.
     */
    @Multipart
    @POST("userApi/fleets/issues/{issueId}/resolve")
    Call<BaseResponse> resolveIssue(@Path("issueId") int issueId, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file, @Header("Authorization") String authorization);

    /**
     * A body-less POST. verifyIssue and reopenIssue send only the path id and the token.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/fleets/issues/{id}/verify")
    Call<BaseResponse> verifyIssue(@Path("id") long issueId, @Header("Authorization") String authorization);

    @Headers("Content-Type: application/json")
    @POST("userApi/fleets/issues/{id}/reopen")
    Call<BaseResponse> reopenIssue(@Path("id") long issueId, @Header("Authorization") String authorization);

    /**
     * Same multipart shape as resolveIssue, but the task id is a long.
     */
    @Multipart
    @POST("userApi/fleets/tasks/{taskId}/resolve")
    Call<BaseResponse> resolveTask(@Path("taskId") long taskId,
                                   @PartMap Map<String,
                                           RequestBody> map,
                                   @Part MultipartBody.Part file, @Header("Authorization") String authorization);

    /**
     * acknowledgeIssue, activateIssue and cancelIssueAssignment are body-less PUTs that differ
     * only in the final path segment.
     */
    @Headers("Content-Type: application/json")
    @PUT("userApi/fleets/issues/{id}/disable")
    Call<BaseResponse> acknowledgeIssue(@Path("id") long issueID, @Header("Authorization") String authorization);

    @Headers("Content-Type: application/json")
    @PUT("userApi/fleets/issues/{id}/enable")
    Call<BaseResponse> activateIssue(@Path("id") long issueID, @Header("Authorization") String authorization);

    @Headers("Content-Type: application/json")
    @PUT("userApi/fleets/issues/{id}/reject")
    Call<BaseResponse> cancelIssueAssignment(@Path("id") long issueID, @Header("Authorization") String authorization);

    /**
     * The assignment details travel as a JSON body map.
     */
    @Headers("Content-Type: application/json")
    @POST("userApi/fleets/issues/{id}/assign")
    Call<BaseResponse> assignIssue(@Path("id") long issueID,
                                   @Body Map<String, String> requestBody,
                                   @Header("Authorization") String authorization);

    /**
     * Lists only the issues the asset path marks as attachable.
     */
    @GET("userApi/fleets/cars/{asset_id}/issues/attachable")
    Call<BaseResponse<List<Issue>>> getIssuesForWorkOrder(@Header("Authorization") String authorization,
                                                    @Path("asset_id") long asset_id);

    /**
     * Shares its path with assignToMeWorkOrder. This overload sends a WorkOrderAssignBody as the
     * request body.
     */
    @POST("userApi/fleets/work-order/{id}/assign")
    Call<BaseResponse<WorkOrderResponse>> assignWorkOrder(@Header("Authorization") String authorization,
                                                          @Path("id") String work_order_id,
                                                          @Body WorkOrderAssignBody body);

    /**
     * Same path as assignWorkOrder, but the data goes in the query string and the POST carries an
     * empty body.
     */
    @POST("userApi/fleets/work-order/{id}/assign")
    Call<BaseResponse<WorkOrderResponse>> assignToMeWorkOrder(@Header("Authorization") String authorization,
                                    @Path("id") String work_order_id,
                                    @QueryMap Map<String, String> record_id);

    /**
     * A body-less PUT addressed by the string id in the path.
     */
    @PUT("userApi/fleets/work-order/{uuid}/reject")
    Call<BaseResponse<WorkOrderResponse>> cancelWorkOrderByAssignee(@Header("Authorization") String authorization,
                                                                    @Path("uuid") String work_order_id);

    /**
     * getMyWorkOrders and getWorkOrders both return lists filtered by a query map, but from
     * different paths.
     */
    @GET("userApi/fleets/work-order/my")
    Call<BaseResponse<List<WorkOrderResponse>>> getMyWorkOrders(@QueryMap Map<String, String> queries,
                                                                @Header("Authorization") String access_token);

    @GET("userApi/fleets/work-order")
    Call<BaseResponse<List<WorkOrderResponse>>> getWorkOrders(@QueryMap Map<String, String> queries,
                                          @Header("Authorization") String authorization);

    @GET("userApi/fleets/work-order/categories/all")
    Call<BaseResponse<List<TaskCategory>>> getWorkOrderCategory(@Header("Authorization") String authorization,
                                                           @QueryMap Map<String, String> queries);

    /**
     * The string uuid is percent-encoded into the path.
     */
    @GET("userApi/fleets/work-order/{uuid}")
    Call<BaseResponse<WorkOrderResponse>> getWorkOrderDetails(@Header("Authorization") String authorization,
                                                              @Path("uuid") String uuid);

    /**
     * Finishing posts to the timer's own path with three ids, whereas startWorkOrderItemTimer
     * posts to the timers collection. Both use root-relative paths.
     */
    @POST("/userApi/fleets/work-order/{workOrder}/items/{workOrderItem}/timers/{woTimer}")
    Call<BaseResponse<TimerResponse>> finishWorkOrderItemTimer(@Header("Authorization") String authorization,
                                                               @Path("workOrder") long work_order_id,
                                                               @Path("workOrderItem") long work_item_id,
                                                               @Path("woTimer") long timer_id,
                                                               @Body Map<String, String> body);

    /**
     * Root-relative path, unlike addIssueAttachment, which extends the base URL.
     */
    @Multipart
    @POST("/userApi/fleets/work-order/{work_order_id}/items/{work_item_id}/upload")
    Call<BaseResponse<WorkItemAttachResponse>> addWorkItemAttachment(@Header("Authorization") String authorization,
                                                                     @Path("work_order_id") long work_order_id,
                                                                     @Path("work_item_id") long work_item_id,
                                                                     @PartMap Map<String, RequestBody> body,
                                                               @Part MultipartBody.Part file);

    /**
     * The map entries become text parts, followed by the one file part.
     */
    @Multipart
    @POST("userApi/fleets/issues/{issue_id}/upload")
    Call<BaseResponse<IssueAttachResponse>> addIssueAttachment(@Header("Authorization") String authorization,
                                                              @Path("issue_id") long issue_id,
                                                              @PartMap Map<String, RequestBody> body,
                                                              @Part MultipartBody.Part file);

    /**
     * The payload is a plain String.
     */
    @DELETE("/userApi/fleets/issues/{issue_id}/attachments/{attachment_id}")
    Call<BaseResponse<String>> deleteIssueAttachment(@Header("Authorization") String authorization,
                                                     @Path("issue_id") long issue_id,
                                                     @Path("attachment_id") long attachment_id);

    /**
     * The only part is the file. A null file leaves the multipart body empty, which cannot be
     * built.
     */
    @Multipart
    @POST("userApi/cars/{car}/gallery")
    Call<BaseResponse<Media>> addCarPicture(@Path("car") long car,
                                            @Part MultipartBody.Part file,
                                            @Header("Authorization") String authorization);

    /**
     * The file id is a primitive long and is always sent as the id query parameter.
     */
    @DELETE("userApi/cars/{car}/gallery")
    @Headers("Content-Type: application/json")
    Call<BaseResponse> removeCarPicture(@Path("car") long car,
                                        @Query("id") long fileId,
                                        @Header("Authorization") String authorization);

    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/tasks/{taskId}")
    Call<BaseResponse<Task>> getTask(@Path("taskId")  long taskId, @Header("Authorization") String access_token);

    /**
     * The query map is marked as already encoded and is not escaped again.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/tasks/assigned")
    Call<BaseResponse<List<Task>>> getTasks(@QueryMap(encoded = true) Map<String, String> queries, @Header("Authorization") String access_token);

    @GET("userApi/fleets/tasks/categories/all")
    @Headers("Content-Type: application/json")
    Call<BaseResponse<List<TaskCategory>>> getTaskCategories(@Header("Authorization") String access_token, @QueryMap Map<String, String> queries);

    /**
     * The id is a boxed Long, so passing null makes Retrofit throw for the missing path value.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/attributes/asset/{asset_id}")
    Call<BaseResponse<List<Attribute>>> getAttributesForAsset(@Path("asset_id") Long id,
                                                     @Header("Authorization") String authorization);
    /**
     * Trailing-slash path with the type id in the query, for an asset that has no id yet.
     */
    @GET("userApi/fleets/attributes/asset/")
    Call<BaseResponse<List<Attribute>>> getAttributesForNewAsset(@Query("car_type_id")  long carTypeId,
                                                        @Header("Authorization") String authorization);


    /**
     * The userId is a primitive long path value, so it can never be null.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/attributes/user/{userId}")
    Call<BaseResponse<List<Attribute>>> getAttributesForUser(@Path("userId") long userId, @Header("Authorization") String access_token);
    /**
     * Same path as getAttributesForAsset, with an extra car_type_id query parameter.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/attributes/asset/{asset_id}")
    Call<BaseResponse<List<Attribute>>> getAttributesForAssetType(@Path("asset_id") Long carType,
                                                                  @Query("car_type_id")  long carTypeId,
                                                                         @Header("Authorization") String authorization);

    /**
     * Parsed straight into WorkOrderAttributes rather than a BaseResponse wrapper.
     */
    @GET("userApi/fleets/attributes/wo/{work_order_id}")
    Call<WorkOrderAttributes> getAttributesForWorkOrder(@Header("Authorization") String authorization,
                                                        @Path("work_order_id") long work_order_id);

    /**
     * These lookups take only the token and return plain lists.
     */
    @GET("userApi/fleets/carCategories/all")
    Call<BaseResponse<List<CarCategory>>> getCarCategories(@Header("Authorization") String authorization);

    @GET("userApi/fleets/groups")
    Call<BaseResponse<List<CarGroup>>> getGroups(@Header("Authorization") String authorization);

    @GET("userApi/fleets/carTypes/{carTypeId}/statuses")
    Call<BaseResponse<List<CarStatus>>> getStatusesById(@Header("Authorization") String authorization, @Path("carTypeId") long carTypeId);

    @GET("userApi/carStatuses")
    Call<BaseResponse<List<CarStatus>>> getStatuses(@Header("Authorization") String authorization);

    @GET("userApi/fleets/cars/fuels/types")
    Call<BaseResponse<List<String>>> getFuelTypes(@Header("Authorization") String authorization);

    @GET("userApi/carTypes")
    Call<BaseResponse<List<VehicleType>>> getVehicleType(@Header("Authorization") String authorization);

    @GET("userApi/fleets/issue/categories")
    Call<BaseResponse<List<String>>> getCategories(@Header("Authorization") String authorization);

    /**
     * The issue id is a String here, unlike the numeric ids used elsewhere.
     */
    @GET("userApi/fleets/issues/{id}")
    Call<BaseResponse<Issue>> getIssue(@Header("Authorization") String authorization, @Path("id") String issueId);

    @GET("userApi/fleets/issues")
    Call<BaseResponse<List<Issue>>> getIssues(@Header("Authorization") String authorization, @QueryMap Map<String, String> params);

    /**
     * Parsed into UserInfo without a BaseResponse wrapper.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/users/{user_id}")
    Call<UserInfo> getFullUserInfo(@Path("user_id") long userId, @Header("Authorization") String authorization);

    @GET("userApi/fleets/roles/all")
    Call<BaseResponse<List<Role>>> getRoles(@Header("Authorization") String authorization);

    /**
     * The issue id is an int path value. Extra filters come from the query map.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/issues/{issue_id}/user")
    Call<BaseResponse<Profile>> getRelatedResolver(@Path("issue_id") int issueId, @QueryMap Map<String, String> queries, @Header("Authorization") String authorization);

    /**
     * getSearchedCars, getAssets and getCarsByPage all read the same active-asset path and differ
     * only in how their parameters are passed.
     */
    @GET("userApi/fleets/cars/status/active")
    Call<GetCarsResponse> getSearchedCars(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> params);

    @GET("userApi/fleets/cars/status/active")
    Call<GetCarsResponse> getAssets(@Header("Authorization") String authorization, @QueryMap Map<String, String> params);

    /**
     * The page is always sent. A null sort, include or order omits that parameter, and include is
     * inserted unescaped.
     */
    @GET("userApi/fleets/cars/status/active")
    Call<GetCarsResponse> getCarsByPage(@Header("Authorization") String authorization,
                                        @Query("page") int page,
                                        @Query("sort") String sort,
                                        @Query(value = "_include", encoded = true) String include,
                                        @Query("order") String order);

    /**
     * car_id is a primitive long, so it is always present. A null search term is omitted.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/history")
    Call<GetOrdersResponse> getVehicleOrdersList(@Query("car_id") long car_id, @Header("Authorization") String access_token,
                                                 @Query("search") String search, @QueryMap Map<String, String> queries);

    @GET("userApi/fleets/cars/{car}/documents")
    Call<BaseResponse<List<Document>>> getVehicleDocuments(@Path("car") long carId,
                                                           @Header("Authorization") String access_token);

    @GET("userApi/fleets/users/{user}/documents")
    Call<BaseResponse<List<Document>>> getDriverDocuments(@Path("user") long user,
                                                          @Header("Authorization") String access_token);

    /**
     * Overloads with different paths: this one reads workflows/all, while the other reads
     * serviceList with a query map.
     */
    @GET("userApi/fleets/workflows/all")
    Call<BaseResponse<List<Workflow>>> getWorkflows(@Header("Authorization") String access_token);

    @GET("userApi/fleets/serviceList")
    Call<BaseResponse<List<Workflow>>> getWorkflows(@Header("Authorization") String access_token,
                                                    @QueryMap Map<String, String> queries);

    /**
     * Returns the services in the form the app stores for offline use.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/serviceList/offline")
    Call<BaseResponse<List<OfflineService>>> getServicesForOffline(@Header("Authorization") String access_token);


    @GET("userApi/fleets/maintenance/list/available")
    Call<BaseResponse<List<Maintenance>>> getMaintenancesForWorkOrder(@Header("Authorization") String access_token,
                                                                      @QueryMap Map<String, String> queries);

    /**
     * The record id is an int path value.
     */
    @GET("userApi/fleets/maintenance/schedule/{record_id}")
    Call<BaseResponse<MaintenanceSchedule>> getMaintenanceSchedule(@Header("Authorization") String access_token,
                                                                          @Path("record_id") int record_id);

    /**
     * Same POST path as getServicesList, but the body is a Map<String, Object> and the reply is
     * parsed as a list of Service.
     */
    @POST("userApi/serviceList")
    @Headers("Content-Type: application/json")
    Call<BaseResponse<List<Service>>> getWorkflowsList(@Body Map<String, Object> data,
                                                       @Header("Authorization") String authorization);

    /**
     * Root-relative path. The query map is a HashMap.
     */
    @GET("/userApi/fleets/locations")
    @Headers("Content-Type: application/json")
    Call<BaseResponse<List<WorkOrderLocation>>> getLocations(@QueryMap HashMap<String, String> queries, @Header("Authorization") String access_token);

    /**
     * The two ids fill the workOrder and workOrderItem segments in that order.
     */
    @GET("/userApi/fleets/warranties/available/work-order/{workOrder}/item/{workOrderItem}")
    Call<BaseResponse<List<WarrantyResponse>>> getWOItemWarranties(@Header("Authorization") String authorization,
                                                                       @Path("workOrder") long work_order_id,
                                                                       @Path("workOrderItem") long work_order_item_id);


    /**
     * The file parameter comes before the map, so the file part precedes the text parts. A null
     * file is skipped.
     */
    @Multipart
    @POST("userApi/fleets/work-order/{uuid}/renew")
    Call<BaseResponse<WorkOrderResponse>> editCompletedWorkOrder(@Header("Authorization") String access_token,
                                                                   @Path("uuid") String work_order_id,
                                                                   @Part MultipartBody.Part file,
                                                                   @PartMap HashMap<String, RequestBody> body);

    /**
     * Same multipart shape as editCompletedWorkOrder, posted to the resolve path.
     */
    @Multipart
    @POST("userApi/fleets/work-order/{uuid}/resolve")
    Call<BaseResponse<WorkOrderResponse>> resolveWorkOrder(@Header("Authorization") String access_token,
                                                                   @Path("uuid") String uuid,
                                                                   @Part MultipartBody.Part file,
                                                                   @PartMap HashMap<String, RequestBody> body);

    /**
     * The estimates are serialized as a JSON object mapping keys to arrays of
     * WorkOrderEstimateRequest.
     */
    @PUT("userApi/fleets/work-order/{uuid}/includes")
    Call<BaseResponse<WorkOrderResponse>> submitWorkOrderEstimates(@Header("Authorization") String access_token,
                                                                @Path("uuid") String uuid,
                                                                @Body Map<String, List<WorkOrderEstimateRequest>> estimates);

    /**
     * A PUT whose data goes only in the query string, with values turned into strings. The body is
     * empty.
     */
    @PUT("userApi/fleets/work-order/{workOrderId}/includes/update")
    Call<BaseResponse<WorkOrderResponse>> updateWorkOrderEstimates(@Header("Authorization") String access_token,
                                                             @Path("workOrderId") int workOrderId,
                                                             @QueryMap Map<String, Object> includes);

    /**
     * Same body shape as submitWorkOrderEstimates, but addressed by an int id on the approval
     * path.
     */
    @PUT("userApi/fleets/work-order/{workOrderId}/includes/approval")
    Call<BaseResponse<WorkOrderResponse>> approveWorkOrderEstimates(@Header("Authorization") String access_token,
                                                                   @Path("workOrderId") int workOrderId,
                                                                   @Body Map<String, List<WorkOrderEstimateRequest>> estimates);

    /**
     * The new date data travels as a JSON body map.
     */
    @PUT("userApi/fleets/work-order/{work_order_id}/overdue")
    Call<BaseResponse<WorkOrderResponse>> setWorkOrderDueDate(@Header("Authorization") String authorization,
                                                              @Path("work_order_id") long work_order_id,
                                                              @Body Map<String, String> body);

    /**
     * Part search terms come from the query map.
     */
    @GET("userApi/fleets/warehouse/parts/search")
    Call<BaseResponse<List<WorkOrderCostPart>>> getWorkOrderParts(@Header("Authorization")
                                                                  String authorization, @QueryMap Map<String, String> queries);

    @GET("/userApi/fleets/warehouse/parts/{warehousePartID}")
    Call<BaseResponse<WorkOrderCostPart>> getPartByID(@Header("Authorization") String authorization, @Path("warehousePartID") String id);

    /**
     * Root-relative path with a trailing slash. The filters come from the query map.
     */
    @GET("/userApi/fleets/warehouse/")
    Call<BaseResponse<List<Warehouse>>> getWarehouses(@Header("Authorization") String authorization, @QueryMap Map<String, String> queries);

    @GET("/userApi/fleets/services/frequencies/categories/all")
    Call<BaseResponse<List<CarCategory>>> getServiceCategories(@Header("Authorization") String authorization);

    /**
     * Category filters come from a HashMap of query parameters.
     */
    @GET("/userApi/fleets/services/frequencies/categories")
    @Headers("Content-Type: application/json")
    Call<BaseResponse<List<CarCategory>>> getWorkflowCategories(@QueryMap HashMap<String, String> queries,
                                                                @Header("Authorization") String authorization);

    /**
     * Starts a timer under the item's timers path. The returned TimerResponse belongs to the same
     * type later used when finishing it.
     */
    @POST("/userApi/fleets/work-order/{workOrder}/items/{workOrderItem}/timers")
    Call<BaseResponse<TimerResponse>> startWorkOrderItemTimer(@Header("Authorization") String authorization,
                                           @Path("workOrder") long work_order_id,
                                           @Path("workOrderItem") long work_order_item_id,
                                           @Body Map<String, String> body);

    /**
     * The payload is parsed as an untyped Object.
     */
    @POST("/userApi/fleets/maintenance/{maintenance_id}")
    Call<BaseResponse<Object>> updateMaintenanceDescription(@Header("Authorization") String access_token,
                                                   @Path("maintenance_id") long maintenance_id,
                                                   @Body WorkOrderMaintenanceObject object);

}
