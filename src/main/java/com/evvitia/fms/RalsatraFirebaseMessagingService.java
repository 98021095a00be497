/*
 * Receives Firebase push messages and passes each data map to two independent handlers, in order.
 * processMessage may post a notification whose tap intent carries extras chosen by the message's
 * "type". processStatusEvent maps the "event" field to a broadcast. Token refreshes go to the same
 * "device_token" key that FMSUtils writes, so whichever write comes last is kept.
 */
package com.evvitia.fms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.evvitia.RalsatraApp;
import com.evvitia.activities.MainActivity;
import com.evvitia.api.socket.SocketEvent;
import com.evvitia.binding_version.Utils;
import com.evvitia.helper.NotificationHelper;
import com.evvitia.helper.SharedHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.Map;

public class RalsatraFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = RalsatraFirebaseMessagingService.class.getSimpleName();

    /**
     * Exact values of the "type" field, compared with equals in the routing branches, except where
     * a branch uses startsWith.
     */
    private static final String WO_SHARED = "work_order.shared";
    private static final String WO_ASSIGNED = "work_order.assign";
    private static final String WO_REJECTED = "work_order.reject";
    private static final String WO_ESTIMATES_APPROVED = "work_order.estimates-approved";
    private static final String WO_COMMENT = "work_order.comment";
    private static final String WO_OVERDUE = "work_order.overdue";
    private static final String WO_OVERDUE_CHANGE = "work_order.overdue_change";
    private static final String WO_ESTIMATED = "work_order.estimated";
    private static final String WO_RESOLVED = "work_order.resolve";
    private static final String TASKS_CREATED = "tasks.created";
    private static final String TASKS_RESOLVED = "tasks.resolved";
    private static final String TASKS_COMMENTED = "tasks.commented";
    private static final String TASKS_DELETED = "tasks.deleted";
    private static final String TASKS_DEADLINE_MISSED = "tasks.deadline-missed";
    private static final String TASKS_BEFORE_DUE = "tasks.before_due";
    private static final String ISSUE_COMMENTED = "issue.comment";
    private static final String NEW_FINDINGS = "findings.damage.new";
    private static final String OLD_FINDINGS = "findings.damage.old";
    private static final String ASSET_COMMENT = "car.comment";
    private static final String INSPECTION_PAUSED = "inspection.paused";
    private static final String DAILY_INSPECTION_SKIPPED = "daily-inspection.skipped";
    private static final String INSPECTION_COMPLETE = "inspection.complete";
    private static final String INSPECTION_LOCATION_UNSUITABLE = "inspection-location.unsuitable";
    private static final String ASSET_STATUS_CHANGED = "car-status-change.changes";
    private static final String MAINTENANCE_SKIPPED = "maintenance.skipped";
    private static final String MAINTENANCE_BEFORE = "maintenance.before";
    private static final String DOCUMENTS_EXPIRE = "documents.expire";
    private static final String WAREHOUSE_PART_OUT = "warehouse.part_out";
    private static final String WORKFLOW_COMMENTED = "service.comment";
    private static final String BEFORE_MISSED_WORKFLOW = "sf.before_missed";

    /**
     * Family prefixes: for example, "tasks.created" starts with "tasks" and is routed to the task
     * handler.
     */
    private static final String TASKS_BASE_TYPE = "tasks";
    private static final String WO_BASE_TYPE = "work_order";
    private static final String ISSUE_BASE_TYPE = "issue";
    private static final String ASSET_BASE_TYPE = "car";
    private static final String CUSTOM_BASE_TYPE = "custom";

    /**
     * Prefixes that allow a notification even while getActivityVisibility() is true. Full types
     * such as "documents.expire" also work as their own prefix. "inspection.paused" matches none
     * of them, so its branch runs only when visibility is false.
     */
    public static final String[] BASE_TYPES = {
            TASKS_BASE_TYPE,
            WO_BASE_TYPE,
            ISSUE_BASE_TYPE,
            ASSET_BASE_TYPE,
            CUSTOM_BASE_TYPE,
            DAILY_INSPECTION_SKIPPED,
            NEW_FINDINGS,
            OLD_FINDINGS,
            INSPECTION_LOCATION_UNSUITABLE,
            INSPECTION_COMPLETE,
            ASSET_STATUS_CHANGED,
            MAINTENANCE_SKIPPED,
            MAINTENANCE_BEFORE,
            DOCUMENTS_EXPIRE,
            WAREHOUSE_PART_OUT,
            WORKFLOW_COMMENTED,
            BEFORE_MISSED_WORKFLOW
    };

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e(TAG, "onNewToken");
        // Uses the same key as FMSUtils, so a refresh replaces the token stored there.
        SharedHelper.putKey(this, "device_token", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived");

        // The status handler runs whatever processMessage decided, including when the user is not
        // logged in.
        processMessage(remoteMessage.getData());
        processStatusEvent(remoteMessage.getData());
    }

    private void processMessage(Map<String, String> message) {
        if (message.isEmpty()) return;

        // A logged-out user gets no notification, but status broadcasts still go out.
        if (!Utils.isLogged(this)) return;

        String type = message.get("type");

        // Notifies when visibility is false, or when the type matches a BASE_TYPES prefix. A null
        // type passes only when visibility is false.
        if (!RalsatraApp.getActivityVisibility() || (type != null && isDisplayableNotificationType(type))) {
            NotificationHelper notificationHelper = new NotificationHelper(this);
            // With no type, or while InspectionActivity is the started activity, only the text is
            // posted, with no routed intent.
            if (type == null || RalsatraApp.getStartedActivity().equals(InspectionActivity.class.getSimpleName())) {
                notificationHelper.sendNotification(
                        message.get("message")
                );
                return;
            }

            // Default tap target. Later branches only add extras, so an unmatched type such as
            // "issue.other" opens MainActivity with no notification_action.
            Intent intent = new Intent(this, MainActivity.class);

            // Branch order matters. "car-status-change.changes" also starts with "car", so its
            // equals check must stay above the "car" prefix branch, or it would lose its extras.
            if (type.startsWith(TASKS_BASE_TYPE)) {
                processTaskNotifications(message, intent, type);
            } else if (type.startsWith(WO_BASE_TYPE)) {
                processWONotifications(message, intent, type);
            } else if (type.startsWith(ISSUE_BASE_TYPE)) {
                if (type.equals(ISSUE_COMMENTED)) {
                    intent.putExtra("notification_action", "open_issue_comment");
                    intent.putExtra("issue_id", message.get("issue_id"));
                }
            } else if (type.equals(NEW_FINDINGS) || type.equals(OLD_FINDINGS)) {
                // Findings open the issue view without any issue id.
                intent.putExtra("notification_action", "open_issue");
            } else if (type.equals(ASSET_STATUS_CHANGED)) {
                intent.putExtra("notification_action", "open_assets");
            } else if (type.equals(INSPECTION_COMPLETE)) {
                // Swaps in a view intent on the web_report URL and posts it directly, skipping the
                // shared send at the end.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.get("web_report")));
                notificationHelper.sendNotification(
                        message.get("message"),
                        intent
                );
                return;
            } else if (type.equals(INSPECTION_PAUSED)) {
                intent.putExtra("notification_action", "open_visible_tab");
            } else if (type.equals(DOCUMENTS_EXPIRE)) {
                intent.putExtra("notification_action", "open_documents");
            } else if (type.startsWith(ASSET_BASE_TYPE)) {
                if (type.equals(ASSET_COMMENT)) {
                    intent.putExtra("notification_action", "open_asset_comment");
                    intent.putExtra("car_id", message.get("car_id"));
                }
            } else if (type.startsWith(WORKFLOW_COMMENTED)) {
                intent.putExtra("notification_action", "workflow_comment");
                // The comment branch takes workflow_id from service_type_id, while the
                // missed-workflow branch below takes it from service_id.
                intent.putExtra("workflow_id", message.get("service_type_id"));
                intent.putExtra("workflow_name", message.get("service_name"));
            } else if (type.startsWith(BEFORE_MISSED_WORKFLOW)) {
                intent.putExtra("notification_action", "start_workflow");
                intent.putExtra("workflow_id", message.get("service_id"));
                intent.putExtra("asset_id", message.get("car_id"));
            }

            // This shared send serves every branch except inspection complete and the no-type
            // early return.
            notificationHelper.sendNotification(
                    message.get("message"),
                    intent
            );
        }
    }

    /**
     * Converts the "event" field into a Bundle holding an int event code and sends it as a
     * broadcast.
     */
    private void processStatusEvent(Map<String, String> message) {
        if (message.isEmpty()) return;

        String event = message.get("event");

        Bundle bundle = new Bundle();

        // A null or empty event ends here without a broadcast. Unknown non-empty events still
        // broadcast with event code 0.
        if (event == null || event.isEmpty()) return;

        switch (event) {
            case "request_change_status" -> {
                bundle.putInt("event", SocketEvent.EVENT_REQUEST_STATUS);
                // A missing or non-numeric status makes parseInt throw NumberFormatException, so
                // no broadcast is sent.
                bundle.putInt("status", Integer.parseInt(message.get("status")));
                bundle.putString("request_id", message.get("request_id"));
            }
            case "request_provider_status" -> {
                // The same parse rule applies to provider_status.
                bundle.putInt("provider_status", Integer.parseInt(message.get("provider_status")));
                bundle.putInt("event", SocketEvent.EVENT_PROVIDER_STATUS);
            }
            default -> bundle.putInt("event", 0);
        }
        callStatusIntent(bundle);
    }

    /**
     * Picks the broadcast action from the event code. Codes other than the two SocketEvent
     * constants fall through to the internal-event action.
     */
    private void callStatusIntent(Bundle bundle) {
        Log.e(TAG, "onSocketEvent: " + bundle);
        Intent intent;
        switch (bundle.getInt("event")) {
            case SocketEvent.EVENT_REQUEST_STATUS -> intent = new Intent("com.ralsatra.inspection.change_service_status");
            case SocketEvent.EVENT_PROVIDER_STATUS -> intent = new Intent("com.ralsatra.inspection.change_provider_status");
            default -> intent = new Intent("com.ralsatra.inspection.handle_socket_internal_event");
        }
        // Receivers get the whole bundle, including the event code itself.
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    private boolean isDisplayableNotificationType(String type) {
        // For example, "car.comment" matches "car", while "inspection.paused" matches nothing and
        // returns false.
        return Arrays.stream(BASE_TYPES).anyMatch(type::startsWith);
    }

    /**
     * Adds task extras. A tasks-prefixed type with no case here leaves the intent bare. Resolved
     * tasks are identified by name rather than id.
     */
    private void processTaskNotifications(Map<String, String> message, Intent intent, String type) {
        switch (type) {
            case TASKS_COMMENTED -> {
                intent.putExtra("notification_action", "open_task_comment");
                intent.putExtra("task_id", message.get("task_id"));
            }
            case TASKS_CREATED, TASKS_BEFORE_DUE, TASKS_DELETED, TASKS_DEADLINE_MISSED -> {
                intent.putExtra("task_id", message.get("task_id"));
                intent.putExtra("notification_action", "open_task_by_id");
            }
            case TASKS_RESOLVED -> {
                intent.putExtra("notification_action", "open_task");
                intent.putExtra("task_name", message.get("name"));
            }
        }
    }

    /**
     * Adds work-order extras. Assignment opens a work order when maintenance is enabled and an
     * issue otherwise. Types with no case here add nothing.
     */
    private void processWONotifications(Map<String, String> message, Intent intent, String type) {
        switch (type) {
            case WO_ASSIGNED -> {
                if (Utils.isMaintenanceEnabled(this)) {
                    intent.putExtra("notification_action", "open_wo");
                    intent.putExtra("work_order_id", message.get("work_order_id"));
                } else {
                    intent.putExtra("notification_action", "open_issue");
                    intent.putExtra("issue_id", message.get("issue_id"));
                }
            }
            case WO_SHARED, WO_ESTIMATES_APPROVED, WO_ESTIMATED, WO_OVERDUE, WO_RESOLVED, WO_OVERDUE_CHANGE -> {
                intent.putExtra("notification_action", "open_wo");
                intent.putExtra("work_order_id", message.get("work_order_id"));
            }
            case WO_REJECTED -> {
                intent.putExtra("notification_action", "open_wo");
                // Passes an empty work_order_id instead of a value from the message.
                intent.putExtra("work_order_id", "");
            }
            case WO_COMMENT -> {
                intent.putExtra("notification_action", "open_wo_comment");
                intent.putExtra("work_order_id", message.get("work_order_id"));
            }
        }
    }
}
