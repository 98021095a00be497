package com.ralsatra.vinscanner.helper.vision.visionModules.modules.vin;

import android.content.Context;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionParser;
import com.evvitia.models.ValidVinCodeModel;
import com.ralsatra.vinscanner.new_scanner.Utils;
import com.ralsatra.vinscanner.new_scanner.vin.VinCodeValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns raw detected text into a VIN. It returns "" when the cleaned text fails VinCodeValidator.
 */
public class VinParser implements VisionParser {

    private static final String O = "O";
    private static final String Q = "Q";
    private static final String I = "I";
    private static final String ONE_VALUE = "1";
    private static final String ZERO_VALUE = "0";
    private Context context;

    public VinParser(Context context) {
        this.context = context;
    }

    @Override
    public String parse(String detectedText) {

        // Correct characters first, then cut, then validate. Cutting before the regex cleanup
        // could count characters that are later removed.
        String vinCode = parseVinCode(detectedText);
        // Builds a new validator on every parse call.
        ValidVinCodeModel resultValidation = Utils.validationVinCode(context, vinCode);
        if (resultValidation.isSuccessful()) {
            return vinCode;
        }
        return "";
    }

    private String parseVinCode(String detectedText) {
        String changedValueToCorrectChar = changeOnCorrectChar(detectedText);
        return cutVinCode(changedValueToCorrectChar);
    }

    // Strips unwanted characters and replaces letters that a VIN cannot contain with look-alike digits
    private String changeOnCorrectChar(String vinCode) {
        String emptyString = Utils.getString(context, R.string.empty);
        String regex = Utils.getString(context, R.string.vision_detected_vin_check_empty_regex);

        return vinCode
                .trim()
                .replaceAll(regex, emptyString)
                .replace(O, ZERO_VALUE)
                .replace(Q, ZERO_VALUE)
                .replace(I, ONE_VALUE);
    }

    // Keeps the last 17 characters when the reversed text matches the VIN search pattern
    private String cutVinCode(String vinCode) {
        String reverseString = reverseString(vinCode);
        String result = reverseString;
        String regex = Utils.getString(context, R.string.vision_detected_vin_search_number_regex);
        // Case-insensitive, so lowercase letters left by the swaps above still count toward a
        // match.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(reverseString);
        // find() takes the first run of 17 or more VIN characters in the reversed text, that is
        // the last run in the text, and keeps its last 17. Other text is returned whole.
        if (matcher.find()) {
            if (reverseString.length() >= VinCodeValidator.MAX_COUNT_VIN_CODE) {
                result = reverseString.substring(matcher.start(), matcher.start() + VinCodeValidator.MAX_COUNT_VIN_CODE);
            }
        }
        // Reversing again restores the original order.
        return reverseString(result);
    }

    private String reverseString(String vinCode) {
        StringBuilder stringBuilder = new StringBuilder(vinCode);
        return stringBuilder.reverse().toString();
    }

}
