/*
 * Holds the server connection settings: host, port, API token, and a switch between the user API
 * and the provider API. The API switch selects both the domain suffix here and the destination
 * that InspectionOptions reports. Production is worked out from the host string rather than
 * stored.
 */
package com.ralsatra.inspection.ViewQuestion.Model;

import java.io.Serializable;

public class NetworkOptions implements Serializable {
    private String host;
    private String port;
    private String apiToken;

    /**
     * getDomainSuffix returns one of these two suffixes.
     */
    private static final String CONSUMER_API = "userApi";
    private static final String PROVIDER_API = "providerApi";

    private boolean useUserApi;
    private boolean isProd;

    /**
     * Gives "userApi" when the user API is on and "providerApi" otherwise.
     */
    public String getDomainSuffix() {
        return (useUserApi) ? CONSUMER_API : PROVIDER_API;
    }

    public boolean isProd() {
        // True only for a non-null host that begins with "lp". The check is case-sensitive, so a
        // null host or a host starting with "LP" gives false.
        return (null != this.host && this.host.startsWith("lp"));
    }

    public NetworkOptions() {

    }

    public String getHost() {
        return host;
    }

    public NetworkOptions setHost(String host) {
        this.host = host;
        return this;
    }

    public String getApiToken() {
        return apiToken;
    }

    public NetworkOptions setApiToken(String apiToken) {
        this.apiToken = apiToken;
        return this;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean isUserApi() {
        return useUserApi;
    }

    /**
     * The chained setter for the flag that getDomainSuffix, isUserApi and
     * InspectionOptions.getDestination all read.
     */
    public NetworkOptions useUserApi(boolean useUserApi) {
        this.useUserApi = useUserApi;
        return this;
    }
}
