/*
 * Empty screen that takes all its behaviour from BaseActivity.
 */
package com.soltalin.palmheart.activity;

public class ZhengnianDetailActivity extends BaseActivity{

}
