/*
 * Coordinates the inspection screen's action bar, toolbar and options menu with the rest of the
 * inspection flow. The host supplies the ActionBar, Toolbar, FragmentManager and callbacks through
 * setters; prepareToolbar, createOptionsMenu and prepareOptionsMenu then set the title, the home
 * indicator and which menu items show, all driven by InspectionOptions. Menu selections are routed
 * to the comments chat fragment, vehicle info, the hide and finish handlers, or the cancel
 * confirmation. As a CloseInspectionFromTGCallback it tracks whether an inner level is open; while
 * one is, the home button runs the registered InnerToolbarAction instead of cancelling.
 * Saved-state and back-press events are passed on to optional listeners.
 */
package com.ralsatra.inspection.ViewQuestion.View;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.ralsatra.api_client.data.NetworkOptions;
import com.ralsatra.inspection.Comments.WorkflowChatRepositoryFactory;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.InnerToolbarAction;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Fullscreen.FullscreenMediaDialog;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;
import com.google.android.material.internal.ToolbarUtils;

import java.util.HashMap;

import roo.ai.chat.ui.ChatFragment;
import roo.ai.chat.ui.CommentsTitleType;

public class ParentViewManager implements CloseInspectionFromTGCallback {
    private BaseElement restoreElement;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private Menu menu;
    private Context context;
    private String title;
    /**
     * True while an inner level is shown. It switches the home icon to a back arrow and makes home
     * presses run action instead of cancelling.
     */
    private boolean isInnerTG = false;
    private InspectionOptions options;
    private FragmentManager fragmentManager;
    private ConfirmationDialog.ConfirmationCallback cancelInspectionCallback;
    private IssuesExplorerCallback issuesExplorerCallback;
    private InspectionFinishCallback inspectionFinishCallback;
    private BackPressedCallback backPressedCallback;
    private OrientationChangeListener mOrientationChangeListener;
    /**
     * Registered through actionOnCloseFromInner and run on a home press only while isInnerTG is
     * true.
     */
    private InnerToolbarAction action;
    private NetworkOptions networkOptions;
    private OpenTargetElementCallback openTargetElementCallback;
    private ClosePageTitleCallback mClosePageTitleCallback;
    private HideInspectionCallback mHideInspectionCallback;
    private HashMap<String, QuestionCanvas> canvases;

    public ParentViewManager(Context context, InspectionOptions options, NetworkOptions networkOptions) {
        this.context = context;
        this.options = options;
        // The title is read once here, so later changes to the inspection name in options are not
        // reflected in the toolbar.
        this.title = options.getInspectionName();
        this.networkOptions = networkOptions;
    }

    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Does nothing until setActionBar has been called. It also needs setToolbar first, because
     * toolbar is used without a null check.
     */
    public void prepareToolbar() {
        if (actionBar != null) {
            actionBar.setTitle(this.title);
            toolbar.setTitle(this.title);
            actionBar.setElevation(0);
            TextView textView = ToolbarUtils.getTitleTextView(toolbar);
            // Tapping the title opens a popup with the full inspection name, which helps when the
            // toolbar truncates it.
            textView.setOnClickListener(this::showInspectionName);
            // The cancel icon is only installed for cancelable inspections.
            if (options.isCancelable()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel);
            }
        }
    }

    private void showInspectionName(View view) {
        PopupWindow popupWindow = Utils.createInspectionNamePopup(view, title);
        // Drops the popup 24 pixels below the title view, with the left edges aligned.
        popupWindow.showAsDropDown(view, 0, 24);
    }

    /**
     * Must run before prepareOptionsMenu and changeToolbar. Until the menu is stored here,
     * setMenuVisible does nothing.
     */
    public void createOptionsMenu(MenuInflater inflater, Menu menu) {
        this.menu = menu;
        inflater.inflate(R.menu.inspection_menu, this.menu);
    }

    public void prepareOptionsMenu() {
        // Requires actionBar to be set. The indicator mirrors isInInner, so the icon stays correct
        // when the menu is rebuilt.
        actionBar.setHomeAsUpIndicator(isInnerTG ? R.drawable.ic_back : R.drawable.ic_cancel);
        // The inbox item shows when the inspection is pausable or not on the user API, and never
        // while offline. For example, not pausable on the user API hides it.
        setMenuVisible(R.id.come_inbox, (options.isPausable() || !options.getNetworkOptions().isUserApi()) && !options.isInOfflineMode());
        // Comments need to be online, on the user API, and using a comment-view workflow.
        setMenuVisible(R.id.comments, !options.isInOfflineMode() && options.getNetworkOptions().isUserApi() && options.isCommentViewWorkflow());
        setMenuVisible(R.id.vehicle_info, options.showVehicleMenuIcon());
        setMenuVisible(R.id.inspection_finish, options.isFinishable());
    }

    /**
     * Returns true for every id handled here and false otherwise, so the host can fall back to its
     * own handling.
     */
    public boolean optionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // An open inner level consumes the home press with its registered action. Otherwise
            // the cancel confirmation is shown, using the inspection title.
            if (isInnerTG && action != null) {
                action.action();
                return true;
            }
            cancelInspection(title);
            return true;
        } else if (item.getItemId() == R.id.vehicle_info) {
            Utils.getVehicleInfo(context, options);
            return true;
        } else if (item.getItemId() == R.id.comments) {
            // The chat is backed by a repository keyed to this inspection's id and name.
            WorkflowChatRepositoryFactory fetcherFactory = new WorkflowChatRepositoryFactory(
                    options.getInspectionId(),
                    options.getInspectionName(),
                    networkOptions);
            ChatFragment chatFragment =
                    ChatFragment.Companion.newInstance(
                            options.getUserId(),
                            fetcherFactory,
                            options.isMentionEnabled(),
                            options.isCommentAddWorkflow(),
                            CommentsTitleType.WORKFLOW,
                            options.getMetricSystemFormat());
            // Media tapped inside the chat opens in a fullscreen dialog shown through the same
            // fragment manager.
            chatFragment.setExternalMediaViewListener((list) -> {
                FullscreenMediaDialog mediaView = new FullscreenMediaDialog();
                mediaView.setArguments(FullscreenMediaDialog.Companion.createArguments(list, 0, 0L));
                mediaView.show(fragmentManager, "FullscreenMediaDialog");
                return null;
            });
            // Replaces the inspection container and adds the change to the back stack, so going
            // back returns to the inspection. setFragmentManager must have been called first.
            fragmentManager.beginTransaction()
                    .replace(R.id.constraintLayoutInspection, chatFragment)
                    .addToBackStack(ChatFragment.class.getSimpleName())
                    .commit();

            return true;
        } else if (item.getItemId() == R.id.come_inbox) {
            // Hiding always asks for confirmation first; see hide().
            hide();
            return true;
        } else if (item.getItemId() == R.id.issues_explorer) {
            if (issuesExplorerCallback != null) {
                issuesExplorerCallback.openIssuesExplorer();
            }
            return true;
        } else if (item.getItemId() == R.id.inspection_finish) {
            if (inspectionFinishCallback != null) {
                inspectionFinishCallback.finishInspection();
            }
            return true;
        }
        return false;
    }

    /**
     * Hiding the bar also turns off its show/hide animation. Without an action bar the method does
     * nothing.
     */
    public void createFullScreen(boolean fullScreen) {
        if(fullScreen) {
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        else {
            if (actionBar != null) {
                actionBar.show();
            }
        }
        if(actionBar != null) {
            actionBar.setShowHideAnimationEnabled(!fullScreen);
        }
    }

    /**
     * When hide is true, all four items are hidden whatever the options say. When hide is false,
     * option-driven visibility is restored. The comments item is not touched, and issues_explorer
     * is only toggled here.
     */
    public void changeToolbar(boolean hide) {
        if (actionBar != null && menu != null) {
            setMenuVisible(R.id.come_inbox, (options.isPausable() || !options.getNetworkOptions().isUserApi()) && !hide && !options.isInOfflineMode());
            setMenuVisible(R.id.vehicle_info, options.showVehicleMenuIcon() && !hide);
            setMenuVisible(R.id.issues_explorer, !hide);
            setMenuVisible(R.id.inspection_finish, options.isFinishable() && !hide);
        }
    }

    public void setCancelInspectionCallback(ConfirmationDialog.ConfirmationCallback cancelInspectionCallback) {
        this.cancelInspectionCallback = cancelInspectionCallback;
    }

    /**
     * Writes the same field as setCancelInspectionCallback, so whichever setter runs last wins.
     */
    public void setCallback(ConfirmationDialog.ConfirmationCallback cancelInspectionCallback) {
        this.cancelInspectionCallback = cancelInspectionCallback;
    }

    public void setIssuesExplorerCallback(IssuesExplorerCallback issuesExplorerCallback) {
        this.issuesExplorerCallback = issuesExplorerCallback;
    }

    public void setInspectionFinishCallback(InspectionFinishCallback inspectionFinishCallback) {
        this.inspectionFinishCallback = inspectionFinishCallback;
    }

    public void setOpenTargetElementCallback(OpenTargetElementCallback callback) {
        this.openTargetElementCallback = callback;
    }

    public void setHideInspectionCallback(HideInspectionCallback callback) {
        this.mHideInspectionCallback = callback;
    }

    /**
     * The page-title callback is notified before the dialog opens. Without a cancel callback no
     * dialog appears and nothing is cancelled.
     */
    private void cancelInspection(String title) {
        if(mClosePageTitleCallback != null) {
            mClosePageTitleCallback.closePageTitle(title);
        }
        if (cancelInspectionCallback != null) {
            new ConfirmationDialog(cancelInspectionCallback).showCancel(context);
        }
    }

    private MenuItem getMenuItem(int menuItemId) {
        return menu.findItem(menuItemId);
    }

    /**
     * Silently does nothing before createOptionsMenu has stored the menu.
     */
    private void setMenuVisible(int menuItemId, boolean visible) {
        if (menu != null) {
            MenuItem menuItem = getMenuItem(menuItemId);
            menuItem.setVisible(visible);
        }
    }

    public void openTargetElement(BaseElement element) {
        // Elements that IssuesUtils marks as fallback are never opened.
        if (openTargetElementCallback != null && !IssuesUtils.isFallback(element)) {
            openTargetElementCallback.openTargetElementCallback(element);
        }
    }

    public BaseElement getRestoreElement() {
        return restoreElement;
    }

    public void setRestoreElement(BaseElement restoreElement) {
        this.restoreElement = restoreElement;
    }

    public InspectionOptions getOptions() {
        return options;
    }

    /**
     * Takes the same path as a home-button cancel, with the reason passed to the page-title
     * callback in place of the title.
     */
    @Override
    public void close(String reason) {
        cancelInspection(reason);
    }

    @Override
    public void hide() {
        // Only confirming hides the inspection, via the hide callback. Declining or choosing
        // neutral just closes the dialog.
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(new ConfirmationDialog.ConfirmationCallback() {
            @Override
            public void onConfirm() {
                if (mHideInspectionCallback != null) {
                    mHideInspectionCallback.hideInspection();
                }
            }

            @Override
            public void onDecline() {
            }

            @Override
            public void onNeutral() {
            }
        });
        confirmationDialog.showInbox(context);
    }

    /**
     * Requires actionBar to be set. An inner level clears the title and shows a back arrow;
     * leaving it restores the title and the cancel icon.
     */
    @Override
    public void isInInner(boolean inner) {
        isInnerTG = inner;
        if (inner) {
            actionBar.setTitle(null);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        } else {
            actionBar.setTitle(title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel);
        }
    }

    @Override
    public void actionOnCloseFromInner(InnerToolbarAction action) {
        this.action = action;
    }

    /**
     * Returns this instance, so inner views can report back to this manager.
     */
    public CloseInspectionFromTGCallback getCloseInspectionFromTGCallback() {
        return this;
    }

    /**
     * Toggles the home button and every menu item in the Menu.NONE group, which covers items
     * declared without an explicit group.
     */
    public void enableToolbar(boolean enable) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
        if (menu != null) {
            menu.setGroupEnabled(Menu.NONE, enable);
        }
    }

    /**
     * Forwarded only if a listener is set; otherwise nothing is written to the bundle.
     */
    public void onSaveInstanceState(Bundle bundle) {
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.onSaveInstance(bundle);
        }
    }

    public void onRestoreInstanceState(Bundle bundle) {
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.onRestoreInstance(bundle);
        }
    }

    /**
     * Back presses are ignored when no callback is registered.
     */
    public void onBackPressed() {
        if (backPressedCallback != null) {
            backPressedCallback.onBackPressed();
        }
    }

    public void setClosePageTitleCallback(ClosePageTitleCallback closePageTitleCallback) {
        this.mClosePageTitleCallback = closePageTitleCallback;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setBackPressCallback(BackPressedCallback callback) {
        backPressedCallback = callback;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
