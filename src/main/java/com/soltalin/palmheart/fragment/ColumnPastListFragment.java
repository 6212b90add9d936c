/*
 * Declares a support-library Fragment with no members, so every behavior is the inherited default.
 */
package com.soltalin.palmheart.fragment;

import android.support.v4.app.Fragment;

public class ColumnPastListFragment extends Fragment{
}
