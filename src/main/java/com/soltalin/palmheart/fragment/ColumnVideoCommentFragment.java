/*
 * Declares a BaseFragment subclass with no members; whatever it does comes from BaseFragment.
 */
package com.soltalin.palmheart.fragment;

public class ColumnVideoCommentFragment extends BaseFragment {
}
