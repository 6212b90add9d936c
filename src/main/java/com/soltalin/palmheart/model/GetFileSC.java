/*
 * Groups an error code and message with a UserFileInfo and two int status values. Each field is a
 * plain mutable property with a getter and setter and no checks. Unset ints read as 0 and unset
 * references read as null, so a 0 status cannot be told apart from one that was never filled in.
 */
package com.soltalin.palmheart.model;

import com.soltalin.palmheart.cell.UserFileInfo;

public class GetFileSC {
    private int errcode;
    private String errmsg;
    private UserFileInfo file_info;
    private int job_status;
    private int marriage_status;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public UserFileInfo getFile_info() {
        return file_info;
    }

    public void setFile_info(UserFileInfo file_info) {
        this.file_info = file_info;
    }

    public int getJob_status() {
        return job_status;
    }

    public void setJob_status(int job_status) {
        this.job_status = job_status;
    }

    public int getMarriage_status() {
        return marriage_status;
    }

    public void setMarriage_status(int marriage_status) {
        this.marriage_status = marriage_status;
    }
}
