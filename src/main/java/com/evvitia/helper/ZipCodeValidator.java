/*
 * Normalizes a postal code typed so far and returns it with either an error message or an empty
 * one. The input is cut to 10 characters and a six-character value is adjusted at the divider
 * position. After that the length alone decides the message: lengths 0, 5 and 10 pass, and lengths
 * 1 to 4 and 6 to 9 fail.
 */
package com.evvitia.helper;

import android.content.Context;

import com.evvitia.R;
import com.evvitia.models.ValidZipCodeModel;

public class ZipCodeValidator {

    private static final int DIVIDER_POSITION = 5;
    private static final String DIVIDER = "-";
    private Context mContext;
    private static final int LENGTH_WITH_DIVIDER = 6;
    private static final int MAX_LENGTH = 10;

    public ZipCodeValidator(Context context) {
        this.mContext = context;
    }

    public ValidZipCodeModel validationZipCode(String zipCode) {
        StringBuilder zipCodeBuffer = new StringBuilder(zipCode);
        int zipCodeLength = zipCode.length();
        int message;

        // An 11-character input such as "12345-67890" becomes "12345-6789", with length 10, which
        // passes.
        if(zipCodeLength > MAX_LENGTH) {
            zipCodeBuffer.delete(MAX_LENGTH, zipCodeLength);
            zipCodeLength = MAX_LENGTH;
        }

        // With exactly six characters, a value containing "-" loses its last character, so
        // "12345-" becomes "12345" and passes, while one without it, such as "123456", becomes
        // "12345-6".
        if(zipCodeLength == LENGTH_WITH_DIVIDER) {
            if(zipCode.contains(DIVIDER)) {
                zipCodeBuffer.deleteCharAt(zipCodeLength-1);
                zipCodeLength = zipCodeBuffer.length();
            } else {
                // zipCodeLength stays 6 after the insert, so this case is still reported as
                // incorrect below.
                zipCodeBuffer.insert(DIVIDER_POSITION, DIVIDER);
            }
        }

        if (zipCodeLength > 0) {

            if ((zipCodeLength > 0 && zipCodeLength < DIVIDER_POSITION)
                    || (zipCodeLength > DIVIDER_POSITION && zipCodeLength < MAX_LENGTH)) {
                message = R.string.incorrect_zip_code;
            } else {
                message = R.string.empty;
            }
        } else {
            message = R.string.empty;
        }
        return new ValidZipCodeModel(zipCodeBuffer.toString(), mContext.getResources().getString(message));
    }
}
