/*
 * Shows the about screen: a version label, an update row whose behaviour depends on the launching
 * intent's "IS_UPDATE" extra, and a developer row whose visibility comes from
 * SharedPrefs.isFloatSwitchOn. The base activity takes the layout from initView and the presenter
 * from obtainPresenter, then initData fills the views. Every bound click goes through onClick,
 * which dispatches by view id to finishing, the developer screen, an update check or a notice
 * dialog, the market page, the privacy page, or the hidden developer tap counter. hasUpdate is
 * written once in initData and read when the update row is tapped.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.UpdateAppHttpUtil;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.DeveloperPasswordDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.vector.update_app.UpdateAppManager;

import java.util.HashMap;

public class AboutActivity extends BaseActivity implements MvpView {

	@BindView(R.id.tv_version)
	TextView tvVersion;
	@BindView(R.id.tv_1)
	TextView tv1;
	@BindView(R.id.iv_red_point)
	ImageView ivRedPoint;
	@BindView(R.id.rl_update)
	RelativeLayout rlUpdate;
	@BindView(R.id.iv_back_image)
	LinearLayout ivBackImage;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.tv_right_title)
	TextView tvRightTitle;
	@BindView(R.id.div_tab_bar)
	View divTabBar;
	@BindView(R.id.rl_developer)
	RelativeLayout rlDeveloper;
	@BindView(R.id.separate_developer)
	View separateDeveloper;

	/**
	 * Stays false when the intent is null or lacks the extra, so a tap on the update row then
	 * shows the notice dialog instead of running checkUpdate.
	 */
	private boolean hasUpdate;

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_about;
	}

	@Override
	public BasePresenter2 obtainPresenter() {
		// Both presenter methods return a MainPresenter built from the component PresenterFactory
		// gives for this activity.
		return createPresenter();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleName.setText(getResources().getString(R.string.about_bralerel));
		// The title text is filled in but the view is hidden.
		titleName.setVisibility(View.GONE);
		// The version name from ImageUrlUtils is shown with a leading "V".
		tvVersion.setText("V" + ImageUrlUtils.getVersionName(this));

		Intent intent = getIntent();
		if (intent != null) {
			hasUpdate = intent.getBooleanExtra("IS_UPDATE", false);
			if (hasUpdate) {
				ivRedPoint.setVisibility(View.VISIBLE);
			} else {
				ivRedPoint.setVisibility(View.GONE);
			}
		}
		// The row and its separator always change together; showDeveloper can later reveal both
		// for this screen without touching the stored switch.
		boolean floatSwitchOn = SharedPrefs.isFloatSwitchOn(this);
		if (floatSwitchOn) {
			rlDeveloper.setVisibility(View.VISIBLE);
			separateDeveloper.setVisibility(View.VISIBLE);
		} else {
			rlDeveloper.setVisibility(View.GONE);
			separateDeveloper.setVisibility(View.GONE);
		}
	}

	public MainPresenter createPresenter() {
		return new MainPresenter(PresenterFactory.obtainComponent(this));
	}

	/**
	 * The MvpView callbacks are left empty, so presenter messages and loading states change
	 * nothing on this screen.
	 */
	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void handleMessage(Message message) {
	}

	/**
	 * If no installed app handles the market URI, startActivity throws, and the catch shows the
	 * R.string.is_install toast instead.
	 */
	private void openMarket() {
		try {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK makes the store open in its own task rather than on top of this activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		} catch (Exception e) {
			ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.is_install));
			e.printStackTrace();
		}
	}

	public void checkUpdate() {//检查更新
		// Reads "ignore" from the "setting_sp" prefs, defaulting to "0", and passes it to the
		// update endpoint as the "ignore" request parameter.
		String ignoreUpdateVersion = SharedPrefs.getInstance(this, "setting_sp").getString2("ignore", "0");
		HashMap<String, String> maps = new HashMap<>();
		maps.put("ignore", ignoreUpdateVersion);
		// The endpoint is the base URL plus the check-update path; UpdateAppHttpUtil does the HTTP
		// work and update() starts the check.
		new UpdateAppManager
				.Builder()
				.setActivity(AboutActivity.this)
				.setParams(maps)
				.setUpdateUrl(SharedPrefs.getBaseUrl() + "api/gateway/mobile/common/check-update")
				.setHttpManager(new UpdateAppHttpUtil())
				.build()
				.update();
	}

	/**
	 * One handler serves all six ids; the binding class forwards each of their clicks here.
	 */
	@OnClick({R.id.iv_back_image, R.id.rl_update, R.id.rl_developer, R.id.rl_grade, R.id.rl_privacy, R.id.developer_button})
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.iv_back_image:
				finish();
				break;
			case R.id.rl_developer:
				intent = new Intent(this, DeveloperActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_update:
				// Without the flag, a dialog with R.string.using_the_new_version appears; its
				// confirm button only dismisses it, and an outside tap closes it too.
				if (hasUpdate) {
					checkUpdate();
				} else {
					final MaterialDialog dialog = new MaterialDialog(this);
					View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
					TextView message = (TextView) inflate.findViewById(R.id.content1_message);
					message.setText(getResources().getString(R.string.using_the_new_version));
					dialog.setView(inflate)
							.setPositiveButton(getResources().getString(R.string.btn_confirm), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							})
							.setCanceledOnTouchOutside(true)
							.show();
				}
				break;
			case R.id.rl_grade:
				//跳转到应用市场
				openMarket();
				break;
			case R.id.rl_privacy:
				intent = new Intent(this, BrowserAgentActivity.class);
				// The page address is the base URL plus "privacy", with is_show false passed along
				// to BrowserAgentActivity.
				intent.putExtra("url", SharedPrefs.getBaseUrl() + "privacy");
				intent.putExtra("is_show", false);
				startActivity(intent);
				break;
			case R.id.developer_button:
				showDeveloper(view);
			default:
				break;
		}
	}

	/**
	 * Holds the last five tap times, oldest at index 0; all start at 0.
	 */
	long[] clickTimes = new long[5];

	// five taps within one second open the developer password dialog
	public void showDeveloper(View view) {
		// Shifts every time left by one, dropping the oldest, then stores the new tap last. For
		// taps at 100, 300, 500, 700 and 900 ms, clickTimes[0] is 100 and 900 - 100 = 800 <= 1000,
		// so the dialog opens. Earlier taps can't trigger, since index 0 is still 0, unless uptime
		// is under a second.
		System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
		clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
		if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {
			DeveloperPasswordDialog mConnectionDialog = new DeveloperPasswordDialog(this);
			// Only a correct password reveals the developer row and separator; a false result
			// leaves the screen as it was.
			mConnectionDialog.setmOnSureViewClick(new DeveloperPasswordDialog.OnSureViewClick() {
				@Override
				public void callBack(boolean password_is_true) {
					if (!password_is_true) {
						return;
					}
					rlDeveloper.setVisibility(View.VISIBLE);
					separateDeveloper.setVisibility(View.VISIBLE);
				}
			});
			mConnectionDialog.setCancelable(false);
			mConnectionDialog.setCanceledOnTouchOutside(true);
			mConnectionDialog.show();
		}
	}
}
