/*
 * Stand-in for Fabric's SDK entry point (io.fabric.sdk.android), which no registry here serves.
 * with() only lets the caller's onCreate go on: nothing is started and nothing is reported.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
