/*
 * Stand-in for the Qiyu customer-service SDK's Unicorn entry (com.qiyukf.unicorn.api), which no
 * registry serves. A plain stand-in: there is no chat service here; opening the chat shows
 * nothing and only records the title asked for, so a test can check it.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    /** The title of the last openServiceActivity call, or null. */
    public static String lastTitle;

    public static boolean isServiceAvailable() {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
    }
}
