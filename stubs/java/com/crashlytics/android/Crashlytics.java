/*
 * Stand-in for the Crashlytics crash reporting kit, which no registry here serves. It is handed to
 * Fabric.with() and does nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
