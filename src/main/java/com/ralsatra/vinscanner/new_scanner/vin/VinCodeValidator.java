package com.ralsatra.vinscanner.new_scanner.vin;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsatra.vinscanner.new_scanner.base.data.Validator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VinCodeValidator implements Validator {
    public static final int MAX_COUNT_VIN_CODE = 17;
    private static final int CONTROL_DIGIT = 8;
    private static final int FACTORY_DIGIT = 11;
    private static final int SECOND_VALUE = 10;
    private static final String EMPTY = "";
    private static final String ZERO_VALUE = "0";
    private static final String ONE_VALUE = "1";
    private static final String O = "O";
    private static final String Q = "Q";
    private static final String I = "I";
    private static final String VISION_DETECTED_VIN_SEARCH_NUMBER_REGEX = "\\d\\d\\d\\d\\d";
    private static final String VISION_DETECTED_VIN_CHECK_EMPTY_REGEX = "\\s+";

    //mapping table for transliteration
    private static final String VIN_CODE_ALLOWED_CHARACTERS = "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ";

    //mapping table for vin_code validation
    private static final String VIN_CODE_VALIDATOR_MAP = "0123456789X";

    //weight markers for check digit
    private static final String VIN_CODE_VALIDATOR_WEIGHT = "8765432X098765432";

    public VinCodeValidator() {
    }


    @Override
    public boolean isValid(String barcode) {
        String vinCode = parseVinCode(barcode);
        return resultValidation(vinCode);
    }

    private String parseVinCode(String barcode) {
        return cutVinCode(changeOnCorrectChar(barcode));
    }

    private String changeOnCorrectChar(String vinCode) {
        String myVinCode = vinCode.trim().replaceAll(VISION_DETECTED_VIN_CHECK_EMPTY_REGEX, EMPTY);
        return myVinCode.replace(O, ZERO_VALUE).replace(Q, ZERO_VALUE).replace(I, ONE_VALUE);
    }

    private String cutVinCode(String vinCode) {
        // Reversing lets find(), which returns the leftmost match, locate the last five digits of
        // the original. Example: for a 17-character code ending in five digits and followed by
        // "XY", the reversed match starts at 2. The 17 characters from there, reversed back, are
        // the code without "XY". If fewer than 17 characters remain from the match, the text is
        // returned uncut.
        String myVinCode = reverseString(vinCode);
        Pattern pattern = Pattern.compile(VISION_DETECTED_VIN_SEARCH_NUMBER_REGEX,
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(myVinCode);
        if (matcher.find()) {
            if (myVinCode.length() - matcher.start() >= VinCodeValidator.MAX_COUNT_VIN_CODE) {
                int index = matcher.start();
                myVinCode = myVinCode.substring(index, index + VinCodeValidator.MAX_COUNT_VIN_CODE);
            }
        }
        myVinCode = reverseString(myVinCode);
        return myVinCode;
    }

    private String reverseString(String vinCode) {
        return new StringBuilder(vinCode).reverse().toString();
    }

    public boolean resultValidation(String vinCode) {
        boolean check = false;
        // Any length other than 17 fails here, because cutVinCode does not guarantee a
        // 17-character result.
        if (vinCode.length() != VinCodeValidator.MAX_COUNT_VIN_CODE) {
            //vin_code size not equals 17
        } else {
            if (checkIsNoEuropeVin(vinCode)) {
                //valid case, vin_code is no europe.
                check = true;
            } else {
                //check digit validation
                char checkDigit = vinCode.charAt(CONTROL_DIGIT);//check digit at index 8 of the vin_code
                if (checkDigitVinCode(vinCode) == checkDigit) {
                    //valid case, vin_code is valid
                    check = true;
                }
            }
        }
        return check;
    }

    //transliteration function
    private int transliterate(char c) {

        // The table index modulo 10 gives each letter its digit: 'A' at index 11 gives 1 and 'Z'
        // at index 39 gives 9. A character not in the table yields -1, because Java keeps the sign
        // of the remainder.
        return VIN_CODE_ALLOWED_CHARACTERS.indexOf(c) % 10;
    }

    //computes the expected check digit of the vin_code
    private char checkDigitVinCode(String vinCode) {
        char check = '0';
        int sum = 0;
        //weighted sum of transliterated characters
        for (int i = 0; i < VinCodeValidator.MAX_COUNT_VIN_CODE; i++) {
            char vinChar = vinCode.charAt(i);
            int charValue = transliterate(vinChar);
            if (charValue < 0) {
                //a character outside the mapping table never matches the check digit
                return (char) (vinCode.charAt(CONTROL_DIGIT) + 1);
            }
            char weightChar = VIN_CODE_VALIDATOR_WEIGHT.charAt(i);
            // The weight character indexes the map, so 'X' gives 10 and the '0' at index 8 gives
            // weight 0, which keeps the check digit out of its own sum.
            int weight = VIN_CODE_VALIDATOR_MAP.indexOf(weightChar);
            sum += (charValue * weight);
        }
        //operation of calculation of the control digit
        int remainder = sum % FACTORY_DIGIT;
        check = VIN_CODE_VALIDATOR_MAP.charAt(remainder);

        return check;
    }

    //vin_code validator for first digit, if first char of vin_code is in 1..5 -> check digit is validated
    private boolean checkIsNoEuropeVin(String vinCode) {
        boolean check = false;
        char startChar = vinCode.charAt(0);
        // Codes whose first character lies outside '1'..'5', letters included, are accepted
        // without the check digit test.
        if ((startChar < '1') || (startChar > '5')) {
            //this vin_code no Europe
            check = true;
        }
        return check;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected VinCodeValidator(Parcel in) {
    }

    public static final Parcelable.Creator<Validator> CREATOR = new Parcelable.Creator<Validator>() {
        @Override
        public VinCodeValidator createFromParcel(Parcel source) {
            return new VinCodeValidator(source);
        }

        @Override
        public VinCodeValidator[] newArray(int size) {
            return new VinCodeValidator[size];
        }
    };
}
