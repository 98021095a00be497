/*
 * Declares what an inspection view can ask of its host: cancel, pause or finish, toggle fullscreen
 * or the item toolbar, open a deep link, or reach the activity.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView;

import androidx.appcompat.app.AppCompatActivity;

public interface InspectionActionCallback {

    void cancelInspection();
    void pauseInspection();
    void finishInspection();
    void fullscreenAction(boolean onFullscreen);
    void itemToolbar(boolean onItemToolbar);
    void callDeeplink(String link);

    AppCompatActivity getActivity();

}
