/*
 * Gathers small UI, time, formatting, network and radio helpers used across the inspection
 * screens. getTimestamp supplies the epoch-millisecond strings that logQuestionStart and
 * logQuestionEnd write into an ElementLog. getNow and getTimeDiff share the pattern "dd-MM-yyyy
 * HH:mm:ss", so a string from getNow can be passed back to getTimeDiff to measure elapsed time.
 * Failed parses are printed and give neutral values ("" or 0) instead of throwing.
 */
package com.ralsatra.inspection.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.VehicleInfoView.VehicleInfoDialog;
import com.ralsatra.inspection.ViewQuestion.Model.ElementLog;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

    public static void getVehicleInfo(Context context, InspectionOptions inspectionOptions) {
        VehicleInfoDialog vehicleInfoDialog = VehicleInfoDialog.newInstance(inspectionOptions.getVehicle());
        // The context must be an AppCompatActivity, because the cast to reach its fragment manager
        // throws ClassCastException otherwise.
        vehicleInfoDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "VehicleInfoDialog");
    }

    public static String capitalizeWord(String word) {
        // "hELLO" gives "Hello". An empty string throws StringIndexOutOfBoundsException, because
        // substring(0,1) needs at least one character.
        return  word.substring(0,1).toUpperCase() + word.substring(1).toLowerCase();
    }

    public static void logQuestionStart(ElementLog scheduledQuestionTime){
        scheduledQuestionTime.setStartTime(getTimestamp());
    }

    public static void logQuestionEnd(ElementLog scheduledQuestionTime){
        scheduledQuestionTime.setEndTime(getTimestamp());
    }

    public static String getTimestamp(){
        return String.valueOf(new Date().getTime());
    }

    public static String getNow(){
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        // Formatted in the device's default time zone; getTimeDiff parses with the same pattern
        // and zone.
        return dateFormat.format(new Date().getTime());
    }

    public static long getTimeDiff(String normalTime){
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        Date dateNormalFormat;

        long diff = 0;

        try {
            dateNormalFormat = dateFormat.parse(normalTime);
            // Positive for a past time: a string from 90 seconds ago gives about 90000. A future
            // time gives a negative value, and the pattern only keeps whole seconds.
            diff = (new Date().getTime()) - dateNormalFormat.getTime();
        } catch (ParseException e) {
            // An unparseable string leaves diff at 0, the same result as a time equal to now.
            e.printStackTrace();
        }

        return diff;
    }

    public static PopupWindow createInspectionNamePopup(View view, String text){
        // The root view is passed as parent with attachToRoot false, so the layout's width and
        // height are turned into layout params without adding the view to the root. Those params
        // give the popup its size.
        ConstraintLayout popupLayout = (ConstraintLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.view_tip_message, (ViewGroup) view.getRootView(), false);

        TextView textViewMessage = popupLayout.findViewById(R.id.textViewMessage);
        textViewMessage.setText(text);
        // The last argument makes the popup focusable, so touches outside it can dismiss it.
        return new PopupWindow(popupLayout, popupLayout.getLayoutParams().width, popupLayout.getLayoutParams().height, true);
    }

    public static boolean checkInternetConnection(Context context) {
        if(context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Counts a connection that is still being set up as connected; no active network gives
            // false.
            return info != null && info.isConnectedOrConnecting();
        }else{
            return false;
        }
    }

    public static int getSignalStrengthLevel(TelephonyManager telephonyManager) throws SecurityException {
        int level = 0;
        // Reading the cell list needs location permission, which is why a SecurityException can be
        // thrown to the caller.
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        if (cellInfoList != null) {
            for (int i = 0; i < cellInfoList.size(); ++i) {
                // Every registered cell of a known type overwrites level, so the last one in the
                // list wins. The result is 0 when no cell is registered or none has a known type.
                if (cellInfoList.get(i).isRegistered()) {

                    if (cellInfoList.get(i) instanceof CellInfoWcdma) {
                        CellInfoWcdma cellInfo = (CellInfoWcdma) cellInfoList.get(i);
                        // getLevel returns a bar level from 0 for none or unknown up to 4 for
                        // great.
                        level = cellInfo.getCellSignalStrength().getLevel();

                    } else if(cellInfoList.get(i) instanceof CellInfoGsm) {
                        CellInfoGsm cellInfo = (CellInfoGsm) cellInfoList.get(i);
                        level = cellInfo.getCellSignalStrength().getLevel();

                    } else if(cellInfoList.get(i) instanceof CellInfoLte) {
                        CellInfoLte cellInfo = (CellInfoLte) cellInfoList.get(i);
                        level = cellInfo.getCellSignalStrength().getLevel();

                    } else if(cellInfoList.get(i) instanceof CellInfoCdma) {
                        CellInfoCdma cellInfo = (CellInfoCdma) cellInfoList.get(i);
                        level = cellInfo.getCellSignalStrength().getLevel();
                    }
                }
            }
        }

        return level;
    }

    public static String formatDate(String date, String fromFormat, String toFormat) {

        if(date == null || date.isEmpty()){
            return "";
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(toFormat, Locale.US);
        Date formattedDate = null;
        try {
            // Converting "14:05" from "HH:mm" to "hh:mm a" gives "02:05 PM". Null, empty or
            // unparseable input gives "".
            formattedDate = inputFormat.parse(date);
            return outputFormat.format(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static boolean isImage(String path) {
        if(path == null){
            return false;
        }
        // Matching ignores case, so "IMG.PNG" counts as an image, but only a path that ends in one
        // of the three extensions does.
        return path.toLowerCase().endsWith(".png") || path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg");
    }
}
