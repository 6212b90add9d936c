/*
 * Holds a single private boolean flag, which is false by default.
 */
package com.soltalin.palmheart.model;

public class LocatiionSuc {
    private boolean locationSuc;
}
