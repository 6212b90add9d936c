/*
 * Write-only pair of ints. Both are primitives, so an unset one is sent as 0.
 */
package com.soltalin.palmheart.model;

/**
 * 上传分值的请求体：kind 为记录类型，value 为分值。
 */
public class UserUploadBody {
    private int kind;
    private int value;

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
