/*
 * A thin wrapper; the format comes entirely from CommonUtils.secToTime.
 */
package com.soltalin.palmheart.utils;

public class AndroidUtils {

    /**
     * 秒数转成时长文字，和CommonUtils.secToTime一样：m:ss，超过一小时hh:mm:ss
     */
    public static String secToString(int seconds) {
        return CommonUtils.secToTime(seconds);
    }
}
