/*
 * Persists the current user's behavior codes under one stored key and answers membership and count
 * queries against them. saveBehaviors flattens prefixed entries first, so later lookups see the
 * individual codes rather than the prefixed strings.
 */
package com.evvitia.helper.userBehaviours;

import android.content.Context;

import com.evvitia.binding_version.Utils;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("ALL")
public class UserBehaviors {

    private static final String PREF_BEHAVIORS = "behaviors";

    public static void saveBehaviors(Context context, ArrayList<String> behaviors) {
        Utils.putKeySet(context, PREF_BEHAVIORS, processVehicleBehavior(behaviors));
    }

    public static boolean existBehavior(Context context, @BehaviorType String behavior) {
        return Utils.getKeySet(context, PREF_BEHAVIORS).contains(behavior);
    }

    public static void resetBehaviors(Context context) {
        Utils.removeKey(context, PREF_BEHAVIORS);
    }

    public static boolean moreThanOneBehavior(Context context) {
        // Counts the stored codes after flattening, so a single saved entry "ymm:engine,chassis"
        // already counts as two.
        return Utils.getKeySet(context, PREF_BEHAVIORS).size() > 1;
    }

    // Entries of the form "type:a,b,c" are expanded into their individual behaviors
    private static ArrayList<String> processVehicleBehavior(ArrayList<String> behaviors) {
        // Example: ["vin", "ymm:engine,chassis", "ymm:"] becomes ["vin", "engine", "chassis"]. The
        // part before the colon is dropped, an empty list after it adds nothing, and null entries
        // are kept as null.
        ArrayList<String> tempBehaviors = new ArrayList<>();
        if (behaviors != null) {
            for (int i = 0; i < behaviors.size(); i++) {
                String currentBehavior = behaviors.get(i);
                if (currentBehavior != null && currentBehavior.contains(":")) {
                    String[] splitBehavior = currentBehavior.split(":");
                    if (splitBehavior.length > 1) {
                        tempBehaviors.addAll(Arrays.asList(splitBehavior[1].split(",")));
                    }
                } else {
                    tempBehaviors.add(currentBehavior);
                }
            }
        }

        return tempBehaviors;
    }
}
