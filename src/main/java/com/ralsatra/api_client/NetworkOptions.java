/*
 * Holds the domain prefix, domain suffix and API token used to build the networking client, and
 * can be passed between Android components as a Parcelable. Setters return the instance so calls
 * can be chained, as in new NetworkOptions().setDomainPrefix(a).setDomainSuffix(b).
 */
package com.ralsatra.api_client;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkOptions implements Parcelable {

    private String domainPrefix;

    private String domainSuffix;

    private String apiToken;

    public NetworkOptions() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing either order without the
     * other swaps the values.
     */
    protected NetworkOptions(Parcel in) {
        domainPrefix = in.readString();
        domainSuffix = in.readString();
        apiToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domainPrefix);
        dest.writeString(domainSuffix);
        dest.writeString(apiToken);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<NetworkOptions> CREATOR = new Creator<NetworkOptions>() {
        @Override
        public NetworkOptions createFromParcel(Parcel in) {
            return new NetworkOptions(in);
        }

        @Override
        public NetworkOptions[] newArray(int size) {
            return new NetworkOptions[size];
        }
    };

    public String getDomainPrefix() {
        return domainPrefix;
    }

    public NetworkOptions setDomainPrefix(String domainPrefix) {
        this.domainPrefix = domainPrefix;
        return this;
    }

    public String getDomainSuffix() {
        return domainSuffix;
    }

    public NetworkOptions setDomainSuffix(String domainSuffix) {
        this.domainSuffix = domainSuffix;
        return this;
    }


    public String getApiToken() {
        return apiToken;
    }

    public NetworkOptions setApiToken(String apiToken) {
        this.apiToken = apiToken;
        return this;
    }

    /**
     * Both annotations have source retention only, so they leave no trace in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainPrefix {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainSuffix {
    }


    /**
     * Plain constants; nothing in this class checks that the domain fields hold one of them.
     */
    public static final String PRODUCTION = "lp";
    public static final String SANDBOX = "sandbox";

    public static final String CONSUMER_API = "userApi";
    public static final String PROVIDER_API = "providerApi";
}
