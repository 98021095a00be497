/*
 * A Parcelable check that a ScannerFeature applies to each recognized string.
 */
package com.ralsatra.vinscanner.new_scanner.base.data;

import android.os.Parcelable;

public interface Validator extends Parcelable {

    boolean isValid(String code);

}
