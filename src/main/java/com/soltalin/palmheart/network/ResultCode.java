/*
 * Status codes shared by the tasks: HTTP statuses, local error codes passed to onError, and rcode
 * values read from reply JSON.
 */
package com.soltalin.palmheart.network;

public interface ResultCode {

    /* http result */
    int HTTP_OK = 200;
    int HTTP_ERROR_SYS = -1;
    int HTTP_ERROR_NETWORK = -2;


    /* 返回结果码*/
    int RCODE_OK = 0;
    int RCODE_LOGIN_STAUS_OUT_TIME = -8;
    int RCODE_EXIPIRE_SID = -1004;


}
