/*
 * Tracks the NFC tag ids scanned for a read_multi question and reports each change through
 * ViewMultiReadCallback. A scan toggles an id in the list, then asks for an add or remove sound, a
 * refreshed count text and a screen update. Stored answers are loaded from, and written back to,
 * one comma-joined string. Every feedback step is skipped while no callback is set.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NfcMultiReadUtils {
    private static final String COMMA_DIVIDE = ",";

    /**
     * Ids in scan order; scanning toggles entries, so one id appears at most once through scans,
     * though a restored string is taken as it is.
     */
    private List<String> scannedTagList = new ArrayList<>();
    private ViewMultiReadCallback viewMultiReadCallback;
    private Context context;

    public NfcMultiReadUtils(Context context) {
        this.context = context;
    }

    public void handleReadMultiScan(String result) {
        // playSound reads the list after scanCard has changed it, and the count text shows the new
        // size.
        scanCard(result);
        playSound(result);
        updateTextScan();
        changeViewByState();
    }

    public void fillPrevAnswer(String storedValues) {
        updateScanTagList(storedValues);
        updateTextScan();
    }

    public void tapComplete() {
        updateTextScan();
    }

    public String changeTextInfo() {
        return Utils.getString(context, R.string.nfc_multi_read_info);
    }

    /**
     * Joins the ids with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and an empty
     * list gives "".
     */
    public String prepareAnswer() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < scannedTagList.size(); i++) {
            String value = scannedTagList.get(i);
            sb.append(value);
            if (i != scannedTagList.size() - 1) {
                sb.append(COMMA_DIVIDE);
            }
        }
        return sb.toString();
    }

    public void setViewMultiReadCallback(ViewMultiReadCallback viewMultiReadCallback) {
        this.viewMultiReadCallback = viewMultiReadCallback;
    }

    /**
     * Replaces the list with the split string, so "a,b" gives [a, b]; split drops trailing empty
     * parts, so "a,b," also gives two.
     */
    private void updateScanTagList(String answerValue) {
        scannedTagList.clear();
        scannedTagList.addAll(Arrays.asList(answerValue.split(COMMA_DIVIDE)));
    }

    private void updateTextScan() {
        if (viewMultiReadCallback != null) {
            viewMultiReadCallback.updateScannerText(scannedCounterText());
        }
    }

    /**
     * Only the second part is enlarged 1.5 times and coloured; for the label "Scanned: " and the
     * count "3", only "3" is styled.
     */
    private SpannableString changeStyleText(String firstText, String secondText, int color) {
        String fullText = firstText + secondText;
        SpannableString spannableString = new SpannableString(fullText);
        final RelativeSizeSpan GREATER_THAN_NORMAL = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(GREATER_THAN_NORMAL, firstText.length(), fullText.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), firstText.length(), fullText.length(), 0);
        return spannableString;
    }

    private SpannableString scannedCounterText() {
        String text = Utils.getString(context, R.string.nfc_multi_read_scanned);
        return changeStyleText(text, Integer.toString(scannedTagList.size()), com.ralsatra.nfc_scanner.R.color.blue);
    }

    /**
     * Success is shown first, then replaced by the default screen when the list has become empty,
     * such as after the last id is removed.
     */
    private void changeViewByState() {
        if (viewMultiReadCallback != null) {
            viewMultiReadCallback.successScreen();
            if (scannedTagList.isEmpty()) {
                viewMultiReadCallback.defaultScreen();
            }
        }
    }

    /**
     * Toggle: an id not yet scanned is added, and scanning it again removes it.
     */
    private void scanCard(String result) {
        if (notContainedValue(result)) {
            scannedTagList.add(result);
        } else {
            scannedTagList.remove(result);
        }
    }

    private void playSound(String result) {
        // Runs after scanCard, so an id now in the list was just added.
        if (viewMultiReadCallback != null) {
            viewMultiReadCallback.playSound(!notContainedValue(result));
        }
    }

    private boolean notContainedValue(String result) {
        return !scannedTagList.contains(result);
    }

    public interface ViewMultiReadCallback {
        void successScreen();

        void defaultScreen();

        void updateScannerText(SpannableString spannableString);

        void playSound(boolean isAddSound);
    }
}
