/*
 * Exposes a fixed set of functions to Rhino JavaScript and forwards each call to a JsCallback
 * supplied by the host. A function works only after setCallback has been called. Without a
 * callback, getters return null, false, -1 or 0, and actions do nothing, so scripts run without
 * errors. The functions that take JavaScript Function arguments wrap them as Java callbacks. These
 * invoke the script function later, with this wrapper as `this` and the wrapper's parent scope.
 */
package com.ralsatra.inspection;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSConstructor;
import org.mozilla.javascript.annotations.JSFunction;

public class JsWrapper extends ScriptableObject {

    /**
     * The host that every script call goes to. When it is null, each function falls back to its
     * default result.
     */
    private JsCallback callback;

    private Scriptable scope;

    /**
     * Rhino's defineClass needs a public no-argument constructor, and the annotation marks it as
     * the JavaScript constructor.
     */
    @JSConstructor
    public JsWrapper() {
    }

    /**
     * This name becomes the JavaScript class name that scripts use for the constructor.
     */
    @Override
    public String getClassName() {
        return "JsWrapper";
    }

    @JSFunction
    public Object getQuestion(String id) {
        if (callback != null) {
            return callback.getQuestion(id);
        }
        return null;
    }

    @JSFunction
    public Object getElement(String id) {
        if (callback != null) {
            return callback.getElement(id);
        }
        return null;
    }

    @JSFunction
    public Object getAnswer(String id) {
        if (callback != null) {
            return callback.getAnswer(id);
        }
        return null;
    }

    @JSFunction
    public Object getSet(String id) {
        if (callback != null) {
            return callback.getSet(id);
        }
        return null;
    }

    @JSFunction
    public Object getSuperSet() {
        if (callback != null) {
            return callback.getSuperSet();
        }
        return null;
    }

    @JSFunction
    public boolean checkExist(String id) {
        // Short-circuits to false when there is no callback, so the host is never asked.
        return callback != null && callback.checkExist(id);
    }

    @JSFunction
    public void setValues(String id, String values) {
        if (callback != null) {
            callback.setValues(id, values);
        }
    }

    @JSFunction
    public void setAnswer(String id, String ans) {
        if (callback != null) {
            callback.setAnswer(id, ans);
        }
    }

    @JSFunction
    public void setValidationError(String error) {
        if (callback != null) {
            callback.setValidationError(error);
        }
    }

    @JSFunction
    public void setHidden(String id, boolean isHidden) {
        if (callback != null) {
            callback.setHidden(id, isHidden);
        }
    }

    @JSFunction
    public String getCurrentUuid() {
        if (callback != null) {
            return callback.getCurrentUuid();
        }
        return null;
    }

    @JSFunction
    public String getOrientation() {
        if (callback != null) {
            return callback.getOrientation();
        }
        return null;
    }

    @JSFunction
    public String getLocation() {
        if (callback != null) {
            return callback.getLocation();
        }
        return null;
    }

    @JSFunction
    public String getStartTime() {
        if (callback != null) {
            return callback.getStartTime();
        }
        return null;
    }

    @JSFunction
    public int getState() {
        if (callback != null) {
            return callback.getState();
        }
        // -1 is the result when no callback is set, which keeps it apart from the host's real
        // states.
        return - 1;
    }

    @JSFunction
    public long getDuration() {
        if (callback != null) {
            return callback.getDuration();
        }
        return 0;
    }

    @JSFunction
    public String getDateTime() {
        if (callback != null) {
            return callback.getDateTime();
        }
        return null;
    }

    @JSFunction
    public String getLocale() {
        if (callback != null) {
            return callback.getLocale();
        }
        return null;
    }

    @JSFunction
    public Object getUser() {
        if (callback != null) {
            return callback.getUser();
        }
        return null;
    }

    @JSFunction
    public String getPayload() {
        if (callback != null) {
            return callback.getPayload();
        }
        return null;
    }

    @JSFunction
    public Object getRequest() {
        if (callback != null) {
            return callback.getRequest();
        }
        return null;
    }

    @JSFunction
    public Object getAsset() {
        if (callback != null) {
            return callback.getAsset();
        }
        return null;
    }

    @JSFunction
    public boolean isInspector() {
        return callback != null && callback.isInspector();
    }

    @JSFunction
    public void say(String voice) {
        if (callback != null) {
            callback.say(voice);
        }
    }

    @JSFunction
    public void log(String message) {
        if (callback != null) {
            callback.log(message);
        }
    }

    @JSFunction
    public void pauseRequest(String message) {
        if (callback != null) {
            callback.pauseRequest(message);
        }
    }

    @JSFunction
    public void cancelRequest(String message) {
        if (callback != null) {
            callback.cancelRequest(message);
        }
    }

    @JSFunction
    public void finishRequest(String message) {
        if (callback != null) {
            // A null message from the script picks the callback's no-argument overload instead of
            // passing null on.
            if (message != null) {
                callback.finishRequest(message);
            } else {
                callback.finishRequest();
            }
        }
    }

    @JSFunction
    public void callDeeplink(String deeplink) {
        if (callback != null) {
            callback.callDeeplink(deeplink);
        }
    }

    @JSFunction
    public void showNotification(String message) {
        if (callback != null) {
            callback.showNotification(message);
        }
    }

    @JSFunction
    public void showDialog(String title, String message) {
        if (callback != null) {
            callback.showDialog(title, message);
        }
    }

    @JSFunction
    public void showDialogAndThen(String title, String message, Function lambda) {
        if (callback != null) {
            // The script function is called with no arguments on the Context current when the host
            // runs the callback. The host decides when that happens, such as after the dialog is
            // closed.
            callback.showDialogAndThen(title, message,
                    () -> lambda.call(Context.getCurrentContext(), this.getParentScope(), this, new Object[]{}));
        }
    }

    @JSFunction
    public void setQuestionText(String uuid, String title) {
        if (callback != null) {
            callback.setQuestionText(uuid, title);
        }
    }

    @JSFunction
    public void addProof(String uuid, String proofType, String values) {
        if (callback != null) {
            callback.addProof(uuid, proofType, values);
        }
    }

    @JSFunction
    public void removeProof(String id) {
        if (callback != null) {
            callback.removeProof(id);
        }
    }

    @JSFunction
    public void setRequired(String uuid, boolean isRequired) {
        if (callback != null) {
            callback.setRequired(uuid, isRequired);
        }
    }

    @JSFunction
    public void setRequiredMany(String uuids, boolean isRequired) {
        if (callback != null) {
            // A comma-separated string is split as is, with no trimming. "a,b" becomes ["a", "b"],
            // but "a, b" gives " b" with a leading space.
            callback.setRequired(uuids.split(","), isRequired);
        }
    }

    @JSFunction
    public void setNextEnabled(boolean enabled) {
        if (callback != null) {
            callback.setNextEnabled(enabled);
        }
    }

    @JSFunction
    public void setTGAnswerRequiredMessage(String message) {
        if (callback != null) {
            callback.setTGAnswerRequiredMessage(message);
        }
    }

    @JSFunction
    public void hideAndClear(String set) {
        if (callback != null) {
            callback.hideAndClear(set);
        }
    }

    @JSFunction
    public void setWiseTags(String uuid, String wiseTags) {
        if (callback != null) {
            callback.setWiseTags(uuid, wiseTags);
        }
    }

    @JSFunction
    public void request(String method, String apiUrl, String body, Function onSuccess, Function onError) {
        if (callback != null) {
            // onSuccess receives (headers, responseBody) and onError receives (message). Both run on the
            // Rhino Context current when the callback fires, with this wrapper as `this`.
            callback.request(method, apiUrl, body,
                    (headers, responseBody) -> onSuccess.call(Context.getCurrentContext(), this.getParentScope(), this, new Object[]{headers, responseBody}),
                    (message) -> onError.call(Context.getCurrentContext(), this.getParentScope(), this, new Object[]{message}));
        }
    }

    /**
     * Stores the scope given by the host; the script callbacks above use getParentScope(), not
     * this field.
     */
    public void setScope(Scriptable scope) {
        this.scope = scope;
    }

    /**
     * Must be set before scripts run, or every call falls back to its default.
     */
    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }
}
