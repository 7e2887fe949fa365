/*
 * Stand-in for the host SDK com.belvazo.msdk (provided by the game at run time): only the member the
 * channel adapter Syvavel calls. Prints the log line.
 */
package com.belvazo.msdk;

public class BelvaZoCore {

    public static void sendLog(String msg) {
        System.out.println("BelvaZoCore: " + msg);
    }
}
