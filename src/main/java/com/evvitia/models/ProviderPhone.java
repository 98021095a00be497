/*
 * Observable data-binding holder for a phone number and a flag saying whether it can be called.
 * Each setter notifies only its own BR property, so only bindings to that property refresh. The
 * two-argument constructor sets both fields without notifying.
 */
package com.evvitia.models;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.evvitia.BR;

public class ProviderPhone extends BaseObservable {
    private String phone;
    private boolean callable;

    public ProviderPhone() {
    }

    public ProviderPhone(String phone, boolean callable) {
        this.phone = phone;
        this.callable = callable;
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    @Bindable
    public boolean isCallable() {
        return callable;
    }

    public void setCallable(boolean callable) {
        this.callable = callable;
        notifyPropertyChanged(BR.callable);
    }
}
