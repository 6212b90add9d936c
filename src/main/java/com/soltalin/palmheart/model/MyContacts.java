/*
 * Read-only pair of strings filled by parsing, since nothing here sets them.
 */
package com.soltalin.palmheart.model;

/**
 * 联系人：名字和电话。
 */
public class MyContacts {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
