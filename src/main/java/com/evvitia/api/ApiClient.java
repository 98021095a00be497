/*
 * Wraps the Retrofit interface ApiSchemas with one method per server call. Each method turns its
 * arguments into a query or field map, a multipart request or a model body, and adds the session
 * token. It then either enqueues the call with the caller's callback, runs it at once and returns
 * the Response, or returns the Call unstarted. The Retrofit service and the token are static, so
 * one of the init overloads must run before any method that uses service, and every instance
 * shares them until destroy clears them. Private helpers turn strings, arrays, attribute maps and
 * file paths into multipart parts, and the asset, profile and work-order methods share one key
 * scheme, attributes[id][value] plus an [i] suffix for list values.
 */
package com.evvitia.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.evvitia.R;
import com.evvitia.api.models.AuthResponse;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.BaseResponseWithTextMessage;
import com.evvitia.api.models.CancelRequestResponse;
import com.evvitia.api.models.CarResponse;
import com.evvitia.api.models.CreateWORequestBody;
import com.evvitia.api.models.Date;
import com.evvitia.api.models.Document;
import com.evvitia.api.models.EstimateIncludesRequest;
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
import com.evvitia.api.models.SignInRequestCallback;
import com.evvitia.api.models.TimerResponse;
import com.evvitia.api.models.VinCode;
import com.evvitia.api.models.WarrantyResponse;
import com.evvitia.api.models.WorkOrderAttributes;
import com.evvitia.api.models.WorkOrderEstimateRequest;
import com.evvitia.api.models.WorkOrderResponse;
import com.evvitia.api.models.Workflow;
import com.evvitia.attributes.model.Attribute;
import com.evvitia.attributes.model.AttributeValue;
import com.evvitia.attributes.view.attribute_view.FileAttachment;
import com.evvitia.attributes.view.attribute_view.UrlAttribute;
import com.evvitia.binding_version.Utils;
import com.evvitia.models.AssetPicture;
import com.evvitia.models.AttachFile;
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
import com.evvitia.models.WorkItem;
import com.evvitia.models.WorkItemAttachResponse;
import com.evvitia.models.WorkOrderAssignBody;
import com.evvitia.models.WorkOrderCostPart;
import com.evvitia.models.WorkOrderLocation;
import com.evvitia.models.WorkOrderMaintenanceObject;
import com.evvitia.models.WorkOrderUser;
import com.evvitia.workOrders.Warehouse;
import com.evvitia.workOrders.assignToView.Vendor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The type Api client.
 */
public class ApiClient {
    /**
     * The constant HOST.
     */
    public static final String HOST = "https://%1$s:%2$s/";
    /**
     * Monitor for build's check-and-create, so two threads that call build at the same moment get
     * the same object rather than two.
     */
    private static final Object lock = new Object();
    /**
     * The object handed out by build. It is volatile, so a value written under the lock is seen by
     * threads that read it afterwards. destroy sets it back to null and the next build makes a new
     * one.
     */
    private static volatile ApiClient instance;
    /**
     * Retrofit proxy shared by every ApiClient and used by most methods. It is null until an init
     * overload runs and again after destroy, and any request method called then throws a
     * NullPointerException when it dereferences it.
     */
    private static ApiSchemas service;
    /**
     * Session token passed as an argument to most calls. init, specialInstance and setToken set it
     * and destroy clears it. Because it is static, a change made through any client affects the
     * calls every client builds from then on.
     */
    private static String token;
    /**
     * Per-instance ApiSchemas, set only through setSpecial. None of the request methods reads this
     * field. The work-order update methods that take their own service argument can be given
     * getSpecial() by a caller.
     */
    private ApiSchemas special;

    /**
     * Init.
     *
     * @param context the context
     */
    public static void init(Context context, boolean serial) {
        final String host = String.format(HOST, Utils.getServer(context), Utils.getPort(context));
        String servername = host;
        // Only the release server gets the extra "ralsatra/" path segment. It also ends in a
        // slash, so relative endpoint paths resolve beneath it. Utils.getServer must not return
        // null, since equals is called on its result.
        if (Utils.getServer(context).equals(context.getResources().getString(R.string.release_server))){
            servername = servername + "ralsatra/";
        }
        // Logs the chosen base URL at error level under the tag ApiClient. The token is never
        // logged here.
        Log.e("ApiClient", "init: " + servername);
        // The token is read before the service is built. Both are static, so any client from build
        // uses this server and this token from now on.
        token = Utils.getToken(context);
        // Replacing the proxy does not touch calls that already exist. Each Call was created from
        // the previous proxy and keeps that base URL and token.
        service = buildRetrofitClient(context, servername, serial);
    }

    /**
     * Init.
     *
     * @param context the context
     * @param url     the url
     */
    public static void init(Context context, String url, boolean serial) {
        // This overload uses the URL exactly as given. There is no HOST formatting, no port and no
        // release-server segment, so the caller must pass a full base URL that ends in a slash or
        // Retrofit refuses it.
        token = Utils.getToken(context);
        service = buildRetrofitClient(context, url, serial);
    }

    /**
     * Creates a client with its own service for the configured server.
     *
     * @return the api client
     */
    public static ApiClient specialInstance(Context context, boolean serial) {
        // Builds the base URL the same way as the first init overload: HOST filled with server and
        // port, plus the extra segment only for the release server.
        final String host = String.format(HOST, Utils.getServer(context), Utils.getPort(context));
        String servername = host;
        if (Utils.getServer(context).equals(context.getResources().getString(R.string.release_server))){
            servername = servername + "ralsatra/";
        }
        // Writes the shared static token, so the token used by the static service changes as well,
        // not only this client's.
        token = Utils.getToken(context);
        // A new object rather than the build singleton. Only its special field gets the freshly
        // built proxy, and the static service is left as it was.
        ApiClient client = new ApiClient();
        client.setSpecial(buildRetrofitClient(context, servername, serial));
        return client;
    }

    /**
     * Build api client.
     *
     * @return the api client
     */
    public static ApiClient build() {
        // Creation happens under the lock so the null check and the assignment cannot interleave
        // between threads.
        synchronized (lock) {
            if (instance == null) instance = new ApiClient();
        }
        // A non-null result does not mean requests will work. The static service exists only after
        // an init overload has run.
        return instance;
    }

    /**
     * Destroy.
     */
    public static void destroy() {
        // After this, build creates a new instance on its next call, but every method that uses
        // service throws until init runs again, and calls built in the meantime carry a null
        // token.
        instance = null;
        service = null;
        token = null;
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public static String getToken() {
        // Returns the static token, which may be null before init or after destroy.
        return token;
    }

    /**
     * Sets token.
     *
     * @param token the token
     */
    public static void setToken(final String token) {
        // Calls already created keep the token they were built with. Only calls built after this
        // use the new value.
        ApiClient.token = token;
    }

    /**
     * Each call builds a new Gson, a new Retrofit and a new OkHttp client from
     * SelfSigningClientBuilder, so init and specialInstance each get their own independent
     * connection setup.
     */
    private static ApiSchemas buildRetrofitClient(Context context, String url, boolean serial) {
        // setLenient lets Gson parse JSON that strict mode would reject. Attribute values are
        // built by AttributeDeserializer instead of by Gson's default reflection.
        GsonBuilder builder = new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(Attribute.class, new AttributeDeserializer());
        // With serial true, Gson writes null values into JSON bodies instead of leaving those
        // names out. With serial false, null fields and null map values are omitted from the
        // output.
        if (serial)
            builder.serializeNulls();
        final Gson gson = builder
                .create();
        // GsonConverterFactory makes this Gson handle both request bodies and response parsing for
        // every method of ApiSchemas.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(SelfSigningClientBuilder.createClient(context))
                .build();

        // The returned proxy implements ApiSchemas. Each method call on it only creates a Call;
        // nothing is sent until execute or enqueue.
        return retrofit.create(ApiSchemas.class);
    }

    /**
     * Sets special.
     *
     * @param special the special
     */
    public void setSpecial(ApiSchemas special) {
        this.special = special;
    }

    /**
     * Gets special.
     *
     * @return the special
     */
    public ApiSchemas getSpecial() {
        return special;
    }

    /**
     * Register user.
     *
     * @param bundle the bundle
     * @param callback   the callback
     */
    public void registerUser(final Bundle bundle, final Callback<AuthResponse> callback) {
        // Text fields go into a part map and the optional picture goes as a separate file part. A
        // HashMap keeps no order, so the fields are sent in no fixed order.
        HashMap<String, RequestBody> params = new HashMap<>();

        // A key missing from the bundle yields null, which createPartFromString sends as an empty
        // string rather than leaving the field out.
        params.put("device_token", createPartFromString(bundle.getString("device_token")));
        params.put("device_type", createPartFromString(bundle.getString("device_type")));
        params.put("login_by", createPartFromString(bundle.getString("login_by")));

        // A null part is left out of the request by Retrofit, so registration without a picture
        // sends no picture part at all.
        MultipartBody.Part fileToUpload = null;
        if (bundle.getString("picture", null) != null) {
            fileToUpload = prepareFilePart("picture", bundle.getString("picture"));
        }
        params.put("company_name", createPartFromString(bundle.getString("company_name")));
        params.put("first_name", createPartFromString(bundle.getString("first_name")));
        params.put("last_name", createPartFromString(bundle.getString("last_name")));
        params.put("email", createPartFromString(bundle.getString("email")));
        // The server field mobile is filled from the bundle key phone.
        params.put("mobile", createPartFromString(bundle.getString("phone")));
        // A missing password and an empty password both end up sent as an empty string.
        params.put("password", createPartFromString(bundle.getString("password", "")));
        // The server field social_code is filled from the bundle key social_unique_id.
        params.put("social_code", createPartFromString(bundle.getString("social_unique_id")));

        // Registration sends no session token. Callers get the AuthResponse through the plain
        // Retrofit callback.
        final Call<AuthResponse> call = service.registerUser(params, fileToUpload);
        call.enqueue(callback);
    }

    /**
     * Blocking login: execute runs on the calling thread, and Android throws
     * NetworkOnMainThreadException if that is the main thread. Transport failures throw
     * IOException, while an HTTP error status comes back inside the Response. No session token is
     * sent.
     */
    public Response<AuthResponse> loginUser(final Bundle bundle) throws IOException {
        // The same six fields as the async login overload. The values stay null when a bundle key
        // is missing.
        final HashMap<String, String> params = new HashMap<>();
        params.put("device_token", bundle.getString("device_token"));
        params.put("device_type", bundle.getString("device_type"));
        params.put("login_by", bundle.getString("login_by"));
        params.put("login", bundle.getString("login"));
        params.put("password", bundle.getString("password"));
        params.put("social_code", bundle.getString("social_unique_id"));

        final Call<AuthResponse> call = service.loginUser(params);
        return call.execute();
    }

    /**
     * Login user.
     *
     * @param bundle   the bundle
     * @param callback the callback
     */
    public void loginUser(final Bundle bundle, final BaseCallback<AuthResponse> callback) {
        // Async login with the same field names as the blocking overload. The result and any
        // failure reach the given BaseCallback on Retrofit's callback thread.
        final HashMap<String, String> params = new HashMap<>();
        params.put("device_token", bundle.getString("device_token"));
        params.put("device_type", bundle.getString("device_type"));

        params.put("login_by", bundle.getString("login_by"));
        params.put("login", bundle.getString("login"));
        params.put("password", bundle.getString("password"));
        params.put("social_code", bundle.getString("social_unique_id"));

        final Call<AuthResponse> call = service.loginUser(params);
        call.enqueue(callback);
    }

    /**
     * Login by an NFC code plus an encrypted token. As with the other login paths, no session
     * token is sent.
     */
    public void loginUserByNfc(final String code, final String encryptToken, final BaseCallback<AuthResponse> callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("encrypt_token", encryptToken);

        final Call<AuthResponse> call = service.loginUserByNfc(params);
        call.enqueue(callback);
    }

    /**
     * Logout user.
     *
     * @param deviceToken the device token
     * @param callback    the callback
     */
    public void logoutUser(final String deviceToken, final Callback<AuthResponse> callback) {
        // Sends the device token so the server can drop that device's registration, with the
        // session token for authorisation. The static token is not cleared here; it stays until
        // setToken or destroy.
        final HashMap<String, String> params = new HashMap<>();
        params.put("device_token", deviceToken);

        final Call<AuthResponse> call = service.logoutUser(params, token);
        call.enqueue(callback);
    }

    /**
     * Restore password.
     *
     * @param email    the email
     * @param callback the callback
     */
    public void restorePassword(final String email, final Callback<BaseResponse> callback) {
        // Asks the server to restore the password for this email. No session token is sent, since
        // the user is not signed in.
        final HashMap<String, String> params = new HashMap<>();
        params.put("email", email);

        final Call<BaseResponse> call = service.restorePassword(params);
        call.enqueue(callback);
    }

    /**
     * Confirm phone number.
     *
     * @param code     the code
     * @param callback the callback
     */
    public void confirmPhoneNumber(String code, BaseCallback<BaseResponse<Boolean>> callback) {
        // Sends the confirmation code under the key code together with the session token. The
        // callback gets a BaseResponse carrying a Boolean.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);

        Call<BaseResponse<Boolean>> call = service.confirmPhone(params, token);
        call.enqueue(callback);
    }

    /**
     * Resend code.
     *
     * @param callback the callback
     */
    public void resendCode(BaseCallback<BaseResponse> callback) {
        // Asks the server to send the phone confirmation code again. Only the session token is
        // sent.
        Call<BaseResponse> call = service.resendCode(token);
        call.enqueue(callback);
    }

    /**
     * Gets attributes for user.
     *
     * @param car      the car
     * @param callback the callback
     */
    public void getAttributesForUser(long car, Callback<BaseResponse<List<Attribute>>> callback) {
        // Fetches attribute definitions by the given long id with the session token. The list is
        // parsed with the AttributeDeserializer registered in buildRetrofitClient.
        Call<BaseResponse<List<Attribute>>> call = service.getAttributesForUser(car, token);
        call.enqueue(callback);
    }

    /**
     * Gets user details.
     *
     * @param callback the callback
     */
    public void getUserDetails(Callback<Profile> callback) {
        // Fetches the signed-in user's Profile. getUserDetailsOffline makes the same request
        // synchronously.
        Call<Profile> call = service.getUserDetails(token);
        call.enqueue(callback);
    }

    /**
     * Fetches another user's info by id and type. No session token is passed to this call.
     */
    public void getFullUserInfo(long id, String type, Callback<UserInfo> callback) {
        Call<UserInfo> call = service.getFullUserInfo(id, type);
        call.enqueue(callback);
    }

    /**
     * Save profile.
     *
     * @param data     the data
     * @param callback the callback
     */
    public void saveProfile(final Profile data, final BaseCallback<Profile> callback) {
        // The text fields go in a HashMap, so their order in the body is not fixed. The parts list
        // collects every file upload: the photo and local file-attribute values.
        HashMap<String, RequestBody> params = new HashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        if (data.getPhoto() != null) {
            parts.add(prepareFilePart("picture", data.getPhoto()));
        }
        // Null profile values are sent as empty strings by createPartFromString rather than left
        // out.
        params.put("first_name", createPartFromString(data.getFirstName()));
        params.put("last_name", createPartFromString(data.getLastName()));

        params.put("login", createPartFromString(data.getLogin()));
        params.put("email", createPartFromString(data.getEmail()));
        params.put("mobile", createPartFromString(data.getPhone()));
        params.put("zip", createPartFromString(data.getZip()));
        params.put("zip_work", createPartFromString(data.getZipWork()));
        // Plain attribute values go first as attributes[id][value]. A URL attribute with the same
        // id put later replaces this entry, because HashMap.put keeps only the last value per key.
        createPartFromMap(params, "attributes", data.getAttributeValues());

        // Each file attribute is a list. Local entries are uploaded as files with no media type,
        // and remote entries are sent as their stored URL under the same key. Example: attribute 5
        // holding a local file then a remote one sends a file part attributes[5][value][0] and a
        // text field attributes[5][value][1].
        if (data.getFileAttributeValuesList() != null) {
            for (Map.Entry<Integer, List<FileAttachment>> item: data.getFileAttributeValuesList().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    if (item.getValue().get(i).isLocal()) {
                        parts.add(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]", createPartFromString(item.getValue().get(i).getUrl()));
                    }
                }
            }
        }

        // A URL attribute sends its URL as the value. A label is added only when it is non-empty,
        // so getLabel must not return null.
        if (data.getUrlAttributeValues() != null) {
            for (Map.Entry<Integer, UrlAttribute> item : data.getUrlAttributeValues().entrySet()) {
                params.put("attributes[" + item.getKey() + "][value]", createPartFromString(item.getValue().getUrl()));
                if (!item.getValue().getLabel().isEmpty()) {
                    params.put("attributes[" + item.getKey() + "][label]", createPartFromString(item.getValue().getLabel()));
                }
            }
        }

        // Multi-select values are sent by position, so ["a", "b"] for attribute 9 gives
        // attributes[9][value][0]=a and attributes[9][value][1]=b.
        if (data.getMultiSelectAttributeValues() != null) {
            for (Map.Entry<Integer, List<String>> item: data.getMultiSelectAttributeValues().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  createPartFromString(item.getValue().get(i)));
                }
            }
        }

        // The server answers with the updated Profile. The callback is a BaseCallback, which
        // receives both success and failure.
        final Call<Profile> call = service.updateUser(
                params,
                parts,
                token
        );
        call.enqueue(callback);
    }

    /**
     * Change password.
     *
     * @param currentPassword         the current password
     * @param newPassword             the new password
     * @param newPasswordConfirmation the new password confirmation
     * @param callback                the callback
     */
    public void changePassword(final String currentPassword, final String newPassword,
                               final String newPasswordConfirmation, final Callback<BaseResponse> callback) {
        // The server field names differ from the parameter names: confirm_password carries the
        // confirmation and old_password carries the current password.
        final HashMap<String, String> params = new HashMap<>();
        params.put("password", newPassword);
        params.put("confirm_password", newPasswordConfirmation);
        params.put("old_password", currentPassword);

        final Call<BaseResponse> call = service.changePassword(params, token);
        call.enqueue(callback);
    }

    /**
     * Create password.
     *
     * @param email         the email
     * @param password             the new password
     * @param passwordConfirmation the new password confirmation
     * @param shortToken           short_token
     * @param callback             the callback
     */
    public void createPassword(final String email, final String password,
                               final String passwordConfirmation, String shortToken, final Callback<BaseResponseWithTextMessage> callback) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("password_confirmation", passwordConfirmation);
        params.put("email", email);

        // An empty shortToken falls back to the session token. shortToken must not be null, since
        // isEmpty is called on it.
        params.put("token", shortToken.isEmpty() ? token : shortToken);
        // The token travels inside the field map instead of as the separate argument most calls
        // use.
        final Call<BaseResponseWithTextMessage> call = service.createPassword(params);
        call.enqueue(callback);
    }

    /**
     * Add promo code.
     *
     * @param promoCode the promo code
     * @param callback  the callback
     */
    public void addPromoCode(String promoCode, BaseCallback<BaseResponse> callback) {
        // Applies the coupon code under the key code. deletePromoCode removes it using only the
        // session token.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", promoCode);

        Call<BaseResponse> call = service.useCoupon(params, token);
        call.enqueue(callback);
    }

    /**
     * Delete promo code.
     *
     * @param callback the callback
     */
    public void deletePromoCode(BaseCallback<BaseResponse> callback) {
        Call<BaseResponse> call = service.removeCoupon(token);
        call.enqueue(callback);
    }

    /**
     * Gets vehicle type.
     *
     * @param callback the callback
     */
    public void getVehicleType(Callback<BaseResponse<List<VehicleType>>> callback) {
        // Fetches the list of vehicle types with the session token. getAssetTypesOffline makes the
        // same request synchronously.
        Call<BaseResponse<List<VehicleType>>> call = service.getVehicleType(token);
        call.enqueue(callback);
    }

    /**
     * Gets statuses.
     *
     * @param callback the callback
     */
    public void getStatuses(Callback<BaseResponse<List<CarStatus>>> callback) {
        // Fetches all asset statuses. getStatusesById narrows the same kind of list to one vehicle
        // id.
        Call<BaseResponse<List<CarStatus>>> call = service.getStatuses(token);
        call.enqueue(callback);
    }

    /**
     * Gets statuses by id.
     *
     * @param vehicleId the vehicle id
     * @param callback the callback
     */
    public void getStatusesById(long vehicleId, Callback<BaseResponse<List<CarStatus>>> callback) {
        // The order is token then vehicle id, unlike most calls here, which pass the token last.
        Call<BaseResponse<List<CarStatus>>> call = service.getStatusesById(token, vehicleId);
        call.enqueue(callback);
    }

    /**
     * Gets groups.
     *
     * @param callback the callback
     */
    public void getGroups(Callback<BaseResponse<List<CarGroup>>> callback) {
        // Fetches the asset groups. getAssetTeamsOffline makes the same request synchronously.
        Call<BaseResponse<List<CarGroup>>> call = service.getGroups(token);
        call.enqueue(callback);
    }

    public void getRoles(Callback<BaseResponse<List<Role>>> callback) {
        Call<BaseResponse<List<Role>>> call = service.getRoles(token);
        call.enqueue(callback);
    }

    /**
     * Gets years.
     *
     * @param callback the callback
     */
    public void getYears(Callback<BaseResponse<List<String>>> callback) {
        Call<BaseResponse<List<String>>> call = service.getYears(token);
        call.enqueue(callback);
    }

    /**
     * Gets makes.
     *
     * @param year     the year
     * @param callback the callback
     */
    public void getMakes(String year, Callback<BaseResponse<List<String>>> callback) {
        // The list of makes depends on the chosen year. getModels and getTrims narrow it further
        // with more fields.
        Call<BaseResponse<List<String>>> call = service.getMakes(token, year);
        call.enqueue(callback);
    }

    /**
     * Gets models.
     *
     * @param year     the year
     * @param make     the make
     * @param callback the callback
     */
    public void getModels(String year, String make, Callback<BaseResponse<List<String>>> callback) {
        // Models are filtered by both year and make, sent as a map together with the session
        // token.
        HashMap<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("make", make);

        Call<BaseResponse<List<String>>> call = service.getModels(token, params);
        call.enqueue(callback);
    }

    /**
     * Gets trims.
     *
     * @param year     the year
     * @param make     the make
     * @param model    the model
     * @param callback the callback
     */
    public void getTrims(String year, String make, String model, Callback<BaseResponse<List<String>>> callback) {
        // Trims need year, make and model together. A null entry stays in the map as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("make", make);
        params.put("model", model);

        Call<BaseResponse<List<String>>> call = service.getTrims(token, params);
        call.enqueue(callback);
    }

    /**
     * Gets fuel types.
     *
     * @param callback the callback
     */
    public void getFuelTypes(Callback<BaseResponse<List<String>>> callback) {
        Call<BaseResponse<List<String>>> call = service.getFuelTypes(token);
        call.enqueue(callback);
    }

    /**
     * Add car.
     *
     * @param car      the car
     * @param callback the callback
     */
    public void addCar(final Car car, final BaseCallback<CarResponse> callback) {
        // A LinkedHashMap keeps insertion order, so the text parts go out in the order they are
        // put here. createPartFromMap accepts it because LinkedHashMap is a HashMap.
        LinkedHashMap<String, RequestBody> params = new LinkedHashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        // Fields are put without null checks. createPartFromString turns a null into an empty
        // string, so every one of these keys is always sent.
        params.put("vin", createPartFromString(car.getVin()));

        params.put("car_model_id", createPartFromString(car.getModelId()));
        params.put("year", createPartFromString(car.getYear()));
        params.put("make", createPartFromString(car.getMaker()));
        // The status is the constant 1 here, whatever getCarStatusId returns. The other add and
        // edit methods send the car's own status id.
        params.put("car_status_id", createPartFromString("1"));
        params.put("license_plate", createPartFromString(car.getLicense()));
        params.put("nickname", createPartFromString(car.getNickname()));
        params.put("mileage", createPartFromString(car.getMileage()));
        params.put("purchase_at", createPartFromString(car.getPurchaseAt()));
        // Plain attribute values go in before the optional notes and picture fields, keeping their
        // place in the ordered map.
        createPartFromMap(params, "attributes", car.getAttributeValues());
        if (car.getDecommissionDate() != null)
            params.put("decommission_date", createPartFromString(car.getDecommissionDate()));
        if (car.getNotes() != null) params.put("notes", createPartFromString(car.getNotes()));
        // The asset number is sent under the server key extra_notes, and only when it is set. The
        // same applies in every add and edit method.
        if (car.getAssetNumber() != null) params.put("extra_notes", createPartFromString(car.getAssetNumber()));

        if (car.getPhoto() != null) parts.add(prepareFilePart("picture", car.getPhoto()));
        if (car.getPictures() != null && !car.getPictures().isEmpty()) {
            for (int i = 0; i < car.getPictures().size(); ++i) {
                // Pictures with id -1 are local files that still have to be uploaded
                if (car.getPictures().get(i).getId() == -1) {
                    parts.add(prepareFilePart("pictures[" + i + "]", car.getPictures().get(i).getUrl()));
                } else {
                    params.put("pictures[" + i + "]", createPartFromString(car.getPictures().get(i).getUrl()));
                }
            }
        } else {
            // With no pictures, a single empty pictures[] field is sent so the request still
            // carries the pictures key.
            params.put("pictures[]", createPartFromString(""));
        }

        // Both the ordered field map and the file parts go to the same addCar endpoint as
        // addCarByVehicle, addCarByHeavy and addCarByRoo.
        final Call<CarResponse> call = service.addCar(
                params,
                parts,
                token
        );
        call.enqueue(callback);
    }

    /**
     * Builds the whole body with MultipartBody.Builder, so parts keep the order they are added and
     * repeated names are all sent. addFormDataPart rejects null values, so vin, status id, mileage
     * and type id must be non-null, unlike the createPartFromString path, which sends "".
     */
    public void addCarByVin(final Car car, final Callback<CarResponse> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("vin", car.getVin())
                .addFormDataPart("car_status_id", car.getCarStatusId())
                .addFormDataPart("mileage", car.getMileage())
                .addFormDataPart("car_type_id", car.getVehicleTypeId());

        // Optional fields are added only when set, because a null value passed to addFormDataPart
        // would throw.
        if (car.getNickname() != null) builder.addFormDataPart("nickname", car.getNickname());
        if (car.getDecommissionDate() != null) builder.addFormDataPart("decommission_date", car.getDecommissionDate());
        if (car.getNotes() != null) builder.addFormDataPart("notes", car.getNotes());
        if (car.getLicense() != null) builder.addFormDataPart("license_plate", car.getLicense());
        if (car.getAssetNumber() != null) builder.addFormDataPart("extra_notes", car.getAssetNumber());
        if (car.getPurchaseAt() != null) builder.addFormDataPart("purchase_at", car.getPurchaseAt());
        // The category id is sent only when both the category and its name are non-null. The long
        // id becomes text through string concatenation.
        if (car.getCarCategory() != null && car.getCarCategory().getName() != null) builder.addFormDataPart("car_category_id", car.getCarCategory().getId() + "");

        // Only a VIN flagged invalid makes the year, make, model and fuel type go out, and each of
        // those must be non-null then. Inside this branch vin_invalid is always 1.
        if (car.isVinInvalid()) {
            builder.addFormDataPart("vin_invalid", car.isVinInvalid() ? "1" : "0");
            builder.addFormDataPart("year", car.getYear());
            builder.addFormDataPart("make", car.getMaker());
            builder.addFormDataPart("model", car.getModel());
            builder.addFormDataPart("fuel_type", car.getFuelType());
            if (car.getTrim() != null) builder.addFormDataPart("trim", car.getTrim());
        }

        // Attribute values are added as they stand, so each must be non-null or addFormDataPart
        // throws.
        if (car.getAttributeValues() != null) {
            for (Map.Entry<Integer, String> item : car.getAttributeValues().entrySet()) {
                builder.addFormDataPart("attributes[" + item.getKey() + "][value]", item.getValue());
            }
        }

        // getGroupsId must return a non-null array here; its elements are sent as groups[0],
        // groups[1] and so on.
        for (int i = 0; i < car.getGroupsId().length; ++i) {
            builder.addFormDataPart("groups[" + i + "]", car.getGroupsId()[i]);
        }

        // The main photo is the only file upload besides local file attributes. Every picture in
        // the list is sent as its URL string, with no local upload here, unlike addCar.
        if (car.getPhoto() != null) builder.addPart(prepareFilePart("picture", car.getPhoto()));
        // getPictures must be non-null. An empty list sends one empty pictures[] field instead.
        if (!car.getPictures().isEmpty()) {
            for (int i = 0; i < car.getPictures().size(); ++i) {
                builder.addFormDataPart("pictures[" + i + "]", car.getPictures().get(i).getUrl());
            }
        } else {
            builder.addFormDataPart("pictures[]", "");
        }

        // File attributes follow the same scheme as the part-map methods: local entries become
        // file parts with no media type, remote ones URL fields, indexed by list position.
        if (car.getAttributeValuesWithList() != null) {
            for (Map.Entry<Integer, List<FileAttachment>> item: car.getAttributeValuesWithList().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    if (item.getValue().get(i).isLocal()) {
                        builder.addPart(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        builder.addFormDataPart("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl());
                    }
                }
            }
        }

        // A URL attribute's value goes as its URL and the label only when non-empty. With the
        // builder both parts are added even if attributes[id][value] was already added above.
        if (car.getAttributeUrls() != null) {
            for (Map.Entry<Integer, UrlAttribute> item : car.getAttributeUrls().entrySet()) {
                builder.addFormDataPart("attributes[" + item.getKey() + "][value]", item.getValue().getUrl());
                if (!item.getValue().getLabel().isEmpty()) {
                    builder.addFormDataPart("attributes[" + item.getKey() + "][label]", item.getValue().getLabel());
                }
            }
        }

        if (car.getAttributeValuesMultiSelect() != null) {
            for (Map.Entry<Integer, List<String>> item: car.getAttributeValuesMultiSelect().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    builder.addFormDataPart("attributes[" + item.getKey() + "][value]" + "[" + i + "]",
                            item.getValue().get(i));
                }
            }
        }

        // build throws if the body has no parts. Here vin, status, mileage and type are always
        // added first, so that cannot happen.
        MultipartBody body = builder.build();
        // This addCar overload takes the finished body directly instead of a part map and file
        // list.
        final Call<CarResponse> call = service.addCar(
                body,
                token
        );
        call.enqueue(callback);
    }

    /**
     * Add car.
     *
     * @param car      the car
     * @param callback the callback
     */
    public void addCarByVehicle(final Car car, final Callback<CarResponse> callback) {
        // Manual entry by year, make, model and trim rather than by VIN. As in addCar, the
        // LinkedHashMap sends the fields in put order and null values go as empty strings.
        LinkedHashMap<String, RequestBody> params = new LinkedHashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        params.put("year", createPartFromString(car.getYear()));
        params.put("make", createPartFromString(car.getMaker()));
        params.put("model", createPartFromString(car.getModel()));
        params.put("trim", createPartFromString(car.getTrim()));
        params.put("chassis", createPartFromString(car.getChassis()));
        params.put("engine", createPartFromString(car.getEngine()));
        // Unlike addCar, the status comes from the car itself and the vehicle type is sent as
        // car_type_id.
        params.put("car_status_id", createPartFromString(car.getCarStatusId()));
        params.put("car_type_id", createPartFromString(car.getVehicleTypeId()));
        params.put("license_plate", createPartFromString(car.getLicense()));
        params.put("nickname", createPartFromString(car.getNickname()));
        params.put("mileage", createPartFromString(car.getMileage()));
        params.put("purchase_at", createPartFromString(car.getPurchaseAt()));

        if (car.getDecommissionDate() != null)
            params.put("decommission_date", createPartFromString(car.getDecommissionDate()));
        if (car.getNotes() != null) params.put("notes", createPartFromString(car.getNotes()));
        if(car.getAssetNumber() != null) params.put("extra_notes", createPartFromString(car.getAssetNumber()));
        // Groups become groups[0], groups[1] and so on. A null array adds nothing, and an array
        // with a null element throws in createPartFromArray.
        createPartFromArray(params, "groups", car.getGroupsId());
        createPartFromMap(params, "attributes", car.getAttributeValues());
        if (car.getCarCategory() != null && car.getCarCategory().getName() != null) params.put("car_category_id", createPartFromString(car.getCarCategory().getId() + ""));

        if (car.getPhoto() != null) parts.add(prepareFilePart("picture", car.getPhoto()));
        // getPictures must be non-null. Every picture is sent as its URL, so nothing in the list
        // is uploaded as a file here.
        if (!car.getPictures().isEmpty()) {
            for (int i = 0; i < car.getPictures().size(); ++i) {
                params.put("pictures[" + i + "]", createPartFromString(car.getPictures().get(i).getUrl()));
            }
        } else {
            params.put("pictures[]", createPartFromString(""));
        }

        // File-attribute handling matches saveProfile: a local file is uploaded under
        // attributes[id][value][i], a remote one is sent as its URL text at the same key.
        if (car.getAttributeValuesWithList() != null) {
            for (Map.Entry<Integer, List<FileAttachment>> item: car.getAttributeValuesWithList().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    if (item.getValue().get(i).isLocal()) {
                        parts.add(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]", createPartFromString(item.getValue().get(i).getUrl()));
                    }
                }
            }
        }

        // These puts can replace an attributes[id][value] entry written by createPartFromMap for
        // the same id, since the map keeps only the last value per key.
        if (car.getAttributeUrls() != null) {
            for (Map.Entry<Integer, UrlAttribute> item : car.getAttributeUrls().entrySet()) {
                params.put("attributes[" + item.getKey() + "][value]", createPartFromString(item.getValue().getUrl()));
                if (!item.getValue().getLabel().isEmpty()) {
                    params.put("attributes[" + item.getKey() + "][label]", createPartFromString(item.getValue().getLabel()));
                }
            }
        }

        if (car.getAttributeValuesMultiSelect() != null) {
            for (Map.Entry<Integer, List<String>> item: car.getAttributeValuesMultiSelect().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  createPartFromString(item.getValue().get(i)));
                }
            }
        }

        // Posted to the same addCar endpoint as addCar, with the ordered field map and the file
        // parts.
        final Call<CarResponse> call = service.addCar(
                params,
                parts,
                token
        );
        call.enqueue(callback);
    }

    /**
     * Same shape as addCarByVehicle, but it also sends car_model_id, and it sends hours instead of
     * mileage.
     */
    public void addCarByHeavy(final Car car, final Callback<CarResponse> callback) {
        LinkedHashMap<String, RequestBody> params = new LinkedHashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        params.put("year", createPartFromString(car.getYear()));
        params.put("make", createPartFromString(car.getMaker()));
        params.put("model", createPartFromString(car.getModel()));
        params.put("car_model_id", createPartFromString(car.getModelId()));
        params.put("car_status_id", createPartFromString(car.getCarStatusId()));
        params.put("car_type_id", createPartFromString(car.getVehicleTypeId()));
        params.put("chassis", createPartFromString(car.getChassis()));
        params.put("engine", createPartFromString(car.getEngine()));
        params.put("license_plate", createPartFromString(car.getLicense()));
        // Machine hours go under the key hours. A null value is sent as an empty string.
        params.put("hours", createPartFromString(car.getHours()));
        params.put("nickname", createPartFromString(car.getNickname()));

        if (car.getDecommissionDate() != null)
            params.put("decommission_date", createPartFromString(car.getDecommissionDate()));
        if (car.getNotes() != null) params.put("notes", createPartFromString(car.getNotes()));

        // purchase_at is always sent here, placed after the notes in map order.
        params.put("purchase_at", createPartFromString(car.getPurchaseAt()));
        if(car.getAssetNumber() != null) params.put("extra_notes", createPartFromString(car.getAssetNumber()));
        createPartFromArray(params, "groups", car.getGroupsId());
        createPartFromMap(params, "attributes", car.getAttributeValues());
        if (car.getCarCategory() != null && car.getCarCategory().getName() != null) params.put("car_category_id", createPartFromString(car.getCarCategory().getId() + ""));

        if (car.getPhoto() != null) parts.add(prepareFilePart("picture", car.getPhoto()));
        if (!car.getPictures().isEmpty()) {
            for (int i = 0; i < car.getPictures().size(); ++i) {
                params.put("pictures[" + i + "]", createPartFromString(car.getPictures().get(i).getUrl()));
            }
        } else {
            params.put("pictures[]", createPartFromString(""));
        }

        if (car.getAttributeValuesWithList() != null) {
            for (Map.Entry<Integer, List<FileAttachment>> item: car.getAttributeValuesWithList().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    if (item.getValue().get(i).isLocal()) {
                        parts.add(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]", createPartFromString(item.getValue().get(i).getUrl()));
                    }
                }
            }
        }

        if (car.getAttributeUrls() != null) {
            for (Map.Entry<Integer, UrlAttribute> item : car.getAttributeUrls().entrySet()) {
                params.put("attributes[" + item.getKey() + "][value]", createPartFromString(item.getValue().getUrl()));
                if (!item.getValue().getLabel().isEmpty()) {
                    params.put("attributes[" + item.getKey() + "][label]", createPartFromString(item.getValue().getLabel()));
                }
            }
        }

        if (car.getAttributeValuesMultiSelect() != null) {
            for (Map.Entry<Integer, List<String>> item: car.getAttributeValuesMultiSelect().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  createPartFromString(item.getValue().get(i)));
                }
            }
        }

        final Call<CarResponse> call = service.addCar(
                params,
                parts,
                token
        );
        call.enqueue(callback);
    }

    /**
     * Only nickname and car_type_id are always sent, null ones as empty strings. Every other
     * field, including status, suppliers, run_hours and manufactured, is added only when non-null,
     * so absent values leave the key out entirely.
     */
    public void addCarByRoo(final Car car, final Callback<CarResponse> callback) {
        LinkedHashMap<String, RequestBody> params = new LinkedHashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        params.put("nickname", createPartFromString(car.getNickname()));
        params.put("car_type_id", createPartFromString(car.getVehicleTypeId()));

        if (car.getMaker() != null) params.put("make", createPartFromString(car.getMaker()));
        if (car.getNotes() != null) params.put("notes", createPartFromString(car.getNotes()));
        if (car.getAssetNumber() != null) params.put("extra_notes", createPartFromString(car.getAssetNumber()));
        if (car.getManufactured() != null) params.put("manufactured", createPartFromString(car.getManufactured()));
        if (car.getModel() != null) params.put("model", createPartFromString(car.getModel()));
        if (car.getYear() != null) params.put("year", createPartFromString(car.getYear()));
        // Groups and plain attributes go in mid-map, before the status and the other optional
        // fields.
        createPartFromArray(params, "groups", car.getGroupsId());
        createPartFromMap(params, "attributes", car.getAttributeValues());
        if (car.getCarStatusId() != null) params.put("car_status_id", createPartFromString(car.getCarStatusId()));
        if (car.getSuppliers() != null) params.put("suppliers", createPartFromString(car.getSuppliers()));
        if (car.getRunHours() != null) params.put("run_hours", createPartFromString(car.getRunHours()));
        if (car.getCarCategory() != null && car.getCarCategory().getName() != null) params.put("car_category_id", createPartFromString(car.getCarCategory().getId() + ""));

        if (car.getPhoto() != null) parts.add(prepareFilePart("picture", car.getPhoto()));
        // getPictures must be non-null. Existing pictures go as URLs, and an empty list sends one
        // empty pictures[] field.
        if (!car.getPictures().isEmpty()) {
            for (int i = 0; i < car.getPictures().size(); ++i) {
                params.put("pictures[" + i + "]", createPartFromString(car.getPictures().get(i).getUrl()));
            }
        } else {
            params.put("pictures[]", createPartFromString(""));
        }

        // Local file attributes are uploaded without a media type, and remote ones are sent as URL
        // text under the same indexed key.
        if (car.getAttributeValuesWithList() != null) {
            for (Map.Entry<Integer, List<FileAttachment>> item: car.getAttributeValuesWithList().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    if (item.getValue().get(i).isLocal()) {
                        parts.add(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]", createPartFromString(item.getValue().get(i).getUrl()));
                    }
                }
            }
        }

        // A URL attribute's label is sent only when it is non-empty, so getLabel must not return
        // null.
        if (car.getAttributeUrls() != null) {
            for (Map.Entry<Integer, UrlAttribute> item : car.getAttributeUrls().entrySet()) {
                params.put("attributes[" + item.getKey() + "][value]", createPartFromString(item.getValue().getUrl()));
                if (!item.getValue().getLabel().isEmpty()) {
                    params.put("attributes[" + item.getKey() + "][label]", createPartFromString(item.getValue().getLabel()));
                }
            }
        }

        // Multi-select values are indexed by their position in each list.
        if (car.getAttributeValuesMultiSelect() != null) {
            for (Map.Entry<Integer, List<String>> item: car.getAttributeValuesMultiSelect().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  createPartFromString(item.getValue().get(i)));
                }
            }
        }

        final Call<CarResponse> call = service.addCar(
                params,
                parts,
                token
        );
        call.enqueue(callback);
    }

    /**
     * Builds the same fields as addCarByRoo, but sends them to the editCar endpoint with the
     * asset's id. The category id is put last here, after all attribute keys, so it is the final
     * text field in the ordered map.
     */
    public void editRooAsset(final Car car, final Callback<CarResponse> callback) {
        LinkedHashMap<String, RequestBody> params = new LinkedHashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        params.put("nickname", createPartFromString(car.getNickname()));
        params.put("car_type_id", createPartFromString(car.getVehicleTypeId()));

        if (car.getMaker() != null) params.put("make", createPartFromString(car.getMaker()));
        if (car.getNotes() != null) params.put("notes", createPartFromString(car.getNotes()));
        if (car.getAssetNumber() != null) params.put("extra_notes", createPartFromString(car.getAssetNumber()));
        if (car.getManufactured() != null) params.put("manufactured", createPartFromString(car.getManufactured()));
        if (car.getModel() != null) params.put("model", createPartFromString(car.getModel()));
        if (car.getYear() != null) params.put("year", createPartFromString(car.getYear()));
        createPartFromArray(params, "groups", car.getGroupsId());
        createPartFromMap(params, "attributes", car.getAttributeValues());
        if (car.getCarStatusId() != null) params.put("car_status_id", createPartFromString(car.getCarStatusId()));
        if (car.getSuppliers() != null) params.put("suppliers", createPartFromString(car.getSuppliers()));
        if (car.getRunHours() != null) params.put("run_hours", createPartFromString(car.getRunHours()));

        // A non-null photo is uploaded again as picture. Existing list pictures are referenced
        // only by URL.
        if (car.getPhoto() != null) parts.add(prepareFilePart("picture", car.getPhoto()));
        if (!car.getPictures().isEmpty()) {
            for (int i = 0; i < car.getPictures().size(); ++i) {
                params.put("pictures[" + i + "]", createPartFromString(car.getPictures().get(i).getUrl()));
            }
        } else {
            params.put("pictures[]", createPartFromString(""));
        }

        if (car.getAttributeValuesWithList() != null) {
            for (Map.Entry<Integer, List<FileAttachment>> item: car.getAttributeValuesWithList().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    if (item.getValue().get(i).isLocal()) {
                        parts.add(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]", createPartFromString(item.getValue().get(i).getUrl()));
                    }
                }
            }
        }

        if (car.getAttributeUrls() != null) {
            for (Map.Entry<Integer, UrlAttribute> item : car.getAttributeUrls().entrySet()) {
                params.put("attributes[" + item.getKey() + "][value]", createPartFromString(item.getValue().getUrl()));
                if (!item.getValue().getLabel().isEmpty()) {
                    params.put("attributes[" + item.getKey() + "][label]", createPartFromString(item.getValue().getLabel()));
                }
            }
        }

        if (car.getAttributeValuesMultiSelect() != null) {
            for (Map.Entry<Integer, List<String>> item: car.getAttributeValuesMultiSelect().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  createPartFromString(item.getValue().get(i)));
                }
            }
        }

        if (car.getCarCategory() != null && car.getCarCategory().getName() != null) params.put("car_category_id", createPartFromString(car.getCarCategory().getId() + ""));

        // The comma-separated string names the related objects to come back with the edited asset.
        // editCar passes the same string.
        final Call<CarResponse> call = service.editCar(
                car.getId(),
                "picture,car_model,carStatus,groups,car_type,has_resolvable_issues,car_category,pictures",
                params,
                parts,
                token
        );
        call.enqueue(callback);
    }

    /**
     * Edit car.
     *
     * @param car      the car
     * @param callback the callback
     */
    public void editCar(final Car car, final Callback<CarResponse> callback) {
        // Sends the full field set for any asset kind. Because createPartFromString maps null to
        // "", a field the car lacks is sent as empty rather than omitted, which differs from
        // editRooAsset's null checks.
        LinkedHashMap<String, RequestBody> params = new LinkedHashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        params.put("vin", createPartFromString(car.getVin()));

        // vin_invalid is sent only when the VIN is flagged invalid, so its value is then always 1.
        if (car.isVinInvalid()) params.put("vin_invalid", createPartFromString(car.isVinInvalid() ? "1" : "0"));

        // Both the model id and the free-text model, trim, chassis and engine are sent on every
        // edit, even when some are empty.
        params.put("car_model_id", createPartFromString(car.getModelId()));
        params.put("year", createPartFromString(car.getYear()));
        params.put("make", createPartFromString(car.getMaker()));
        params.put("model", createPartFromString(car.getModel()));
        params.put("trim", createPartFromString(car.getTrim()));
        params.put("chassis", createPartFromString(car.getChassis()));
        params.put("engine", createPartFromString(car.getEngine()));
        params.put("car_status_id", createPartFromString(car.getCarStatusId()));
        params.put("hours", createPartFromString(car.getHours()));
        params.put("purchase_at", createPartFromString(car.getPurchaseAt()));
        params.put("car_type_id", createPartFromString(car.getVehicleTypeId()));
        params.put("license_plate", createPartFromString(car.getLicense()));
        params.put("nickname", createPartFromString(car.getNickname()));
        params.put("mileage", createPartFromString(car.getMileage()));

        if (car.getDecommissionDate() != null)
            params.put("decommission_date", createPartFromString(car.getDecommissionDate()));
        if (car.getNotes() != null) params.put("notes", createPartFromString(car.getNotes()));
        if(car.getAssetNumber() != null) params.put("extra_notes", createPartFromString(car.getAssetNumber()));

        // Groups and attributes follow the plain fields. A null groups array or a null attribute
        // map adds nothing.
        createPartFromArray(params, "groups", car.getGroupsId());
        createPartFromMap(params, "attributes", car.getAttributeValues());

        if (car.getCarCategory() != null && car.getCarCategory().getName() != null) params.put("car_category_id", createPartFromString(car.getCarCategory().getId() + ""));

        if (car.getPhoto() != null) parts.add(prepareFilePart("picture", car.getPhoto()));
        // getPictures must be non-null. Pictures are referenced by URL only, with no local upload
        // in this method.
        if (!car.getPictures().isEmpty()) {
            for (int i = 0; i < car.getPictures().size(); ++i) {
                params.put("pictures[" + i + "]", createPartFromString(car.getPictures().get(i).getUrl()));
            }
        } else {
            params.put("pictures[]", createPartFromString(""));
        }

        // File attributes use the same local-upload or remote-URL split as the other asset
        // methods.
        if (car.getAttributeValuesWithList() != null) {
            for (Map.Entry<Integer, List<FileAttachment>> item: car.getAttributeValuesWithList().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    if (item.getValue().get(i).isLocal()) {
                        parts.add(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]", createPartFromString(item.getValue().get(i).getUrl()));
                    }
                }
            }
        }

        // URL attributes are sent with an optional label, which is added only when non-empty.
        if (car.getAttributeUrls() != null) {
            for (Map.Entry<Integer, UrlAttribute> item : car.getAttributeUrls().entrySet()) {
                params.put("attributes[" + item.getKey() + "][value]", createPartFromString(item.getValue().getUrl()));
                if (!item.getValue().getLabel().isEmpty()) {
                    params.put("attributes[" + item.getKey() + "][label]", createPartFromString(item.getValue().getLabel()));
                }
            }
        }

        // Multi-select values are indexed by their position in each list.
        if (car.getAttributeValuesMultiSelect() != null) {
            for (Map.Entry<Integer, List<String>> item: car.getAttributeValuesMultiSelect().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  createPartFromString(item.getValue().get(i)));
                }
            }
        }

        // Returns the asset with the related objects named in the second argument.
        final Call<CarResponse> call = service.editCar(
                car.getId(),
                "picture,car_model,carStatus,groups,car_type,has_resolvable_issues,car_category,pictures",
                params,
                parts,
                token
        );
        call.enqueue(callback);
    }

    /**
     * Log car status.
     *
     * @param carId        the id
     * @param carStatusId the car status id
     * @param comment     the comment
     * @param callback    the callback
     */
    public void logAssetStatus(long carId, String carStatusId, String comment, final Callback<ResponseBody> callback) {
        // Posts a status change with an optional comment for one asset. A null comment stays in
        // the map as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("car_status_id", carStatusId);
        params.put("comment", comment);

        final Call<ResponseBody> call = service.logAssetStatus(carId, params, token);
        call.enqueue(callback);
    }

    /**
     * Delete car.
     *
     * @param carId    the id
     * @param callback the callback
     */
    public void deleteCar(long carId, Callback<ResponseBody> callback) {
        // The callback gets the raw ResponseBody, so the caller reads the result itself.
        final Call<ResponseBody> call = service.removeCar(carId, token);
        call.enqueue(callback);
    }

    /**
     * Delete car photo.
     *
     * @param car      the car id
     * @param photoId  the photo id
     * @param callback the callback
     */
    public void deleteCarPhoto(long car, long photoId, BaseCallback<BaseResponse> callback) {
        // Removes one picture by asset id and photo id.
        Call<BaseResponse> call = service.removeCarPicture(car, photoId, token);
        call.enqueue(callback);
    }

    /**
     * Get all cars.
     *
     * @param callback the callback
     */
    public void getCars(BaseCallback<GetCarsResponse> callback) {
        // Fetches every asset in one request. getCarsByPage and getAssets page and filter the same
        // data.
        Call<GetCarsResponse> call = service.getCars(token);
        call.enqueue(callback);
    }

    /**
     * Get assigned car.
     *
     * @param callback the callback
     */
    public void getAssignedCar(Callback<BaseResponse<Car>> callback) {
        // Fetches the asset assigned to the signed-in user, wrapped in a BaseResponse.
        Call<BaseResponse<Car>> call = service.getAssignedCar(token);
        call.enqueue(callback);
    }

    /**
     * Writes _include into the caller's own map, so the map must be mutable; an immutable one
     * throws UnsupportedOperationException. Any _include value the caller set is replaced.
     */
    public Call<GetCarsResponse> getAssets(Map<String, String> queryParams) {
        queryParams.put("_include", "picture,car_model,carStatus,car_type,car_category,has_resolvable_issues,attributes,issues_count,field_priority");

        // The Call is returned unstarted, so the caller chooses execute or enqueue and can cancel
        // it.
        return service.getAssets(
                token,
                queryParams
        );
    }

    /**
     * Gets cars by page.
     *
     * @param page     the page
     * @param order    the order
     * @param callback the callback
     */
    public void getCarsByPage(int page, String order, BaseCallback<GetCarsResponse> callback) {
        // The order argument picks the sort field and the direction is fixed at asc. The include
        // list is shorter than the one getAssets sends.
        Call<GetCarsResponse> call = service.getCarsByPage(
                token,
                page,
                order,
                "picture,car_model,carStatus,car_type",
                "asc"
        );
        call.enqueue(callback);
    }

    /**
     * Gets searched cars.
     *
     * @param search   the search
     * @param page     the page
     * @param callback the callback
     */
    public void getSearchedCars(String search, int page, BaseCallback<GetCarsResponse> callback) {
        // Page numbers start at the caller's value and are sent as text, for example 2 becomes
        // "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("search", search);
        params.put("page", Integer.toString(page));
        params.put("_include", "picture,car_model,carStatus,car_type");
        Call<GetCarsResponse> call = service.getSearchedCars(
                token,
                params
        );
        call.enqueue(callback);
    }

    /**
     * Gets searched cars.
     *
     * @param search   the search
     * @param callback the callback
     */
    public void getSearchedCars(String search, Callback<GetCarsResponse> callback) {
        // Same search as the paged overload, fixed to the first page.
        HashMap<String, String> params = new HashMap<>();
        params.put("search", search);
        params.put("page", "1");
        params.put("_include", "picture,car_model,carStatus,car_type");
        Call<GetCarsResponse> call = service.getSearchedCars(
                token,
                params
        );
        call.enqueue(callback);
    }

    /**
     * Sends only the search text and the include list, and gets back a single asset rather than a
     * list.
     */
    public void searchOrCreateAssetByVin(String search, Callback<BaseResponse<Car>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("search", search);
        params.put("_include", "picture,car_model,carStatus,car_type");
        Call<BaseResponse<Car>> call = service.searchOrCreateAssetByVin(
                token,
                params
        );
        call.enqueue(callback);
    }

    /**
     * Gets car details.
     *
     * @param car      the car id
     * @param callback the callback
     */
    public void getCarDetails(long car, Callback<CarResponse> callback) {
        // The include list asks for the related objects the detail view needs, including
        // work-order flags.
        Call<CarResponse> call = service.getCarDetails(
                token,
                car,
                "picture,car_model,carStatus,groups,car_type,has_resolvable_issues,has_wo,has_my_wo"
        );
        call.enqueue(callback);
    }

    /**
     * Add car picture.
     *
     * @param car      the car id
     * @param path     the path
     * @param callback the callback
     */
    public void addCarPicture(long car, String path, BaseCallback<BaseResponse<Media>> callback) {
        MultipartBody.Part file = prepareFilePart("file", path);

        Call<BaseResponse<Media>> call = service.addCarPicture(car, file, token);
        call.enqueue(callback);
    }

    /**
     * Returns the Call unstarted. options go as they are, and the token is passed last.
     */
    public Call<BaseResponse<List<Issue>>> getAssetIssues(long assetId, Map<String, String> options) {
        return service.getAssetIssues(assetId, options, token);
    }

    /**
     * Acknowledge issue.
     *
     * @param issueId  the issue id
     * @param callback the callback
     */
    public void acknowledgeIssue(long issueId, Callback<BaseResponse> callback) {
        // Acknowledges the issue with only its id and the token. activateIssue, verifyIssue and
        // reopenIssue follow the same pattern.
        Call<BaseResponse> call = service.acknowledgeIssue(issueId, token);
        call.enqueue(callback);
    }

    /**
     * Activate issue.
     *
     * @param issueId the issue id
     * @param callback the callback
     */
    public void activateIssue(long issueId, Callback<BaseResponse> callback) {
        Call<BaseResponse> call = service.activateIssue(issueId, token);
        call.enqueue(callback);
    }

    /**
     * Verify issue.
     *
     * @param issueId the issue id
     * @param callback the callback
     */
    public void verifyIssue(long issueId, Callback<BaseResponse> callback) {
        Call<BaseResponse> call = service.verifyIssue(issueId, token);
        call.enqueue(callback);
    }

    /**
     * Reopen issue.
     *
     * @param issueId the issue id
     * @param callback the callback
     */
    public void reopenIssue(long issueId, Callback<BaseResponse> callback) {
        Call<BaseResponse> call = service.reopenIssue(issueId, token);
        call.enqueue(callback);
    }

    /**
     * Assign issue to myself or other user.
     *
     * @param issueId the issue id
     * @param userId  the user id
     * @param assignName user name
     * @param assignEmail email
     * @param overdue overdue_to
     * @param callback the callback
     */
    public void assignIssue(long issueId, long userId, String assignName, String assignEmail, String overdue, Callback<BaseResponse> callback) {
        // The user id is turned into text. Name, email and due date stay in the map even when
        // null.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("assign_name", assignName);
        params.put("assign_email", assignEmail);
        params.put("overdue_to", overdue);
        Call<BaseResponse> call = service.assignIssue(issueId, params, token);
        call.enqueue(callback);
    }

    /**
     * Cancel issue assignment.
     *
     * @param issueId the issue id
     * @param callback the callback
     */
    public void cancelIssueAssignment(long issueId, BaseCallback<BaseResponse> callback) {
        // Clears the issue's assignment; only the issue id and the token are sent.
        Call<BaseResponse> call = service.cancelIssueAssignment(issueId, token);
        call.enqueue(callback);
    }

    /**
     * Fix issue.
     *
     * @param issueId  the id of issue
     * @param date     the date of changing status
     * @param mileage  the mileage
     * @param amount   the repair cost amount
     * @param notes    the notes
     * @param payBy    the cost info
     * @param resolver the related resolver
     * @param filePath the attachment path
     * @param callback the callback
     */
    public void fixIssue(int issueId, final String date, final String mileage,
                         final String amount, final String notes, final String payBy,
                         final String resolver, final String filePath, final BaseCallback<BaseResponse> callback) {
        MultipartBody.Part file = filePath != null ? prepareFilePart("attachment", filePath) : null;
        HashMap<String, RequestBody> params = new HashMap<>();
        // Date and mileage are always sent, as empty strings when null. The other fields are left
        // out when null.
        params.put("resolve_date", createPartFromString(date));
        params.put("mileage", createPartFromString(mileage));
        if (amount != null) params.put("amount", createPartFromString(amount));
        if (notes != null) params.put("notes", createPartFromString(notes));
        // payBy goes under the key cost_info and resolver under related_resolver.
        if (payBy != null) params.put("cost_info", createPartFromString(payBy));
        if (resolver != null) params.put("related_resolver", createPartFromString(resolver));

        Call<BaseResponse> call = service.fixIssue(issueId, params, file, token);
        call.enqueue(callback);
    }

    /**
     * Resolve issue.
     *
     * @param issueId  the id of issue
     * @param date     the date of changing status
     * @param mileage  the mileage
     * @param amount   the repair cost amount
     * @param notes    the notes
     * @param callback the callback
     */
    public void resolveIssue(int issueId, final String date, final String mileage,
                             final String amount, final String notes, final String payBy,
                             final String resolver, final String filePath, final BaseCallback<BaseResponse> callback) {
        // Builds exactly the same request as fixIssue but posts to the resolveIssue endpoint.
        MultipartBody.Part file = filePath != null ? prepareFilePart("attachment", filePath) : null;
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("resolve_date", createPartFromString(date));
        params.put("mileage", createPartFromString(mileage));

        if (amount != null) {
            params.put("amount", createPartFromString(amount));
        }
        if (notes != null) params.put("notes", createPartFromString(notes));
        if (payBy != null) params.put("cost_info", createPartFromString(payBy));
        if (resolver != null) params.put("related_resolver", createPartFromString(resolver));

        Call<BaseResponse> call = service.resolveIssue(issueId, params, file, token);
        call.enqueue(callback);
    }

    /**
     * Looks up the resolver profile for an issue by the related_resolver value.
     */
    public void getResolver(int issueId, String resolver, Callback<BaseResponse<Profile>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("related_resolver", resolver);

        Call<BaseResponse<Profile>> call = service.getRelatedResolver(issueId, params, token);
        call.enqueue(callback);
    }

    /**
     * Gets service list.
     *
     * @param latitude the latitude
     * @param longitude the longitude
     * @param carId the carId
     * @param callback the callback
     */
    public void getServicesList(double latitude, double longitude, long carId, Callback<GetServicesResponse> callback) {
        // Coordinates are sent as decimal text, so 40.5 becomes "40.5". A carId of -1 means no
        // asset and leaves the car key out.
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        if (carId != -1) params.put("car", String.valueOf(carId));
        params.put("services", "all");

        Call<GetServicesResponse> call = service.getServicesList(params, token);
        call.enqueue(callback);
    }

    public void getWorkflowsList(long carId, double latitude, double longitude, List<CarCategory> categories, Callback<BaseResponse<List<Service>>> callback) {
        // The map holds Object values because category_id is a long array rather than a string.
        HashMap<String, Object> params = new HashMap<>();
        if (carId != -1) {
            params.put("car", String.valueOf(carId));
        }
        params.put("services", "all");
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));

        // Each category's slot is found with indexOf, so ids follow list order: categories with
        // ids 4 and 9 give [4, 9]. An empty list sends an empty array.
        long[] categoryIds = new long[categories.size()];
        for (CarCategory category: categories) {
            categoryIds[categories.indexOf(category)] = category.getId();
        }
        params.put("category_id", categoryIds);

        Call<BaseResponse<List<Service>>> call = service.getWorkflowsList(params, token);
        call.enqueue(callback);
    }

    public void getPausedWorkflowsList(long carId, List<CarCategory> categories, Callback<BaseResponse<List<RequestData>>> callback) {
        // carId -1 leaves car_id out, so the request is not tied to one asset.
        HashMap<String, String> params = new HashMap<>();
        if (carId != -1) {
            params.put("car_id", String.valueOf(carId));
        }

        // Each category becomes an indexed key, so ids 4 and 9 give
        // service_frequency_category_id[0]=4 and service_frequency_category_id[1]=9.
        for (CarCategory category: categories) {
            params.put("service_frequency_category_id[" + categories.indexOf(category) + "]", String.valueOf(category.getId()));
        }

        Call<BaseResponse<List<RequestData>>> call = service.getPausedWorkflowsList(params, token);
        call.enqueue(callback);
    }

    /**
     * Gets workflow categories.
     *
     * @param page the page
     * @param name the category name
     */
    public Call<BaseResponse<List<CarCategory>>> getWorkflowCategories(int page, String name) {
        // Categories come sorted by name, ascending, one page at a time. The Call is returned
        // unstarted for the caller to run.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("sort", "name");
        params.put("order", "asc");
        params.put("page", String.valueOf(page));
        return service.getWorkflowCategories(params, token);
    }

    /**
     * Resumes a paused workflow by request id; the callback gets the RequestData.
     */
    public void resumeWorkflow(String requestId, Callback<BaseResponse<RequestData>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", requestId);

        Call<BaseResponse<RequestData>> call = service.resumeWorkflow(params, token);
        call.enqueue(callback);
    }

    /**
     * Gets providers list.
     *
     * @param latitude   the latitude
     * @param longitude  the longitude
     * @param service_id the service id
     * @param callback   the callback
     */
    public void getProvidersList(double latitude, double longitude,
                                 long service_id, BaseCallback<GetProvidersResponse> callback) {
        // A service_id of -1 leaves the key out, so providers for all services near the point are
        // requested.
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        if (service_id != -1) {
            params.put("service_id", String.valueOf(service_id));
        }

        Call<GetProvidersResponse> call = service.getProviderList(params, token);
        call.enqueue(callback);
    }

    /**
     * Send position.
     *
     * @param latitude  the latitude
     * @param longitude the longitude
     */
    public void sendPosition(final Context context, double latitude, double longitude) {
        // Sends the current coordinates and ignores the answer.
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));

        Call<BaseResponse<Boolean>> call = service.sendPosition(params, token);
        // The empty braces make an anonymous BaseCallback subclass bound to the context, which is
        // the only handler of the result.
        call.enqueue(new BaseCallback<BaseResponse<Boolean>>(context) {});
    }

    /**
     * The status is passed separately from the other query parameters. The Call is returned
     * unstarted.
     */
    public Call<GetOrdersResponse> getHistory(String status, Map<String, String> queryParams) {
        return service.getOrdersList(token, status, queryParams);
    }

    /**
     * Same as getHistory but limited to one asset id.
     */
    public Call<GetOrdersResponse> getVehicleHistory(long carId, String status, Map<String, String> params) {
        return service.getVehicleOrdersList(carId, token, status, params);

    }

    /**
     * Get workflows.
     *
     * @param callback the callback
     */
    public void getWorkflows(Callback<BaseResponse<List<Workflow>>> callback) {
        // Fetches the workflows list with only the session token.
        Call<BaseResponse<List<Workflow>>> call = service.getWorkflows(token);
        call.enqueue(callback);
    }

    /**
     * Sell vehicle.
     *
     * @param callback the callback
     */
    public void sellVehicle(long carId, BaseCallback<BaseResponse> callback) {
        // Marks the asset as sold by sending its id under car_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("car_id", String.valueOf(carId));
        Call<BaseResponse> call = service.sellVehicle(params, token);
        call.enqueue(callback);
    }

    /**
     * Check request status.
     *
     * @param callback the callback
     */
    public void checkRequestStatus(Callback<RequestStatusResponse> callback) {
        Call<RequestStatusResponse> call = service.checkRequestStatus(token);
        call.enqueue(callback);
    }

    /**
     * Send request data.
     *
     * @param latitude     the latitude
     * @param longitude    the longitude
     * @param car_id       the car id
     * @param service_type the service type
     * @param callback     the callback
     */
    public void sendRequest(double latitude, double longitude, long car_id,
                            long service_type, BaseCallback<SendRequestResponse> callback) {
        // confirm is always 1. Ids and coordinates are turned into text.
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("car", String.valueOf(car_id));
        params.put("service_type", String.valueOf(service_type));
        params.put("confirm", String.valueOf(1));
        Call<SendRequestResponse> call = service.sendRequest(params, token);
        // The whole parameter map is logged at error level before the call is enqueued.
        Log.e("Api", "sendRequest: " + params.toString());
        call.enqueue(callback);
    }

    /**
     * Confirm request.
     *
     * @param request_id the request id
     * @param card_id    the card id
     * @param callback   the callback
     */
    public void confirmRequest(String request_id, long card_id, BaseCallback<SendRequestResponse> callback) {
        // Confirms a request with a card id; the id is sent as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", request_id);
        params.put("card_id", String.valueOf(card_id));

        Call<SendRequestResponse> call = service.confirmRequest(params, token);
        call.enqueue(callback);
    }

    /**
     * Cancel request data.
     *
     * @param request_id the request id
     * @param callback   the callback
     */
    public void cancelRequest(String request_id, BaseCallback<CancelRequestResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", request_id);

        // The callback gets a CancelRequestResponse for the given request id.
        Call<CancelRequestResponse> call = service.cancelRequest(params, token);
        call.enqueue(callback);
    }

    /**
     * Rate provider.
     *
     * @param request_id the request id
     * @param rating     the rating
     * @param comments   the comments
     * @param callback   the callback
     */
    public void rateProvider(String request_id, int rating, String comments,
                             BaseCallback<RateProviderResponse> callback) {
        // The rating integer is sent as text, and comments may be null.
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", request_id);
        params.put("rating", String.valueOf(rating));
        params.put("comments", comments);

        Call<RateProviderResponse> call = service.rateProvider(params, token);
        call.enqueue(callback);
    }

    /**
     * Download report file.
     *
     * @param status   the auto_report status
     * @param callback the callback
     */
    public void getReportFile(String status, BaseCallback<ResponseBody> callback) {
        // The status selects which report to download. The callback gets the raw ResponseBody for
        // the caller to save.
        Call<ResponseBody> call = service.downloadReportFile(status, token);
        call.enqueue(callback);
    }

    /**
     * Get inspection info.
     *
     * @param requestId the request id
     * @param callback  the callback
     */
    public void getInspectInfo(String requestId, BaseCallback<GetInspectInfoResponse> callback) {
        // Fetches inspection info for the request id with the session token.
        Call<GetInspectInfoResponse> call = service.getInspectInfo(requestId, token);
        call.enqueue(callback);
    }

    /**
     * Get inspection info.
     *
     * @param requestId the request id
     * @param vinCode   the vin
     * @param callback  the callback
     */
    public void getInspectInfo(String requestId, String vinCode, BaseCallback<GetInspectInfoResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a null VIN into the four-letter text null rather than leaving the
        // key out.
        params.put("vin", String.valueOf(vinCode));

        Call<GetInspectInfoResponse> call = service.getInspectInfo(requestId, params, token);
        call.enqueue(callback);
    }


    /**
     * Request Inspect Info
     *
     * @param serviceType the service type
     * @param carId       the car id
     * @param latitude    the latitude
     * @param longitude   the longitude
     * @param callback    the callback
     */
    public void requestInspectionInfo(long serviceType, long carId,
                                      double latitude, double longitude, BaseCallback<GetInspectInfoResponse> callback) {
        // carId -1 leaves the car key out. Coordinates are always sent as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("service_type", String.valueOf(serviceType));
        if (carId != -1) {
            params.put("car", String.valueOf(carId));
        }
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));

        Call<GetInspectInfoResponse> call = service.requestInspect(params, token);
        call.enqueue(callback);
    }

    /**
     * Create workflow.
     *
     * @param params   the params
     * @param callback the callback
     */
    public void createWorkflow(Map<String, String> params, Callback<ServiceResponse> callback) {
        // The caller builds the whole parameter map; only the token is added here.
        Call<ServiceResponse> call = service.createWorkflow(params, token);
        call.enqueue(callback);
    }

    /**
     * Get workflow.
     *
     * @param requestId the request id
     * @param callback  the callback
     */
    public void getWorkflow(String requestId, Callback<ServiceResponse> callback) {
        // Fetches one workflow by request id; the callback gets a ServiceResponse.
        Call<ServiceResponse> call = service.getWorkflow(requestId, token);
        call.enqueue(callback);
    }

    /**
     * Cancel workflow.
     *
     * @param requestId the request id
     * @param callback  the callback
     */
    public void cancelWorkflow(String requestId, Callback<BaseResponse<Boolean>> callback) {
        // Uses the same cancelInspection endpoint and parameters as cancelInspection. Only the
        // callback type differs.
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", requestId);

        Call<BaseResponse<Boolean>> call = service.cancelInspection(params, token);
        call.enqueue(callback);
    }


    /**
     * Cancel inspection.
     *
     * @param requestId the request id
     * @param callback  the callback
     */
    public void cancelInspection(String requestId, BaseCallback<BaseResponse<Boolean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", requestId);

        Call<BaseResponse<Boolean>> call = service.cancelInspection(params, token);
        call.enqueue(callback);
    }

    /**
     * Get vin data.
     *
     * @param vinCode the vin code
     * @param callback  the callback
     */
    public void dataByVinCode(String vinCode, Callback<BaseResponse<VinCode>> callback) {
        // Looks up vehicle data for the VIN and returns a VinCode.
        HashMap<String, String> params = new HashMap<>();
        params.put("vin", vinCode);

        Call<BaseResponse<VinCode>> call = service.dataByVinCode(params, token);
        call.enqueue(callback);
    }

    /**
     * Upload photo.
     *
     * @param requestId the request id
     * @param filePath  the file path
     * @param callback  the callback
     */
    public void uploadPhoto(String requestId, String filePath, BaseCallback<BaseResponse<PhotoResponse>> callback) {
        MultipartBody.Part file = prepareFilePart("file", filePath);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("request_id", createPartFromString(requestId));

        Call<BaseResponse<PhotoResponse>> call = service.uploadFile(params, file, token);
        call.enqueue(callback);
    }

    /**
     * Prepare multipart representation for a file
     *
     * @param partName the part name (field name)
     * @param filePath the file path
     * @return the multipart representation
     */
    private MultipartBody.Part prepareFilePart(String partName, String filePath) {
        File file = new File(filePath);

        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    private MultipartBody.Part prepareFilePart(String partName, String filePath, String mimeType) {
        File file = new File(filePath);

        // MediaType.parse returns null for a string it cannot read, and the part is then sent
        // without a Content-Type header.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse(mimeType));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    private MultipartBody.Part prepareFilePartWithoutType(String partName, String filePath) {
        File file = new File(filePath);

        // A null media type means the part carries no Content-Type header. The file attributes use
        // this variant so files of any kind can be sent.
        RequestBody requestBody = RequestBody.create(file, null);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    /**
     * Every text part gets MultipartBody.FORM as its content type. A null string is sent as an
     * empty value, so callers never need their own null checks for text fields.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                descriptionString == null ? "" : descriptionString, MultipartBody.FORM);
    }

    /**
     * Example: groups {"3", "8"} put groups[0]=3 and groups[1]=8. A null array adds nothing, but
     * each element must be non-null, because null is not mapped to "" here.
     */
    private void createPartFromArray(HashMap<String, RequestBody> params, String key, String[] items) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                final RequestBody value = RequestBody.create(items[i], MultipartBody.FORM);
                params.put(key + "[" + i + "]", value);
            }
        }
    }

    /**
     * Each entry becomes key[id][value], so {12: "red"} under attributes gives
     * attributes[12][value]=red. A null map adds nothing, and each value must be non-null for the
     * body to be created.
     */
    private void createPartFromMap(HashMap<String, RequestBody> params, String key, Map<Integer, String> items) {
        if (items != null) {
            for (Map.Entry<Integer, String> item : items.entrySet()) {
                final RequestBody value = RequestBody.create(MultipartBody.FORM, item.getValue());
                params.put(key + "[" + item.getKey() + "][value]", value);
            }
        }
    }

    /**
     * Get vehicle documents.
     *
     * @param callback the callback
     */
    public void getVehicleDocuments(long assetId, Callback<BaseResponse<List<Document>>> callback) {
        // Fetches the documents of one asset by its id.
        Call<BaseResponse<List<Document>>> call = service.getVehicleDocuments(assetId, token);
        call.enqueue(callback);
    }

    /**
     * Get driver documents.
     *
     * @param callback the callback
     */
    public void getDriverDocuments(long driverId, Callback<BaseResponse<List<Document>>> callback) {
        // Fetches the documents of one driver by the driver's id.
        Call<BaseResponse<List<Document>>> call = service.getDriverDocuments(driverId, token);
        call.enqueue(callback);
    }

    /**
     * Get driver daily log.
     *
     * @param callback the callback
     */
    public void getDailyLog(Callback<BaseResponse<DailyLog>> callback) {
        // Fetches the signed-in driver's daily log with only the session token.
        Call<BaseResponse<DailyLog>> call = service.getDailyLog(token);
        call.enqueue(callback);
    }

    /**
     * Add driver daily status log.
     *
     * @param status status
     * @param callback the callback
     */
    public void addDailyStatus(DailyStatus status, Callback<BaseResponse<Boolean>> callback) {
        // The DailyStatus object is passed as is, with no field mapping here.
        Call<BaseResponse<Boolean>> call = service.addDailyStatus(status, token);
        call.enqueue(callback);
    }

    /**
     * Edit driver daily log.
     *
     * @param status status
     * @param callback the callback
     */
    public void editDailyLog(DailyLog status, Callback<BaseResponse<Boolean>> callback) {
        // The whole DailyLog object is passed as is, with no field mapping here.
        Call<BaseResponse<Boolean>> call = service.editDailyLog(status, token);
        call.enqueue(callback);
    }

    /**
     * Delete driver daily status.
     *
     * @param date date
     * @param callback the callback
     */
    public void deleteDailyStatus(String date, Callback<BaseResponse<Boolean>> callback) {
        // The date string is wrapped in the api.models.Date model, not java.util.Date, before it
        // is sent.
        Call<BaseResponse<Boolean>> call = service.deleteDailyStatus(new Date(date), token);
        call.enqueue(callback);
    }

    /**
     * Returns the Call for one task unstarted; the caller runs it.
     */
    public Call<BaseResponse<Task>> getTask(long taskId) {
        return service.getTask(taskId, token);
    }

    public Call<BaseResponse<List<Task>>> getTasks(Map<String, String> options) {
        // The options go as they are. The token comes second here, while getTaskCategories takes
        // it first.
        return service.getTasks(options, token);
    }

    public Call<BaseResponse<List<TaskCategory>>> getTaskCategories(Map<String, String> options) {
        return service.getTaskCategories(token, options);
    }

    public void getTasks(Map<String, String> options, BaseCallback<BaseResponse<List<Task>>> callback) {
        Call<BaseResponse<List<Task>>> call = service.getTasks(options, token);
        call.enqueue(callback);
    }

    public void getTaskCategories(BaseCallback<BaseResponse<List<TaskCategory>>> callback) {
        // An empty map sends no filters, so all categories are requested.
        Call<BaseResponse<List<TaskCategory>>> call = service.getTaskCategories(token, new HashMap<>());
        call.enqueue(callback);
    }

    public void resolveTask(long taskId, String date, String notes, String filePath, BaseCallback<BaseResponse> callback) {
        MultipartBody.Part file = filePath != null ? prepareFilePart("attachment", filePath) : null;
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("resolve_date", createPartFromString(date));
        if (notes != null) params.put("notes", createPartFromString(notes));

        Call<BaseResponse> call = service.resolveTask(taskId, params, file, token);
        call.enqueue(callback);
    }

    /**
     * Blocking calls for offline data: each runs on the calling thread, so none may run on
     * Android's main thread. Transport failures throw IOException, while an HTTP error status
     * comes back in the Response.
     */
    public Response<BaseResponse<List<OfflineService>>> getOfflineServices() throws IOException {
        Call<BaseResponse<List<OfflineService>>> call = service.getServicesForOffline(token);
        return call.execute();
    }

    public Response<BaseResponse<List<CarCategory>>> getServiceCategoriesOffline() throws IOException {
        Call<BaseResponse<List<CarCategory>>> call = service.getServiceCategories(token);
        return call.execute();
    }

    public Response<ResponseBody> getOfflineAssets() throws IOException {
        // The include list names the relations stored for offline use. The raw ResponseBody leaves
        // parsing to the caller.
        return service.getAssetsForOffline("car_model,carStatus,car_type,groups,issues_count,field_priority,attributes", token).execute();
    }

    public Response<Profile> getUserDetailsOffline() throws IOException {
        Call<Profile> call = service.getUserDetails(token);
        return call.execute();
    }

    public Response<BaseResponse<List<CarStatus>>> getAssetStatusesOffline() throws IOException {
        Call<BaseResponse<List<CarStatus>>> call = service.getStatuses(token);
        return call.execute();
    }

    public Response<BaseResponse<List<CarGroup>>> getAssetTeamsOffline() throws IOException {
        Call<BaseResponse<List<CarGroup>>> call = service.getGroups(token);
        return call.execute();
    }

    public Response<BaseResponse<List<CarCategory>>> getAssetCategoriesOffline() throws IOException {
        Call<BaseResponse<List<CarCategory>>> call = service.getCarCategories(token);
        return call.execute();
    }

    public Response<BaseResponse<List<VehicleType>>> getAssetTypesOffline() throws IOException {
        Call<BaseResponse<List<VehicleType>>> call = service.getVehicleType(token);
        return call.execute();
    }

    /**
     * Downloads the file at path with the session token and blocks until the response arrives.
     */
    public Response<ResponseBody> downloadFile(String path) throws IOException {
        Call<ResponseBody> call = service.downloadFile(path, token);
        return call.execute();
    }

    /**
     * The raw Response type drops the body type, so the caller must read or cast the body itself.
     */
    public Response uploadRequest(OfflineRequestBody requestBody) throws IOException {
        return service.uploadRequest(requestBody, token).execute();
    }

    public void autologin(String code, String deviceToken, SignInRequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Without a device token the key is left out: a query can't carry a null value.
        if (deviceToken != null) params.put("device_token", deviceToken);
        // The device type is always android. The code goes as a separate argument and no session
        // token is sent.
        params.put("device_type", "android");

        Call<AuthResponse> call = service.autologin(code, params);
        call.enqueue(callback);
    }

    /**
     * Gets attributes for asset or asset type.
     *
     * @param assetId the asset id
     * @param assetTypeId the asset type id
     * @param callback the callback
     */
    public void getAttributesForAssetType(long assetId, Long assetTypeId, Callback<BaseResponse<List<Attribute>>> callback) {
        Call<BaseResponse<List<Attribute>>> call;
        // A null asset type id picks the endpoint for the asset's current attributes. Otherwise
        // the attributes for that asset under the given type are requested.
        if (assetTypeId == null) {
            call = service.getAttributesForAsset(assetId, token);
        } else {
            call = service.getAttributesForAssetType(assetId, assetTypeId, token);
        }
        call.enqueue(callback);
    }

    /**
     * Gets attributes for a new asset of the given type.
     *
     * @param assetTypeId the asset type id
     * @param callback the callback
     */
    public void getAttributesForNewAsset(Long assetTypeId, Callback<BaseResponse<List<Attribute>>> callback) {
        // Requests the attribute definitions for an asset of this type that does not exist yet.
        Call<BaseResponse<List<Attribute>>> call = service.getAttributesForNewAsset(assetTypeId, token);
        call.enqueue(callback);
    }

    public Call<BaseResponse<List<WorkOrderResponse>>> getWorkOrders(Map<String, String> options) {
        // Both work-order list methods return unstarted Calls with the caller's options as query
        // values.
        return service.getWorkOrders(options, token);
    }

    public Call<BaseResponse<List<WorkOrderResponse>>> getMyWorkOrders(Map<String, String> options) {
        return service.getMyWorkOrders(options, token);
    }

    public void getWorkOrderDetails(String id, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // The token comes first and the id second, as it does for most work-order calls.
        Call<BaseResponse<WorkOrderResponse>> call = service.getWorkOrderDetails(token, id);
        call.enqueue(callback);
    }

    public void submitWorkOrderEstimates(String id, List<WorkOrderEstimateRequest> estimates, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // The list is wrapped under the single key estimates and passed whole, without the
        // flattening updateWorkOrderEstimates does.
        HashMap<String, List<WorkOrderEstimateRequest>> params = new HashMap<>();
        params.put("estimates", estimates);
        Call<BaseResponse<WorkOrderResponse>> call = service.submitWorkOrderEstimates(token, id, params);
        call.enqueue(callback);
    }

    public void updateWorkOrderEstimates(int id, List<WorkOrderEstimateRequest> estimates, Map<Integer, List<String>> multiSelectValues,
                                         Map<Integer, UrlAttribute> urlValues, Map<Integer, List<String>> filesValues, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Flattens every estimate into bracketed keys in one map of Object values. A HashMap keeps
        // no order, so the keys are sent in no fixed order.
        HashMap<String, Object> params = new HashMap<>();
        for (int i = 0; i < estimates.size(); i++) {
            // Object type, item id, object id and description are added only when non-null. Ids
            // become decimal text.
            if (estimates.get(i).getObjectType() != null)
                params.put("estimates[" + i + "][object_type]", estimates.get(i).getObjectType());
            if (estimates.get(i).getItemId() != null)
                params.put("estimates[" + i + "][item_id]", String.valueOf(estimates.get(i).getItemId()));
            if (estimates.get(i).getObjectId() != null)
                params.put("estimates[" + i + "][object_id]", String.valueOf(estimates.get(i).getObjectId()));
            // off and approved are always written. approved goes through String.valueOf, so a
            // Boolean false becomes "false".
            params.put("estimates[" + i + "][off]", estimates.get(i).getOff());
            if (estimates.get(i).getDescription() != null)
                params.put("estimates[" + i + "][description]", estimates.get(i).getDescription());
            params.put("estimates[" + i + "][approved]", String.valueOf(estimates.get(i).getApproved()));

            // includes maps a group name to its lines. A line at index 0 in group k of estimate 0
            // gives estimates[0][includes][k][0][description] and [price], plus any optional
            // fields that are set.
            if (estimates.get(i).getIncludes() != null) {
                for (Map.Entry<String, List<EstimateIncludesRequest>> item : estimates.get(i).getIncludes().entrySet()) {
                    for (int j = 0; j < item.getValue().size(); j++) {
                        EstimateIncludesRequest includesEstimate = item.getValue().get(j);
                        params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][description]", includesEstimate.getDescription());
                        // Price is always sent through String.valueOf. The other line fields
                        // follow only when non-null.
                        params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][price]", String.valueOf(includesEstimate.getPrice()));
                        if (item.getValue().get(j).getPartNo() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][part_no]", includesEstimate.getPartNo());
                        if (item.getValue().get(j).getQuantity() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][quantity]", String.valueOf(includesEstimate.getQuantity()));
                        if (includesEstimate.getTax() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][tax]", String.valueOf(includesEstimate.getTax()));
                        if (includesEstimate.getHours() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][hours]", String.valueOf(includesEstimate.getHours()));
                        if (includesEstimate.getPartId() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][part_id]", String.valueOf(includesEstimate.getPartId()));
                        if (includesEstimate.getWarehouseId() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][warehouse_id]", String.valueOf(includesEstimate.getWarehouseId()));
                        if (includesEstimate.getUserId() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][user_id]", String.valueOf(includesEstimate.getUserId()));
                        if (includesEstimate.getUserName() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][user_name]", includesEstimate.getUserName());
                        if (includesEstimate.getVendorId() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][vendor_id]", String.valueOf(includesEstimate.getVendorId()));
                        if (includesEstimate.getVendorName() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][vendor_name]", includesEstimate.getVendorName());
                        if (includesEstimate.getDate() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][date]", includesEstimate.getDate());
                        if (includesEstimate.getFinishedAt() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][finished_at]", includesEstimate.getFinishedAt());
                        if (includesEstimate.getUpdatedAt() != null)
                            params.put("estimates[" + i + "][includes][" + item.getKey() + "][" + j + "][updated_at]", includesEstimate.getUpdatedAt());
                    }
                }
            }

            // Estimate attributes
            for (Map.Entry<Integer, AttributeValue> item: estimates.get(i).getAttributes().entrySet()) {
                // getAttributes must return a non-null map, since it is iterated without a check.
                // Entries whose value is null are skipped.
                if (item.getValue().getValue() != null) {
                    params.put("estimates[" + i + "][attributes]" + "[" + item.getKey() + "][value]", item.getValue().getValue());
                }
            }

            // The same multi-select, URL and file maps are written under every estimate index. Two
            // estimates and {7: ["a"]} give both estimates[0][attributes][7][value][0] and
            // estimates[1][attributes][7][value][0].
            if (multiSelectValues != null) {
                for (Map.Entry<Integer, List<String>> item: multiSelectValues.entrySet()) {
                    for (int j = 0; j < item.getValue().size(); j++) {
                        params.put("estimates[" + i + "][attributes][" + item.getKey() + "][value]" + "[" + j + "]", item.getValue().get(j));
                    }
                }
            }

            if (urlValues != null) {
                for (Map.Entry<Integer, UrlAttribute> item : urlValues.entrySet()) {
                    // This can replace the plain value written for the same attribute id above,
                    // because the map keeps one value per key.
                    params.put("estimates[" + i + "][attributes][" + item.getKey() + "][value]", item.getValue().getUrl());
                    if (!item.getValue().getLabel().isEmpty()) {
                        params.put("estimates[" + i + "][attributes][" + item.getKey() + "][label]", item.getValue().getLabel());
                    }
                }
            }

            if (filesValues != null) {
                for (Map.Entry<Integer, List<String>> item: filesValues.entrySet()) {
                    for (int j = 0; j < item.getValue().size(); j++) {
                        params.put("estimates[" + i + "][attributes][" + item.getKey() + "][value]" + "[" + j + "]",
                                item.getValue().get(j));
                    }
                }
            }
        }
        // The id is an int here, while getWorkOrderDetails takes a String.
        Call<BaseResponse<WorkOrderResponse>> call = service.updateWorkOrderEstimates(token, id, params);
        call.enqueue(callback);
    }

    public void approveWorkOrderEstimates(int id, List<WorkOrderEstimateRequest> estimates, Callback<BaseResponse<WorkOrderResponse>> callback) {
        HashMap<String, List<WorkOrderEstimateRequest>> params = new HashMap<>();
        // Sends the estimates as one list under estimates, like submitWorkOrderEstimates, to the
        // approve endpoint.
        params.put("estimates", estimates);
        Call<BaseResponse<WorkOrderResponse>> call = service.approveWorkOrderEstimates(token, id, params);
        call.enqueue(callback);
    }

    public Call<BaseResponse<List<Warehouse>>> getWarehouses(String search, String page) {
        HashMap<String, String> params = new HashMap<>();
        // A null search leaves the name filter out. Results come sorted by name, ascending.
        if (search != null) {
            params.put("name", search);
        }
        params.put("page", page);
        params.put("sort", "name");
        params.put("order", "asc");
        return service.getWarehouses(token, params);
    }

    /**
     * Each filter is added only when non-null, and the page is always sent as given. The Call is
     * returned unstarted.
     */
    public Call<BaseResponse<List<WorkOrderCostPart>>> getPartsList(final String assetId, final String assetTypeId, final String search, final String page) {
        HashMap<String, String> params = new HashMap<>();
        if (assetId != null) {
            params.put("asset_id", assetId);
        }
        if (assetTypeId != null) {
            params.put("asset_type_id", assetTypeId);
        }
        if (search != null) {
            params.put("search", search);
        }
        params.put("page", page);
        params.put("sort", "name");
        params.put("order", "asc");
        return service.getWorkOrderParts(token, params);
    }

    public void getPartID(String id, Callback<BaseResponse<WorkOrderCostPart>> callback) {
        // Fetches one part by its id with the session token.
        Call<BaseResponse<WorkOrderCostPart>> call = service.getPartByID(token, id);
        call.enqueue(callback);
    }

    public void cancelWorkOrderByAssignee(String id, Callback<BaseResponse<WorkOrderResponse>> callback) {
        Call<BaseResponse<WorkOrderResponse>> call = service.cancelWorkOrderByAssignee(token, id);
        call.enqueue(callback);
    }

    public void deleteWorkOrder(int id, Callback<BaseResponse<Boolean>> callback) {
        // Deletes the work order with this int id.
        Call<BaseResponse<Boolean>> call = service.deleteWorkOrder(token, id);
        call.enqueue(callback);
    }

    public void resolveWorkOrder(String id, String filePath, String mimeType, HashMap<Long, String> mileages, String resolverName,
                                 String trackingNo, String notes, String costInfo, Float amount, String resolveDate, List<WorkOrderEstimateRequest> estimates,
                                 Callback<BaseResponse<WorkOrderResponse>> callback) {
        // A null path sends no attachment. Otherwise the file goes with the caller's media type.
        MultipartBody.Part file = filePath != null ? prepareFilePart("attachment", filePath, mimeType) : null;
        HashMap<String, RequestBody> params = new HashMap<>();

        if (mileages != null) {
            // One field per asset id, so {15: "1200"} gives mileage[15]=1200.
            mileages.forEach((k,v)-> {
                params.put("mileage[" + k + "]", createPartFromString(v));
            });
        }
        // The resolver name is always sent, as an empty string when null.
        params.put("resolver_name", createPartFromString(resolverName));
        if (trackingNo != null) params.put("tracking_no", createPartFromString(trackingNo));
        if (notes != null) params.put("notes", createPartFromString(notes));
        if (costInfo != null) params.put("cost_info", createPartFromString(costInfo));
        // The Float is turned into text by concatenation, so 12.5 becomes "12.5" and a null amount
        // becomes the text null.
        params.put("amount", createPartFromString(amount + ""));
        params.put("resolve_date", createPartFromString(resolveDate));

        // estimates must be non-null. An empty list adds no estimate keys.
        if (!estimates.isEmpty()) {
            for (int i = 0; i < estimates.size(); i++) {
                WorkOrderEstimateRequest estimate = estimates.get(i);
                // An estimate with an item id is named by that id alone. Otherwise object_id and
                // object_type identify it, and a null object id becomes the text null.
                if (estimate.getItemId() != null) {
                    params.put("estimates[" + i + "][item_id]", createPartFromString(estimate.getItemId() + ""));
                } else {
                    params.put("estimates[" + i + "][object_id]", createPartFromString(estimate.getObjectId() + ""));
                    params.put("estimates[" + i + "][object_type]", createPartFromString(estimate.getObjectType()));
                }
                // off is sent for every estimate; createPartFromString turns null into "".
                params.put("estimates[" + i + "][off]", createPartFromString(estimate.getOff()));
                if (estimate.getIncludes() != null) {
                    for (Map.Entry<String, List<EstimateIncludesRequest>> item : estimate.getIncludes().entrySet()) {
                        String key = item.getKey();
                        List<EstimateIncludesRequest> list = item.getValue();
                        for (int j = 0; j < list.size(); j++) {
                            EstimateIncludesRequest includesEstimate = list.get(j);
                            // Description and price are always sent for each line. Part number,
                            // quantity, tax, hours, part id and the dates only when non-null.
                            params.put("estimates[" + i + "][includes][" + key + "][" + j + "][description]", createPartFromString(includesEstimate.getDescription()));
                            if (includesEstimate.getPartNo() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][part_no]", createPartFromString(includesEstimate.getPartNo()));
                            if (includesEstimate.getQuantity() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][quantity]", createPartFromString(String.valueOf(includesEstimate.getQuantity())));
                            params.put("estimates[" + i + "][includes][" + key + "][" + j + "][price]", createPartFromString(String.valueOf(includesEstimate.getPrice())));
                            if (includesEstimate.getTax() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][tax]", createPartFromString(String.valueOf(includesEstimate.getTax())));
                            if (includesEstimate.getHours() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][hours]", createPartFromString(String.valueOf(includesEstimate.getHours())));
                            if (includesEstimate.getPartId() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][part_id]", createPartFromString(String.valueOf(includesEstimate.getPartId())));
                            if (includesEstimate.getDate() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][date]", createPartFromString(includesEstimate.getDate()));
                            if (includesEstimate.getFinishedAt() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][finished_at]", createPartFromString(includesEstimate.getFinishedAt()));
                            if (includesEstimate.getUpdatedAt() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][updated_at]", createPartFromString(includesEstimate.getUpdatedAt()));
                        }
                    }
                }
            }
        }

        // The file part and the text map go together to the resolve endpoint. A null file part is
        // left out.
        Call<BaseResponse<WorkOrderResponse>> call = service.resolveWorkOrder(token, id, file, params);
        call.enqueue(callback);
    }

    public void editCompletedWorkOrder(final String id, final String filePath, final String mimeType, HashMap<Long, String> mileages, final String trackingNo,
                                              final String notes, final String costInfo, final Float amount, final String resolveDate,
                                              final List<WorkOrderEstimateRequest> estimates, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Unlike resolveWorkOrder, every top-level field here is optional, and only non-null
        // values are sent, so an edit can change a single field.
        HashMap<String, RequestBody> params = new HashMap<>();

        MultipartBody.Part file = null;
        // Three cases for the attachment: a non-empty path uploads a new file, an empty path sends
        // an empty attachment value, and null sends nothing about it.
        if (filePath != null && !filePath.isEmpty()) {
            file = prepareFilePart("attachment", filePath, mimeType);
        } else if (filePath != null && filePath.isEmpty()) {
            // An empty attachment value removes the existing attachment
            params.put("attachment", createPartFromString(filePath));
        }

        if (mileages != null) {
            mileages.forEach((k,v)-> {
                params.put("mileage[" + k + "]", createPartFromString(v));
            });
        }
        if (trackingNo != null) params.put("tracking_no", createPartFromString(trackingNo));
        if (notes != null) params.put("notes", createPartFromString(notes));
        if (costInfo != null) params.put("cost_info", createPartFromString(costInfo));
        // The amount is sent only when non-null, so the text null is never sent here.
        if (amount != null) params.put("amount", createPartFromString(amount + ""));
        if (resolveDate != null) params.put("resolve_date", createPartFromString(resolveDate));

        // estimates must be non-null. Each one is flattened with the same keys as in
        // resolveWorkOrder.
        if (!estimates.isEmpty()) {
            for (int i = 0; i < estimates.size(); i++) {
                WorkOrderEstimateRequest estimate = estimates.get(i);
                // An item id, when set, takes the place of object_id and object_type.
                if (estimate.getItemId() != null) {
                    params.put("estimates[" + i + "][item_id]", createPartFromString(estimate.getItemId() + ""));
                } else {
                    params.put("estimates[" + i + "][object_id]", createPartFromString(estimate.getObjectId() + ""));
                    params.put("estimates[" + i + "][object_type]", createPartFromString(estimate.getObjectType()));
                }
                params.put("estimates[" + i + "][off]", createPartFromString(estimate.getOff()));
                if (estimate.getIncludes() != null) {
                    for (Map.Entry<String, List<EstimateIncludesRequest>> item : estimate.getIncludes().entrySet()) {
                        String key = item.getKey();
                        List<EstimateIncludesRequest> list = item.getValue();
                        for (int j = 0; j < list.size(); j++) {
                            EstimateIncludesRequest includesEstimate = list.get(j);
                            params.put("estimates[" + i + "][includes][" + key + "][" + j + "][description]", createPartFromString(includesEstimate.getDescription()));
                            if (includesEstimate.getPartNo() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][part_no]", createPartFromString(includesEstimate.getPartNo()));
                            if (includesEstimate.getQuantity() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][quantity]", createPartFromString(String.valueOf(includesEstimate.getQuantity())));
                            params.put("estimates[" + i + "][includes][" + key + "][" + j + "][price]", createPartFromString(String.valueOf(includesEstimate.getPrice())));
                            if (includesEstimate.getTax() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][tax]", createPartFromString(String.valueOf(includesEstimate.getTax())));
                            if (includesEstimate.getHours() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][hours]", createPartFromString(String.valueOf(includesEstimate.getHours())));
                            if (includesEstimate.getPartId() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][part_id]", createPartFromString(String.valueOf(includesEstimate.getPartId())));
                            // Warehouse, user and vendor fields are sent on lines here;
                            // resolveWorkOrder does not write them.
                            if (includesEstimate.getWarehouseId() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][warehouse_id]", createPartFromString(String.valueOf(includesEstimate.getWarehouseId())));
                            if (includesEstimate.getUserId() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][user_id]", createPartFromString(String.valueOf(includesEstimate.getUserId())));
                            if (includesEstimate.getUserName() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][user_name]", createPartFromString(String.valueOf(includesEstimate.getUserName())));
                            if (includesEstimate.getVendorId() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][vendor_id]", createPartFromString(String.valueOf(includesEstimate.getVendorId())));
                            if (includesEstimate.getVendorName() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][vendor_name]", createPartFromString(String.valueOf(includesEstimate.getVendorName())));
                            if (includesEstimate.getDate() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][date]", createPartFromString(includesEstimate.getDate()));
                            if (includesEstimate.getFinishedAt() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][finished_at]", createPartFromString(includesEstimate.getFinishedAt()));
                            if (includesEstimate.getUpdatedAt() != null)
                                params.put("estimates[" + i + "][includes][" + key + "][" + j + "][updated_at]", createPartFromString(includesEstimate.getUpdatedAt()));
                        }
                    }
                }
            }
        }

        // The file part and the text map go to the edit endpoint for completed work orders.
        Call<BaseResponse<WorkOrderResponse>> call = service.editCompletedWorkOrder(token, id, file, params);
        call.enqueue(callback);
    }

    public void getAssigneeUsers(Callback<BaseResponse<List<WorkOrderUser>>> callback) {
        // Fetches the users a work order can be assigned to.
        Call<BaseResponse<List<WorkOrderUser>>> call = service.getAssigneeUsers(token);
        call.enqueue(callback);
    }

    public Call<BaseResponse<List<WorkOrderUser>>> getFilteredAssignee(Map<String, String> params) {
        // Returns an unstarted Call with the caller's filters for assignees.
        return service.getFilteredAssignee(token, params);
    }

    public void getCategories(Callback<BaseResponse<List<String>>> callback) {
        Call<BaseResponse<List<String>>> call = service.getCategories(token);
        call.enqueue(callback);
    }

    public Call<BaseResponse<List<Workflow>>> getWorkflowsFiltered(Map<String, String> params) {
        // Same endpoint name as getWorkflows, but this overload adds the filters and leaves the
        // Call unstarted.
        return service.getWorkflows(token, params);
    }

    public Call<BaseResponse<List<Issue>>> getIssues(Map<String, String> params) {
        return service.getIssues(token, params);
    }

    public Call<BaseResponse<Issue>> getIssue(String issueId) {
        // The issue id is a String here, while the issue actions take long ids.
        return service.getIssue(token, issueId);
    }

    public Call<GetCarsResponse> getAssetsFiltered(Map<String, String> params) {
        // Unlike getAssets, this leaves the caller's map as it is and adds no _include.
        return service.getAssets(token, params);
    }

    public void getCarCategories(Callback<BaseResponse<List<CarCategory>>> callback) {
        // Fetches all asset categories. getAssetCategoriesOffline makes the same request
        // synchronously.
        Call<BaseResponse<List<CarCategory>>> call = service.getCarCategories(token);
        call.enqueue(callback);
    }

    public Call<BaseResponse<List<TaskCategory>>> getWorkOrderCategory(Map<String, String> params) {
        // Work-order categories are fetched with the caller's filters; the Call is returned
        // unstarted.
        return service.getWorkOrderCategory(token, params);
    }

    public void assignWorkOrder(Map<String, String> params, String id, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // The map overload goes to the assign-to-me endpoint. The body overload below goes to the
        // general assign endpoint.
        Call<BaseResponse<WorkOrderResponse>> call = service.assignToMeWorkOrder(token, id, params);
        call.enqueue(callback);
    }

    public void assignWorkOrder(WorkOrderAssignBody params, String id, Callback<BaseResponse<WorkOrderResponse>> callback) {
        Call<BaseResponse<WorkOrderResponse>> call = service.assignWorkOrder(token, id, params);
        call.enqueue(callback);
    }

    public void createWorkOrder(Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Creates an empty work order using only the session token.
        Call<BaseResponse<WorkOrderResponse>> call = service.createWorkOrder(token);
        call.enqueue(callback);
    }

    public void createWorkOrderFromIssues(long id, Callback<BaseResponse<WorkOrderResponse>> callback) {
        CreateWORequestBody requestBody;
        // An id of -1 sends a body with a null issue list. Any other id becomes a one-element
        // list.
        if (id != -1) {
            List<Long> list = new ArrayList<>();
            list.add(id);
            requestBody = new CreateWORequestBody(list);
        } else {
            requestBody = new CreateWORequestBody(null);
        }
        Call<BaseResponse<WorkOrderResponse>> call = service.createWorkOrderFromIssues(
                requestBody, token);
        call.enqueue(callback);
    }

    public void getIssuesForWorkOrder(long workOrderId, Callback<BaseResponse<List<Issue>>> callback) {
        // Fetches the issues that can be linked to this work order.
        Call<BaseResponse<List<Issue>>> call = service.getIssuesForWorkOrder(
                token, workOrderId);
        call.enqueue(callback);
    }

    public void addIssuesToWorkOrder(int workOrderId, List<Integer> issues, Callback<BaseResponse<WorkOrderResponse>> callback) {
        HashMap<String, List<Integer>> params = new HashMap<>();
        // The issue ids go as one list under issues_id.
        params.put("issues_id", issues);
        Call<BaseResponse<WorkOrderResponse>> call = service.addIssuesToWorkOrder(token, workOrderId, params);
        call.enqueue(callback);
    }

    public void removeIssueFromWorkOrder(int workOrderId, int issueId, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Unlinks a single issue from the work order by its id.
        Call<BaseResponse<WorkOrderResponse>> call = service.removeIssueFromWorkOrder(token, workOrderId, issueId);
        call.enqueue(callback);
    }

    public void addIssueAttachment(int issueId, String filePath, String mimeType, Callback<BaseResponse<IssueAttachResponse>> callback) {
        // The field map stays empty; only the file part carries data.
        HashMap<String, RequestBody> params = new HashMap<>();
        // A single file is sent under attachment[0] with the caller's media type.
        MultipartBody.Part file = prepareFilePart("attachment[0]", filePath, mimeType);

        Call<BaseResponse<IssueAttachResponse>> call = service.addIssueAttachment(token, issueId, params, file);
        call.enqueue(callback);
    }

    public void getMaintenancesForWorkOrder(long carId, int workOrderId, Callback<BaseResponse<List<Maintenance>>> callback) {
        // Both ids are sent as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("car_id", String.valueOf(carId));
        params.put("work_order_id", String.valueOf(workOrderId));

        Call<BaseResponse<List<Maintenance>>> call = service.getMaintenancesForWorkOrder(token, params);
        call.enqueue(callback);
    }

    public void getMaintenancesSchedule(int carId, Callback<BaseResponse<MaintenanceSchedule>> callback) {
        // Fetches the maintenance schedule for one asset.
        Call<BaseResponse<MaintenanceSchedule>> call = service.getMaintenanceSchedule(token, carId);
        call.enqueue(callback);
    }

    public void addMaintenanceToWorkOrder(int workOrderId, List<MaintenanceBody> maintenances, Callback<BaseResponse<WorkOrderResponse>> callback) {
        HashMap<String, List<MaintenanceBody>> params = new HashMap<>();
        // The maintenances go as one list under maintenances.
        params.put("maintenances", maintenances);
        Call<BaseResponse<WorkOrderResponse>> call = service.addMaintenancesToWorkOrder(token, workOrderId, params);
        call.enqueue(callback);
    }

    public void removeMaintenanceFromWorkOrder(int workOrderId, int maintenanceId, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Unlinks a single maintenance from the work order by its id.
        Call<BaseResponse<WorkOrderResponse>> call = service.removeMaintenanceFromWorkOrder(token, workOrderId, maintenanceId);
        call.enqueue(callback);
    }

    public void getAvailableWorkOrderAttributes(int id, Callback<WorkOrderAttributes> callback) {
        // Fetches the attributes that can be filled on this work order.
        Call<WorkOrderAttributes> call = service.getAttributesForWorkOrder(token, id);
        call.enqueue(callback);
    }

    public void addWorkItemToWorkOrder(int workOrderId, WorkItem workItem, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Work item fields, attachments and attribute values are split between a HashMap of text
        // parts and a list of file parts.
        HashMap<String, RequestBody> params = new HashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        // Asset id and description are sent only when set. createPartFromMap adds the plain
        // attributes, and a null map adds nothing.
        if (workItem.getAssetId() != null) params.put("asset_id", createPartFromString(String.valueOf(workItem.getAssetId())));
        if (workItem.getDescription() != null) params.put("description", createPartFromString(workItem.getDescription()));
        createPartFromMap(params, "attributes", workItem.getAttributes());

        // getAttachments, getFileAttributes, getUrlAttributes and getMultiSelectAttributes are
        // checked with isEmpty, so each must return a non-null collection.
        if (!workItem.getAttachments().isEmpty()) {
            for (int i = 0; i < workItem.getAttachments().size(); i++) {
                AttachFile attachFile = workItem.getAttachments().get(i);
                // Each attachment goes as attachments[i] with its own media type.
                parts.add(prepareFilePart("attachments[" + i + "]", attachFile.getPath(), attachFile.getMimeType()));
            }
        }

        if (!workItem.getFileAttributes().isEmpty()) {
            for (Map.Entry<Integer, List<FileAttachment>> item: workItem.getFileAttributes().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    // Local file attributes are uploaded without a media type, and remote ones are
                    // sent as URL text at the same indexed key.
                    if (item.getValue().get(i).isLocal()) {
                        parts.add(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]", createPartFromString(item.getValue().get(i).getUrl()));
                    }
                }
            }
        }

        if (!workItem.getUrlAttributes().isEmpty()) {
            for (Map.Entry<Integer, UrlAttribute> item : workItem.getUrlAttributes().entrySet()) {
                // These puts can replace an attributes[id][value] entry written by
                // createPartFromMap for the same id.
                params.put("attributes[" + item.getKey() + "][value]", createPartFromString(item.getValue().getUrl()));
                if (!item.getValue().getLabel().isEmpty()) {
                    params.put("attributes[" + item.getKey() + "][label]", createPartFromString(item.getValue().getLabel()));
                }
            }
        }

        if (!workItem.getMultiSelectAttributes().isEmpty()) {
            for (Map.Entry<Integer, List<String>> item: workItem.getMultiSelectAttributes().entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  createPartFromString(item.getValue().get(i)));
                }
            }
        }

        // Text parts and file parts go to the add-work-item endpoint of this work order.
        Call<BaseResponse<WorkOrderResponse>> call = service.addWorkItemToWorkOrder(token, workOrderId, params, parts);
        call.enqueue(callback);
    }

    public void removeWorkItemFromWorkOrder(int workOrder, int workItem, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Removes a single work item from the work order by its id.
        Call<BaseResponse<WorkOrderResponse>> call = service.removeWorkItemFromWorkOrder(token, workOrder, workItem);
        call.enqueue(callback);
    }

    public void addWorkItemAttachment(int workOrderId, int workItemId, String filePath, String mimeType, Callback<BaseResponse<WorkItemAttachResponse>> callback) {
        HashMap<String, RequestBody> params = new HashMap<>();
        // The field map stays empty; the single file goes under attachment with the caller's media
        // type.
        MultipartBody.Part file = prepareFilePart("attachment", filePath, mimeType);

        Call<BaseResponse<WorkItemAttachResponse>> call = service.addWorkItemAttachment(token, workOrderId, workItemId, params, file);
        call.enqueue(callback);
    }

    public void updateMaintenanceDescription(WorkOrderMaintenanceObject maintenanceObject, Callback<BaseResponse<Object>> callback) {
        // The maintenance object's own id picks the target, and the whole object is passed as is.
        Call<BaseResponse<Object>> call = service.updateMaintenanceDescription(token, maintenanceObject.getId(), maintenanceObject);
        call.enqueue(callback);
    }

    /**
     * The service parameter hides the static field of the same name, so this request goes through
     * whichever ApiSchemas the caller passes, while the token is still the static one.
     */
    public void updateWorkOrderTitle(int workOrderId, String title, Map<Integer, AttributeValue> attrValues, Map<Integer, List<FileAttachment>> attrFileValues, Map<Integer, UrlAttribute> urlValues, Map<Integer, List<String>> multiSelectValues, ApiSchemas service, Callback<BaseResponse<WorkOrderResponse>> callback) {
        HashMap<String, RequestBody> params = new HashMap<>();
        List<MultipartBody.Part> parts = new ArrayList<>();

        // The title is always sent, as an empty string when null.
        params.put("title", createPartFromString(title));

        if (attrValues != null) {
            for (Map.Entry<Integer, AttributeValue> item : attrValues.entrySet()) {
                if (item.getValue().getValue() != null) {
                    // An attribute whose value is null is skipped instead of being sent empty.
                    RequestBody value = RequestBody.create(MultipartBody.FORM, item.getValue().getValue());
                    params.put("attributes[" + item.getKey() + "][value]", value);
                }
            }
        }

        if (attrFileValues != null) {
            for (Map.Entry<Integer, List<FileAttachment>> item: attrFileValues.entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    // Local file attributes are uploaded, and remote ones are sent as their URL
                    // under the same indexed key.
                    if (item.getValue().get(i).isLocal()) {
                        parts.add(
                                prepareFilePartWithoutType("attributes[" + item.getKey() + "][value]" + "[" + i + "]", item.getValue().get(i).getUrl()));
                    } else {
                        params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]", createPartFromString(item.getValue().get(i).getUrl()));
                    }
                }
            }
        }

        if (urlValues != null) {
            for (Map.Entry<Integer, UrlAttribute> item : urlValues.entrySet()) {
                // A URL attribute's label is sent only when non-empty, and the value can replace a
                // plain value for the same id.
                params.put("attributes[" + item.getKey() + "][value]", createPartFromString(item.getValue().getUrl()));
                if (!item.getValue().getLabel().isEmpty()) {
                    params.put("attributes[" + item.getKey() + "][label]", createPartFromString(item.getValue().getLabel()));
                }
            }
        }

        if (multiSelectValues != null) {
            for (Map.Entry<Integer, List<String>> item: multiSelectValues.entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    params.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  createPartFromString(item.getValue().get(i)));
                }
            }
        }

        // The call is built from the service argument, not from the static service.
        Call<BaseResponse<WorkOrderResponse>> call = service.updateWorkOrderTitle(token, workOrderId, params, parts);
        call.enqueue(callback);
    }

    public void updateWorkOrderPriority(int workOrderId, String title, long priorityId,
                                        Map<Integer, String> attrValues, Map<Integer, List<String>> multiSelectValues,
                                        Map<Integer, UrlAttribute> urlValues, Map<Integer, List<String>> filesValues,
                                        ApiSchemas service, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // fieldParams holds the work order's own fields and attributeParams the attribute values.
        // updateWorkOrderField receives them in the order attributeParams, fieldParams.
        HashMap<String, String> fieldParams = new HashMap<>();
        HashMap<String, String> attributeParams = new HashMap<>();

        // -1 means no priority. The key stays in the map with a null value instead of being
        // removed, while any other id is sent as decimal text.
        if (priorityId == -1) {
            fieldParams.put("priority", null);
        } else {
            fieldParams.put("priority", String.valueOf(priorityId));
        }
        // The title goes with every field update here, in the same map as the changed field.
        fieldParams.put("title", title);

        if (attrValues != null) {
            // Attribute entries with null values are skipped. The rest go under
            // attributes[id][value].
            for (Map.Entry<Integer, String> item : attrValues.entrySet()) {
                if (item.getValue() != null) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]", item.getValue());
                }
            }
        }

        // Multi-select values are indexed by position. Example: {3: ["x", "y"]} gives
        // attributes[3][value][0]=x and attributes[3][value][1]=y.
        if (multiSelectValues != null) {
            for (Map.Entry<Integer, List<String>> item: multiSelectValues.entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  item.getValue().get(i));
                }
            }
        }

        // URL attributes can replace a plain value with the same id, and their label is added only
        // when non-empty.
        if (urlValues != null) {
            for (Map.Entry<Integer, UrlAttribute> item : urlValues.entrySet()) {
                attributeParams.put("attributes[" + item.getKey() + "][value]", item.getValue().getUrl());
                if (!item.getValue().getLabel().isEmpty()) {
                    attributeParams.put("attributes[" + item.getKey() + "][label]", item.getValue().getLabel());
                }
            }
        }

        // File values here are already strings, so nothing is uploaded. Each goes as text at its
        // indexed key.
        if (filesValues != null) {
            for (Map.Entry<Integer, List<String>> item: filesValues.entrySet()) {
                for (int j = 0; j < item.getValue().size(); j++) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]" + "[" + j + "]",
                            item.getValue().get(j));
                }
            }
        }

        // Both maps go through the service argument to the shared updateWorkOrderField endpoint.
        Call<BaseResponse<WorkOrderResponse>> call = service.updateWorkOrderField(token, workOrderId, attributeParams, fieldParams);
        call.enqueue(callback);
    }

    public void updateWorkOrderCategory(int workOrderId, String title, long categoryId,
                                        Map<Integer, String> attrValues, Map<Integer, List<String>> multiSelectValues,
                                        Map<Integer, UrlAttribute> urlValues, Map<Integer, List<String>> filesValues,
                                        ApiSchemas service, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Same two-map layout as updateWorkOrderPriority, with the changed field being
        // category_id.
        HashMap<String, String> fieldParams = new HashMap<>();
        HashMap<String, String> attributeParams = new HashMap<>();

        // -1 means no category. The key stays with a null value, and any other id is sent as
        // decimal text.
        if (categoryId == -1) {
            fieldParams.put("category_id", null);
        } else {
            fieldParams.put("category_id", String.valueOf(categoryId));
        }
        fieldParams.put("title", title);

        // Attribute handling repeats updateWorkOrderPriority, so both methods produce the same
        // attribute keys.
        if (attrValues != null) {
            for (Map.Entry<Integer, String> item : attrValues.entrySet()) {
                if (item.getValue() != null) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]", item.getValue());
                }
            }
        }

        if (multiSelectValues != null) {
            for (Map.Entry<Integer, List<String>> item: multiSelectValues.entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  item.getValue().get(i));
                }
            }
        }

        if (urlValues != null) {
            for (Map.Entry<Integer, UrlAttribute> item : urlValues.entrySet()) {
                attributeParams.put("attributes[" + item.getKey() + "][value]", item.getValue().getUrl());
                if (!item.getValue().getLabel().isEmpty()) {
                    attributeParams.put("attributes[" + item.getKey() + "][label]", item.getValue().getLabel());
                }
            }
        }

        if (filesValues != null) {
            for (Map.Entry<Integer, List<String>> item: filesValues.entrySet()) {
                for (int j = 0; j < item.getValue().size(); j++) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]" + "[" + j + "]",
                            item.getValue().get(j));
                }
            }
        }

        // Sent through the service argument to the same field-update endpoint as priority and
        // location.
        Call<BaseResponse<WorkOrderResponse>> call = service.updateWorkOrderField(token, workOrderId, attributeParams, fieldParams);
        call.enqueue(callback);
    }

    public void updateWorkOrderLocation(int workOrderId, String title, long locationId,
                                        Map<Integer, String> attrValues, Map<Integer, List<String>> multiSelectValues,
                                        Map<Integer, UrlAttribute> urlValues, Map<Integer, List<String>> filesValues,
                                        ApiSchemas service, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Same two-map layout, with the changed field being location_id.
        HashMap<String, String> fieldParams = new HashMap<>();
        HashMap<String, String> attributeParams = new HashMap<>();

        // -1 means no location. The key stays with a null value.
        if (locationId == -1) {
            fieldParams.put("location_id", null);
        } else {
            fieldParams.put("location_id", String.valueOf(locationId));
        }
        fieldParams.put("title", title);

        // Attribute keys and null handling match the priority and category variants.
        if (attrValues != null) {
            for (Map.Entry<Integer, String> item : attrValues.entrySet()) {
                if (item.getValue() != null) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]", item.getValue());
                }
            }
        }

        if (multiSelectValues != null) {
            for (Map.Entry<Integer, List<String>> item: multiSelectValues.entrySet()) {
                for (int i = 0; i < item.getValue().size(); i++) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]" + "[" + i + "]",  item.getValue().get(i));
                }
            }
        }

        if (urlValues != null) {
            for (Map.Entry<Integer, UrlAttribute> item : urlValues.entrySet()) {
                attributeParams.put("attributes[" + item.getKey() + "][value]", item.getValue().getUrl());
                if (!item.getValue().getLabel().isEmpty()) {
                    attributeParams.put("attributes[" + item.getKey() + "][label]", item.getValue().getLabel());
                }
            }
        }

        if (filesValues != null) {
            for (Map.Entry<Integer, List<String>> item: filesValues.entrySet()) {
                for (int j = 0; j < item.getValue().size(); j++) {
                    attributeParams.put("attributes[" + item.getKey() + "][value]" + "[" + j + "]",
                            item.getValue().get(j));
                }
            }
        }

        // Sent through the service argument to the shared field-update endpoint.
        Call<BaseResponse<WorkOrderResponse>> call = service.updateWorkOrderField(token, workOrderId, attributeParams, fieldParams);
        call.enqueue(callback);
    }


    public void setWorkOrderDueDate(int workOrderId, String title, String date, ApiSchemas service,
                                    Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Sends the due date together with the title, through the service argument rather than the
        // static service.
        HashMap<String, String> params = new HashMap<>();
        params.put("overdue_to", date);
        params.put("title", title);
        Call<BaseResponse<WorkOrderResponse>> call = service.setWorkOrderDueDate(token, workOrderId, params);
        call.enqueue(callback);
    }

    public void extendWorkOrderDueDate(int workOrderId, String date, Callback<BaseResponse<WorkOrderResponse>> callback) {
        // Uses the same endpoint as setWorkOrderDueDate, but sends only overdue_to and goes
        // through the static service.
        HashMap<String, String> params = new HashMap<>();
        params.put("overdue_to", date);
        Call<BaseResponse<WorkOrderResponse>> call = service.setWorkOrderDueDate(token, workOrderId, params);
        call.enqueue(callback);
    }

    public Call<BaseResponse<List<WorkOrderLocation>>> getLocations(int page, String name) {
        HashMap<String, String> params = new HashMap<>();
        // A null name stays in the map as a null value, unlike getWarehouses, which leaves the key
        // out. Results come sorted by name, ascending.
        params.put("name", name);
        params.put("sort", "name");
        params.put("order", "asc");
        params.put("page", String.valueOf(page));
        return service.getLocations(params, token);
    }

    public Call<BaseResponse<List<Vendor>>> getAssignableVendors(int page, String search) {
        HashMap<String, String> params = new HashMap<>();
        // The search text is put even when null. Vendors come sorted by name, ascending, one page
        // at a time.
        params.put("search", search);
        params.put("sort", "name");
        params.put("order", "asc");
        params.put("page", String.valueOf(page));
        return service.getAssignableVendors(params, token);
    }

    public void getWOItemWarranties(int id, int itemId, Callback<BaseResponse<List<WarrantyResponse>>> callback) {
        // Fetches the warranties for one item of a work order.
        Call<BaseResponse<List<WarrantyResponse>>> call = service.getWOItemWarranties(token, id, itemId);
        call.enqueue(callback);
    }

    public void startWorkOrderItemTimer(long id, long itemId, String description, String dateTime, Callback<BaseResponse<TimerResponse>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Starts a timer on the work-order item, with its description and creation time sent as
        // text.
        params.put("description", description);
        params.put("created_at", dateTime);

        Call<BaseResponse<TimerResponse>> call =  service.startWorkOrderItemTimer(token, id, itemId, params);
        call.enqueue(callback);
    }

    public void finishWorkOrderItemTimer(long id, long itemId, long timerId, String description, String createdAt, String finishedAt, Callback<BaseResponse<TimerResponse>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Finishes the given timer, sending its description and both times, created_at and
        // finished_at.
        params.put("description", description);
        params.put("created_at", createdAt);
        params.put("finished_at", finishedAt);

        Call<BaseResponse<TimerResponse>> call = service.finishWorkOrderItemTimer(token, id, itemId, timerId, params);
        call.enqueue(callback);
    }

    public void deleteIssueAttachment(long workOrderId, long attachmentId, Callback<BaseResponse<String>> callback) {
        // The two ids go in the order given, followed by the session token as the first argument.
        Call<BaseResponse<String>> call = service.deleteIssueAttachment(token, workOrderId, attachmentId);
        call.enqueue(callback);
    }
}
