package com.ralsatra.inspection.Utils.ApproveUtils;

/**
 * An approval (proof photo or comment) was cancelled, so the answer goes back.
 */
public interface CancelApproveCallback {
    void cancelApprove();
}
