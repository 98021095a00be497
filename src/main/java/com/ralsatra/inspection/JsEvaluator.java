/*
 * Runs inspection scripts in a Rhino JavaScript engine on Android. The constructor enters a Rhino
 * context, loads a shared base script from a raw resource, and publishes a JsWrapper bound to the
 * given JsCallback as the global "wrapper". Each evaluate call prepends the base script to the
 * caller's script and runs it in the one shared scope. It then calls the global function "perform"
 * and turns its result into a boolean, so globals defined by one evaluation stay visible to the
 * next.
 */
package com.ralsatra.inspection;

import android.util.Log;

import com.dalbevel.rhino_android.RhinoAndroidHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class JsEvaluator {
    private RhinoAndroidHelper rhino;
    private Context context;
    private Scriptable scope;
    private String baseScript;

    public static JsEvaluator init(android.content.Context context, JsCallback callback) {
        return new JsEvaluator(context, callback);
    }

    /**
     * Context.exit throws when no context is entered on the calling thread, so the null check
     * makes this a no-op in that case.
     */
    public static void exit() {
        if (Context.getCurrentContext() != null)
            Context.exit();
    }

    private JsEvaluator(android.content.Context context, JsCallback callback) {

        rhino = new RhinoAndroidHelper(context);
        // A Rhino context belongs to the thread that enters it; this one is kept and reused by
        // every evaluate call.
        this.context = rhino.enterContext();

        //run scripts in interpreted mode
        this.context.setOptimizationLevel(-1);
        baseScript = loadBaseScript(context);

        //register Js classes
        this.scope = this.context.initStandardObjects(new JsWrapper());

        try {
            ScriptableObject.defineClass(this.scope, JsWrapper.class);
            JsWrapper js = (JsWrapper) this.context.newObject(this.scope, "JsWrapper", null);
            js.setCallback(callback);
            js.setScope(scope);

            this.scope.put("wrapper", this.scope, js);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the resource as UTF-8 and joins its lines with "\n", so the final line break is
     * dropped and the caller's script starts on the base script's last line; an IOException
     * becomes unchecked and fails construction.
     */
    private String loadBaseScript(android.content.Context context) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(
                        context.getResources().openRawResource(
                                R.raw.base_script), StandardCharsets.UTF_8))) {
            return reader
                    .lines()
                    .collect(Collectors.joining("\n"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean evaluate(String script) {
        return evaluate(script, (Object[]) null);
    }

    /**
     * A null arg still yields a one-element array holding null, unlike the one-argument overload,
     * which calls perform with no arguments.
     */
    public boolean evaluate(String script, Object arg) {
        return evaluate(script, new Object[]{arg});
    }

    /**
     * Returns true when there is no context, when perform is missing or not a function, when
     * perform returns undefined, or when Rhino throws. Otherwise perform's result must be a
     * Boolean; for example, a perform ending in "return false" gives false.
     */
    public boolean evaluate(String script, Object[] args) {
        try {
            if (context != null) {
                context.evaluateString(scope, baseScript + script, "script", 1, null);

                Object fObj = scope.get("perform", scope);
                if (!(fObj instanceof Function)) {
                    System.out.println("f is undefined or not a function.");
                    return true;
                } else {
                    if (args == null) {
                        args = new Object[]{};
                    }

                    Function f = (Function) fObj;
                    Object result = f.call(context, scope, scope, args);
                    if (result != Undefined.instance && result != Undefined.SCRIPTABLE_UNDEFINED) {
                        Log.d("TAG", "evaluate: " + Context.toString(result));
                        return (boolean) result;
                    }
                }
            }
        } catch (RhinoException e) {
            e.printStackTrace();
        }
        return true;
    }

}
