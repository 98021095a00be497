/*
 * Checks a code in three steps: a length of 17, the character set, and a check character at index
 * 8. It returns a ValidVinCodeModel holding a pass flag and a localized message. The allowed
 * characters, the weights and the mapping table all come from string resources read through the
 * Context.
 */
package com.evvitia.helper;

import android.content.Context;

import com.evvitia.R;
import com.evvitia.models.ValidVinCodeModel;

public class VinCodeValidator {

    private static final int SECOND_VALUE = 10;
    private static final int FACTORY_DIGIT = 11;
    public static final int MAX_COUNT_VIN_CODE = 17;
    private static final int CONTROL_DIGIT = 8;

    private Context mContext;

    public VinCodeValidator(Context context) {
        this.mContext = context;
    }

    /**
     * The else-if order matters: the checksum runs only on 17 characters that all appear in the
     * allowed set, so no allowed-set lookup returns -1. A bad character and a bad check character
     * produce the same message.
     */
    public ValidVinCodeModel resultValidation(String vinCode) {
        if (vinCode.length() != MAX_COUNT_VIN_CODE) {
            return new ValidVinCodeModel(false, mContext.getString(R.string.vin_code_validator_error_size));
        } else if (!hasAllowedCharacters(vinCode)) {
            return new ValidVinCodeModel(false, mContext.getString(R.string.vin_code_validator_error_pattern));
        } else if (checkDigitVinCode(vinCode) != vinCode.charAt(CONTROL_DIGIT)) {
            return new ValidVinCodeModel(false, mContext.getString(R.string.vin_code_validator_error_pattern));
        } else {
            return new ValidVinCodeModel(true, mContext.getString(R.string.vin_code_validator_empty));
        }
    }

    private boolean hasAllowedCharacters(final String vinCode) {
        String allowed = mContext.getString(R.string.vin_code_validator_allowed_characters);
        for (int i = 0; i < vinCode.length(); i++) {
            if (allowed.indexOf(vinCode.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    private int transliterate(final char sign) {
        return mContext.getString(R.string.vin_code_validator_allowed_characters).indexOf(sign) % SECOND_VALUE;
    }

    private char checkDigitVinCode(final String vinCode) {
        String codeMap = mContext.getString(R.string.vin_code_validator_map);
        int checkSum = 0;
        for (int i = 0; i < MAX_COUNT_VIN_CODE; i++) {
            // Each character's index in the allowed set, taken mod 10, is multiplied by the map
            // index of the weight character at the same position. A character at allowed index 23,
            // for example, contributes 3 times its weight.
            checkSum += transliterate(vinCode.charAt(i)) * codeMap.indexOf(mContext.getString(R.string.vin_code_validator_weight).charAt(i));
        }
        // The sum mod 11 picks one of the first 11 map characters as the expected check character.
        return codeMap.charAt(checkSum % FACTORY_DIGIT);
    }
}
