/*
 * Shows the signed-in user's avatar, name and masked phone on the profile page, and routes taps on
 * its rows to other screens. init fills the views once from LoginMananger's current user. EventBus
 * events then keep them current: UserInfo events repaint the supplied fields, and ZhuxiaoEvent
 * restores the signed-out look. The subscription lives from onCreateView to onDestroyView,
 * matching the view binding. onViewClicked sends a signed-out user to login for every bound row,
 * and sends a signed-in user to that row's screen for most rows.
 */
package com.soltalin.palmheart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Config;
import com.MyApplication;
import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.model.ZhuxiaoEvent;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.widget.GlideCircleTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
	@BindView(R.id.msg)
	ImageView msg;
	@BindView(R.id.userHead)
	ImageView userHead;
	@BindView(R.id.userName)
	TextView userName;
	@BindView(R.id.userPhone)
	TextView userPhone;
	@BindView(R.id.rlUserInfo)
	RelativeLayout rlUserInfo;
	@BindView(R.id.one)
	TextView one;
	@BindView(R.id.two)
	View two;
	@BindView(R.id.heart_content)
	TextView heartContent;
	@BindView(R.id.rl_guwen)
	RelativeLayout rlGuwen;
	@BindView(R.id.img1)
	ImageView img1;
	@BindView(R.id.rl_shoucang)
	RelativeLayout rlShoucang;
	@BindView(R.id.img2)
	ImageView img2;
	@BindView(R.id.rl_ceshi)
	RelativeLayout rlCeshi;
	@BindView(R.id.img3)
	ImageView img3;
	@BindView(R.id.rl_wangke)
	RelativeLayout rlWangke;
	@BindView(R.id.img4)
	ImageView img4;
	@BindView(R.id.rl_dangan)
	RelativeLayout rlDangan;
	@BindView(R.id.img5)
	ImageView img5;
	@BindView(R.id.rl_zixun)
	RelativeLayout rlZixun;
	@BindView(R.id.img6)
	ImageView img6;
	@BindView(R.id.rl_setting)
	RelativeLayout rlSetting;
	Unbinder unbinder;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_mine_layout, container, false);
		// Registered here and unregistered in onDestroyView, so the subscriber methods only run
		// while the views are bound.
		EventBus.getDefault().register(this);
		unbinder = ButterKnife.bind(this, view);
		// init reads the bound view fields, so it must follow ButterKnife.bind.
		init();
		return view;
	}

	private void init() {
		if (LoginMananger.getInstance().getUserInfo() != null) {
			UserInfo userInfo = LoginMananger.getInstance().getUserInfo();
			// Glide draws the avatar cropped to a circle, showing head_default until the image
			// loads.
			if (userInfo.getPortrait() != null) { // 头像
				Glide.with(getContext()).load(userInfo.getPortrait()).transform(new
						GlideCircleTransform(getContext())).placeholder(R.mipmap.head_default).into(userHead);
			}
			if (userInfo.getNickname() != null) {
				userName.setText(userInfo.getNickname()); // 昵称
			}
			if (userInfo.getPhone() != null) {
				// Numbers longer than 10 characters keep the first three characters and those from
				// index 7 on, so 12345678901 becomes 123****8901; shorter numbers are shown
				// unchanged.
				if (userInfo.getPhone().length() > 10) { // 电话
					String mobile = userInfo.getPhone().substring(0, 3) + "****" + userInfo.getPhone().substring(7,
							userInfo.getPhone().length());
					userPhone.setText(mobile);
				} else {
					userPhone.setText(userInfo.getPhone());
				}
			}
		} else {
			// With no signed-in user, the default avatar and a login prompt fill the name slot,
			// and the phone view is left as inflated.
			userHead.setImageResource(R.mipmap.head_default);
			userName.setText("立即登录");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserProfileChange(final UserInfo event) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (event == null) {
					return;
				}
				if (event.getPortrait() != null) { // 头像
					Glide.with(getContext()).load(event.getPortrait()).transform(new
							GlideCircleTransform(getContext())).placeholder(R.mipmap.head_default).into(userHead);
				}
				if (event.getNickname() != null) {
					userName.setText(event.getNickname()); // 昵称
				}
				if (event.getPhone() != null) {
					if (event.getPhone().length() > 10) { // 电话
						String mobile = event.getPhone().substring(0, 3) + "****" + event.getPhone().substring(7,
								event.getPhone().length());
						userPhone.setText(mobile);
					} else {
						userPhone.setText(event.getPhone());
					}
				}
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onZhuxiao(ZhuxiaoEvent event) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				userHead.setImageResource(R.mipmap.head_default);
				userName.setText("立即登录");
				userPhone.setText("");
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Views are released and the EventBus subscription is dropped together, ending the span
		// opened in onCreateView.
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
	}

	@OnClick({R.id.msg, R.id.rlUserInfo, R.id.rl_guwen, R.id.rl_shoucang, R.id.rl_ceshi, R.id.rl_wangke, R.id.rl_dangan, R.id.rl_zixun, R.id.rl_setting})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// For msg and rl_zixun only the signed-out case acts, by opening login; with a user
			// present the click does nothing here.
			case R.id.msg: {
				if (null == LoginMananger.getInstance().getUserInfo())
					PageJumpUtils.gotoLoginActivity(getContext());
				break;
			}
			case R.id.rlUserInfo: {
				if (null != LoginMananger.getInstance().getUserInfo()) {
					PageJumpUtils.gotoUserCenterActivity(getContext());
				} else {
					PageJumpUtils.gotoLoginActivity(getContext());
				}
				break;
			}
			case R.id.rl_guwen: {
				if (null != LoginMananger.getInstance().getUserInfo()) {
					// The app name fills both title fields of the ConsultSource, and the user's
					// nickname is the third argument.
					String title = MyApplication.getMyApplication().getString(R.string.app_name);
					ConsultSource source = new ConsultSource(title, title, LoginMananger.getInstance()
							.getUserInfo().getNickname());
					// Opens the customer-service screen when Unicorn reports it available;
					// otherwise shows a short toast.
					if (Unicorn.isServiceAvailable()) {
						Unicorn.openServiceActivity(getContext(), "专属顾问", source);
					} else {
						Toast.makeText(getContext(), "客服系统不可用", Toast.LENGTH_SHORT).show();
					}
				} else {
					PageJumpUtils.gotoLoginActivity(getContext());
				}
				break;
			}
			case R.id.rl_shoucang: {
				if (null != LoginMananger.getInstance().getUserInfo()) {
					PageJumpUtils.gotoMyCollect(getContext());
				} else {
					PageJumpUtils.gotoLoginActivity(getContext());
				}
				break;
			}
			case R.id.rl_ceshi: {
				if (null != LoginMananger.getInstance().getUserInfo()) {
					// Builds a web_api.php address on Config's host with job=login_app, the user's
					// phone as account, Config's web password and type=report, then opens it in
					// the in-app web page.
					String url = Config.getHost() + "/web_api.php?job=login_app&" +
							"account=" + LoginMananger.getInstance().getUserInfo().getPhone() + "&passwd=" + Config.getWebPasswd() +
							"&type=report";
					PageJumpUtils.gotoWebActivity(getContext(), url);
				} else {
					PageJumpUtils.gotoLoginActivity(getContext());
				}
				break;
			}
			case R.id.rl_wangke: {
				if (null != LoginMananger.getInstance().getUserInfo()) {
					PageJumpUtils.gotoMyWangke(getContext());
				} else {
					PageJumpUtils.gotoLoginActivity(getContext());
				}
				break;
			}
			case R.id.rl_dangan: {
				if (null != LoginMananger.getInstance().getUserInfo())
					PageJumpUtils.gotoMyDangan(getContext());
				else
					PageJumpUtils.gotoLoginActivity(getContext());
				break;
			}
			case R.id.rl_zixun: {
				if (null == LoginMananger.getInstance().getUserInfo())
					PageJumpUtils.gotoLoginActivity(getContext());
				break;
			}
			case R.id.rl_setting: {
				if (null != LoginMananger.getInstance().getUserInfo()) {
					PageJumpUtils.gotoSettingActivity(getContext());
				} else {
					PageJumpUtils.gotoLoginActivity(getContext());
				}
				break;
			}
			default:
				break;
		}
	}
}
