/*
 * Holds one private boolean flag named suc, which is false by default.
 */
package com.soltalin.palmheart.model;

public class ZhuxiaoEvent {
    private boolean suc;
}
