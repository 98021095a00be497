/*
 * Reads and writes plain-text NDEF records on NFC tags for one activity. init stores the activity
 * and adapter and starts reader mode, whose tag callback looks at the state string set through
 * setState and runs a read or a write, with an optional read-only lock. Both go through
 * dataAction, which connects to the tag, runs the action and closes the connection. Text to write
 * comes from setTextFotTag. Results and errors go to the NfcResultCallback on the UI thread as
 * strings and are dropped while no callback is set, so the callback, state and text should be set
 * before a tag is tapped.
 */
package com.ralsatra.nfc_scanner.NfcUtils;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsatra.nfc_scanner.NfcHelper.NfcCheckHelper;
import com.ralsatra.nfc_scanner.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

public class NfcUtils {
    /**
     * Narrows the NDEF-discovered filter to plain-text payloads.
     */
    private static final String MIME_TEXT_PLAIN = "text/plain";
    /**
     * Text used by the write states; if it is null or empty, a write reports the empty-text error
     * and leaves the tag untouched.
     */
    private String textFotTag;
    private NfcAdapter nfcAdapter;
    private AppCompatActivity activity;
    /**
     * While this is null, all four send methods discard their message.
     */
    private NfcResultCallback nfcResultCallback;
    /**
     * Read by actionByState on every tap: "read" and "read_multi" read, "write" writes,
     * "write_lock" writes and locks, and any other string makes a tap do nothing.
     */
    @NfcIOState
    private String nfcState;


    /**
     * On a device without an NFC adapter, init only stores the activity, and the null checks in
     * the other methods turn them into no-ops.
     */
    public void init(AppCompatActivity activity) {
        this.activity = activity;
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter != null) {
            // The adapter is non-null here, so this can only report NFC being switched off, and
            // only if a callback was set before init.
            checkIsAvailableWithMessage();
            // Reader mode delivers tags off the main thread. Tag I/O stays on that thread, and
            // the send methods post callbacks to the UI thread. nfcState is read at tap time, not
            // when init runs.
            nfcAdapter.enableReaderMode(activity, tag -> {
                        actionByState(nfcState, tag);
                    }, NfcAdapter.FLAG_READER_NFC_A
                            | NfcAdapter.FLAG_READER_NFC_B
                            | NfcAdapter.FLAG_READER_NFC_F
                            | NfcAdapter.FLAG_READER_NFC_V
                            | NfcAdapter.FLAG_READER_NFC_BARCODE
                            | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
                    null);
        }
    }

    /**
     * Foreground dispatch is requested only when NfcCheckHelper.checkIsNotAvailable returns false
     * and an adapter exists; tags matching the filters are then routed to this activity through
     * the pending intent.
     */
    public void enableNfc() {
        if (!NfcCheckHelper.checkIsNotAvailable(nfcAdapter)) {
            if (nfcAdapter != null)
                nfcAdapter.enableForegroundDispatch(
                        activity,
                        generateNfcPendingIntent(),
                        generateNfcIntentFilter(),
                        new String[][]{}
                );
        }
    }

    /**
     * Undoes enableNfc; Android expects this call while the activity is still in the foreground,
     * typically from onPause.
     */
    public void disableNfc() {
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(activity);
    }

    public void setTextFotTag(String textFotTag) {
        this.textFotTag = textFotTag;
    }

    public void setNfcResultCallback(NfcResultCallback nfcResultCallback) {
        this.nfcResultCallback = nfcResultCallback;
    }

    /**
     * Targets the activity's own class with SINGLE_TOP, so a running instance receives the tag
     * intent instead of a new copy being started.
     */
    private PendingIntent generateNfcPendingIntent() {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Three filters are returned: tech discovered, tag discovered, and NDEF discovered limited to
     * text/plain in the default category.
     */
    private IntentFilter[] generateNfcIntentFilter() {
        IntentFilter techFilter = new IntentFilter();
        techFilter.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tagFilter = new IntentFilter();
        tagFilter.addAction(NfcAdapter.ACTION_TAG_DISCOVERED);
        IntentFilter ndefFilter = new IntentFilter();
        ndefFilter.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
        ndefFilter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            ndefFilter.addDataType(MIME_TEXT_PLAIN);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        return new IntentFilter[]{techFilter, tagFilter, ndefFilter};
    }

    /**
     * Both read states share one path, and the two write states differ only in the lock flag
     * passed to writeData.
     */
    private void actionByState(@NfcIOState String state, Tag tag) {
        switch (state) {
            case "read":
            case "read_multi":
                readData(tag);
                break;
            case "write":
                writeData(tag, false);
                break;
            case "write_lock":
                writeData(tag, true);
                break;
        }
    }

    private void checkIsAvailableWithMessage() {
        if (nfcAdapter == null) {
            sendError(R.string.nfc_utils_message_device_not_support_nfc);
        } else {
            if (!nfcAdapter.isEnabled()) {
                sendError(R.string.nfc_utils_message_nfc_disabled);
            }
        }
    }

    /**
     * A need:
     * 1- connect with nfc tag
     * 2- execute logic on Ndef object
     * 3- close connection after done
     **/
    private void dataAction(Tag tag, final DataIOActionCallback dataIOActionCallback) {
        if (tag == null) {
            sendError(R.string.nfc_utils_message_parse_failed);
            return;
        }
        // Ndef.get returns null for tags without NDEF support, which is reported the same way as a
        // missing tag.
        final Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            sendError(R.string.nfc_utils_message_parse_failed);
        } else {
            try {
                ndef.connect();
                // With a null action the tag is only connected and closed, and no message is sent.
                if (dataIOActionCallback != null) {
                    dataIOActionCallback.dataIOAction(ndef);
                }
            } catch (IOException | FormatException e) {
                sendError(R.string.nfc_utils_message_something_went_wrong);
                e.printStackTrace();
            } finally {
                try {
                    ndef.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Action when tag is tapped to read data
     * **/
    private void readData(Tag tag) {
        dataAction(tag, ndef -> {
            final NdefMessage ndefMessage = ndef.getNdefMessage();
            String textInTag = "";
            // A tag whose NDEF message is null is reported as empty data.
            if (ndefMessage == null) {
                sendError(R.string.nfc_utils_message_empty_data);
            } else {
                try {
                    NdefRecord[] records = ndef.getNdefMessage().getRecords();
                    // Every well-known Text record produces its own result or error, so a tag with
                    // three text records triggers three callbacks; other record types are skipped,
                    // and a message without text records sends nothing.
                    for (NdefRecord record : records) {
                        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                            // Trimming makes text made only of whitespace count as empty.
                            textInTag = convertNFCDataToText(record.getPayload()).trim();
                            if (!textInTag.isEmpty()) {
                                sendResult(textInTag);
                            } else {
                                sendError(R.string.nfc_utils_message_empty_data);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    sendError(R.string.nfc_utils_message_something_went_wrong);
                }
            }
        });
    }

    /**
     * Action when tag is tapped to write data
     * **/
    private void writeData(Tag tag, final boolean lock) {
        dataAction(tag, ndef -> {
            // A read-only or non-writable tag is rejected before anything is written.
            if (!ndef.isWritable()) {
                sendError(R.string.nfc_utils_message_write_fail_not_writable);
            } else {
                if (textFotTag != null && !textFotTag.isEmpty()) {
                    // Replaces the tag's whole message with one English-language text record.
                    ndef.writeNdefMessage(new NdefMessage(
                            NdefRecord.createTextRecord(Locale.ENGLISH.getLanguage(), this.textFotTag)));
                    if (lock) {
                        // makeReadOnly is permanent; when the tag cannot be locked, the write has
                        // still succeeded, so this is reported as a result rather than an error.
                        if (ndef.canMakeReadOnly()) {
                            ndef.makeReadOnly();
                            sendResult(R.string.nfc_choice_valid_write_success_lock);
                        } else {
                            sendResult(R.string.nfc_choice_valid_write_success_write_lock_fail);
                        }

                    } else {
                        sendResult(R.string.nfc_choice_valid_write_success);
                    }


                } else {
                    sendError(R.string.nfc_utils_message_empty_text_in_tag);
                }
            }
        });
    }

    /**
     * The id variants resolve the string resource on the UI thread, and every send method returns
     * without doing anything when no callback is set.
     */
    private void sendError(int messageId) {
        if (nfcResultCallback != null) {
            activity.runOnUiThread(() -> nfcResultCallback.onError(activity.getString(messageId)));
        }
    }

    private void sendError(String message) {
        if (nfcResultCallback != null) {
            activity.runOnUiThread(() -> nfcResultCallback.onError(message));
        }
    }

    private void sendResult(int messageId) {
        if (nfcResultCallback != null) {
            activity.runOnUiThread(() -> nfcResultCallback.onResult(activity.getString(messageId)));
        }
    }

    private void sendResult(String message) {
        if (nfcResultCallback != null) {
            activity.runOnUiThread(() -> nfcResultCallback.onResult(message));
        }
    }

    /**
     * Decodes a text record payload: the status byte holds the encoding flag
     * and the language code length, which precede the text.
     **/
    private String convertNFCDataToText(byte[] payload) {
        // An empty result makes readData report empty data.
        if (payload == null || payload.length == 0) {
            return "";
        }
        // The octal mask picks bit 7 of the status byte: set means UTF-16, clear means UTF-8.
        int isUtf16 = payload[0] & 0200;
        String charsetName = (isUtf16 == 0) ? "UTF-8" : StandardCharsets.UTF_16.name();
        // The low six bits give the language code length. A payload of status 0x02, then "en",
        // then "Hi" yields UTF-8, length 2, and text read from offset 3 for 2 bytes, giving "Hi".
        int languageCodeLength = payload[0] & 0077;
        // A language length that runs past the payload would give a negative count for the String
        // constructor, so an empty string is returned instead.
        if (languageCodeLength + 1 > payload.length) {
            return "";
        }
        try {
            return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return activity.getString(R.string.nfc_utils_message_conver_data_failed);
        }
    }

    /**
     * Takes effect at the next tap, because the reader-mode callback reads the field each time.
     */
    public void setState(String state) {
        this.nfcState = state;
    }
}
