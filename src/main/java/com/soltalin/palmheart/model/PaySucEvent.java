/*
 * Holds one private boolean flag that starts as true on construction.
 */
package com.soltalin.palmheart.model;

public class PaySucEvent {
    private boolean isSuc=true;
}
