/*
 * Binds 21 view fields of MineFragment from the inflated layout and wires nine of them to
 * onViewClicked. Each clickable view is found once, cast to its field type and kept in a private
 * field. It is then given a debouncing click listener that forwards the clicked view. unbind
 * reverses this: it nulls every fragment field, removes each stored listener and drops target,
 * after which a second call throws.
 */
package com.soltalin.palmheart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
	protected T target;

	/**
	 * Clickable views are also kept here so unbind can still reach them to remove listeners after
	 * the fragment fields are nulled.
	 */
	private View msgView;
	private View rlUserInfoView;
	private View rlGuwenView;
	private View rlShoucangView;
	private View rlCeshiView;
	private View rlWangkeView;
	private View rlDanganView;
	private View rlZixunView;
	private View rlSettingView;

	@UiThread
	public MineFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent, and the description string names the field
		// and method in that error.
		view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'onViewClicked'");
		// castView checks the found view against the field's type and reports the id and field
		// name on a mismatch.
		target.msg = Utils.castView(view, R.id.msg, "field 'msg'", ImageView.class);
		msgView = view;
		// DebouncingOnClickListener ignores further clicks on any such listener until the main
		// thread re-enables it, so a double tap opens one screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// Display-only views use findRequiredViewAsType, which does the lookup and cast in one
		// call, and they get no listener.
		target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", ImageView.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
		target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo' and method 'onViewClicked'");
		target.rlUserInfo = Utils.castView(view, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
		rlUserInfoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
		// two is bound as a plain View, so no cast is needed.
		target.two = Utils.findRequiredView(source, R.id.two, "field 'two'");
		target.heartContent = Utils.findRequiredViewAsType(source, R.id.heart_content, "field 'heartContent'", TextView.class);
		// Every remaining clickable row follows the same four steps as msg: find, cast, remember,
		// then attach a listener that forwards to onViewClicked.
		view = Utils.findRequiredView(source, R.id.rl_guwen, "field 'rlGuwen' and method 'onViewClicked'");
		target.rlGuwen = Utils.castView(view, R.id.rl_guwen, "field 'rlGuwen'", RelativeLayout.class);
		rlGuwenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_shoucang, "field 'rlShoucang' and method 'onViewClicked'");
		target.rlShoucang = Utils.castView(view, R.id.rl_shoucang, "field 'rlShoucang'", RelativeLayout.class);
		rlShoucangView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_ceshi, "field 'rlCeshi' and method 'onViewClicked'");
		target.rlCeshi = Utils.castView(view, R.id.rl_ceshi, "field 'rlCeshi'", RelativeLayout.class);
		rlCeshiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_wangke, "field 'rlWangke' and method 'onViewClicked'");
		target.rlWangke = Utils.castView(view, R.id.rl_wangke, "field 'rlWangke'", RelativeLayout.class);
		rlWangkeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_dangan, "field 'rlDangan' and method 'onViewClicked'");
		target.rlDangan = Utils.castView(view, R.id.rl_dangan, "field 'rlDangan'", RelativeLayout.class);
		rlDanganView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_zixun, "field 'rlZixun' and method 'onViewClicked'");
		target.rlZixun = Utils.castView(view, R.id.rl_zixun, "field 'rlZixun'", RelativeLayout.class);
		rlZixunView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
		target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
		rlSettingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Guards against a repeated unbind, since the first call sets target to null at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields lets the fragment drop its views after onDestroyView.
		target.msg = null;
		target.userHead = null;
		target.userName = null;
		target.userPhone = null;
		target.rlUserInfo = null;
		target.one = null;
		target.two = null;
		target.heartContent = null;
		target.rlGuwen = null;
		target.img1 = null;
		target.rlShoucang = null;
		target.img2 = null;
		target.rlCeshi = null;
		target.img3 = null;
		target.rlWangke = null;
		target.img4 = null;
		target.rlDangan = null;
		target.img5 = null;
		target.rlZixun = null;
		target.img6 = null;
		target.rlSetting = null;

		// Removing each listener breaks its reference to the fragment held through target, and the
		// stored view is then dropped too.
		msgView.setOnClickListener(null);
		msgView = null;
		rlUserInfoView.setOnClickListener(null);
		rlUserInfoView = null;
		rlGuwenView.setOnClickListener(null);
		rlGuwenView = null;
		rlShoucangView.setOnClickListener(null);
		rlShoucangView = null;
		rlCeshiView.setOnClickListener(null);
		rlCeshiView = null;
		rlWangkeView.setOnClickListener(null);
		rlWangkeView = null;
		rlDanganView.setOnClickListener(null);
		rlDanganView = null;
		rlZixunView.setOnClickListener(null);
		rlZixunView = null;
		rlSettingView.setOnClickListener(null);
		rlSettingView = null;

		// Clearing target last marks the binding as spent for the guard above.
		this.target = null;
	}
}
