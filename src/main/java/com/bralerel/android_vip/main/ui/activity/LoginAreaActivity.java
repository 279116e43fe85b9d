/*
 * Shows a fixed list of twelve dialing regions, marks the one the caller passed in, and hands back
 * the tapped region's dialing code as an activity result. initData builds the display-name array,
 * then uses the launching intent's "backDisplay" extra to highlight a row. A tap goes through
 * Onclick, which turns the view id into an index from 1 to 12, and selectAreaByIndex maps that
 * index to a code and to an array slot. The array order links these methods: index n always reads
 * areaNames[n - 1], and the highlight checks walk the same order. The code is written into the
 * intent that started the screen, under "EXTRA_LOGIN_AREA", before the activity finishes.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;

/**
 * The MvpView callbacks below are left empty; the region list needs nothing from the presenter to
 * show itself or to pick a region.
 */
public class LoginAreaActivity extends BaseActivity implements MvpView {


    /**
     * Back control bound as a LinearLayout; tapping it only calls finish(), so the caller gets the
     * default cancelled result and no area code.
     */
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * Each region has a row layout (rl_*) that takes the tap and a check icon (iv_selected_*) that
     * only highlightSelectedArea makes visible.
     */
    @BindView(R.id.iv_selected_china)
    ImageView ivSelectedChina;
    @BindView(R.id.rl_china)
    RelativeLayout rlChina;
    @BindView(R.id.iv_selected_hongkong)
    ImageView ivSelectedHongkong;
    @BindView(R.id.rl_hongkong)
    RelativeLayout rlHongkong;
    @BindView(R.id.iv_selected_taiwan)
    ImageView ivSelectedTaiwan;
    @BindView(R.id.rl_taiwan)
    RelativeLayout rlTaiwan;
    @BindView(R.id.iv_selected_australia)
    ImageView ivSelectedAustralia;
    @BindView(R.id.rl_australia)
    RelativeLayout rlAustralia;
    @BindView(R.id.iv_selected_korea)
    ImageView ivSelectedKorea;
    @BindView(R.id.rl_korea)
    RelativeLayout rlKorea;
    @BindView(R.id.iv_selected_canada)
    ImageView ivSelectedCanada;
    @BindView(R.id.rl_canada)
    RelativeLayout rlCanada;
    @BindView(R.id.iv_selected_malaysia)
    ImageView ivSelectedMalaysia;
    @BindView(R.id.rl_malaysia)
    RelativeLayout rlMalaysia;
    @BindView(R.id.iv_selected_usa)
    ImageView ivSelectedUsa;
    @BindView(R.id.rl_usa)
    RelativeLayout rlUsa;
    @BindView(R.id.iv_selected_japan)
    ImageView ivSelectedJapan;
    @BindView(R.id.rl_japan)
    RelativeLayout rlJapan;
    @BindView(R.id.iv_selected_singapore)
    ImageView ivSelectedSingapore;
    @BindView(R.id.rl_singapore)
    RelativeLayout rlSingapore;
    @BindView(R.id.iv_selected_britain)
    ImageView ivSelectedBritain;
    @BindView(R.id.rl_britain)
    RelativeLayout rlBritain;
    /**
     * The aomen pair is declared last here but is third in areaNames and index 3 in Onclick; the
     * position in this field list carries no meaning.
     */
    @BindView(R.id.iv_selected_aomen)
    ImageView ivSelectedAomen;
    @BindView(R.id.rl_aomen)
    RelativeLayout rlAomen;

    /**
     * Display name of the last tapped region, set alongside areaCode; the result sent back carries
     * only areaCode.
     */
    private String selectedArea;
    /**
     * Dialing code of the tapped region, for example "+852" for index 2; it stays null until a row
     * is tapped.
     */
    private String areaCode;
    /**
     * Region names in index order (China first, Britain twelfth), filled in initData;
     * selectAreaByIndex and highlightSelectedArea both index into it, so neither may run before
     * initData.
     */
    private String[] areaNames;
    /**
     * Launching intent, reused as the result intent; when it is null, a tap records the code but
     * neither returns it nor closes the screen.
     */
    private Intent intent;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login_area;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.select_country_area));
        // The twelve names come from string resources, so they follow the device language;
        // highlightSelectedArea matches against these translated strings, so a backDisplay value
        // in another language highlights nothing.
        areaNames = new String[]{getString(R.string.china_area), getString(R.string.china_hongkong_area),
                getString(R.string.china_aomen_area), getString(R.string.china_taiwan_area), getString(R.string.australia_area), getString(R.string.korea_area), getString(R.string.canada_area)
                , getString(R.string.malaysia_area), getString(R.string.usa_area), getString(R.string.japan_area), getString(R.string.singapore_area), getString(R.string.britain_area)};
        intent = getIntent();
        if (null != intent) {
            // The "backDisplay" extra must be present: getStringExtra returns null when it is
            // missing, and String.contains throws a NullPointerException for a null argument.
            highlightSelectedArea(intent.getStringExtra("backDisplay"));
        }


    }

    /**
     * Builds a new CommunityPresenter on each call; obtainPresenter delegates here.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Any id added to this list also needs a matching case below, otherwise its tap falls into the
     * empty default and does nothing.
     */
    @OnClick({R.id.iv_back_image, R.id.rl_china, R.id.rl_hongkong, R.id.rl_aomen, R.id.rl_taiwan,
            R.id.rl_australia, R.id.rl_korea, R.id.rl_canada, R.id.rl_malaysia, R.id.rl_usa, R.id.rl_japan, R.id.rl_singapore, R.id.rl_britain})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.rl_china: // 中国
                // Indices run 1 to 12 in areaNames order, not in the order of the layout fields;
                // for example, rl_aomen maps to 3.
                selectAreaByIndex(1);
                break;
            case R.id.rl_hongkong: // 中国香港
                selectAreaByIndex(2);
                break;
            case R.id.rl_aomen: // 中国澳门
                selectAreaByIndex(3);
                break;
            case R.id.rl_taiwan: // 中国台湾
                selectAreaByIndex(4);
                break;
            case R.id.rl_australia: // 澳大利亚
                selectAreaByIndex(5);
                break;
            case R.id.rl_korea: // 韩国
                selectAreaByIndex(6);
                break;
            case R.id.rl_canada: // 加拿大
                selectAreaByIndex(7);
                break;
            case R.id.rl_malaysia: // 马来西亚
                selectAreaByIndex(8);
                break;
            case R.id.rl_usa: // 美国
                selectAreaByIndex(9);
                break;
            case R.id.rl_japan: // 日本
                selectAreaByIndex(10);
                break;
            case R.id.rl_singapore: // 新加坡
                selectAreaByIndex(11);
                break;
            case R.id.rl_britain: // 英国
                selectAreaByIndex(12);
                break;
            default:

                break;
        }
    }

    /**
     * Maps an index from 1 to 12 to a dialing code and to areaNames[index - 1], then returns the
     * code. For example, index 9 sets areaCode to "+1" and selectedArea to areaNames[8], and the
     * caller receives EXTRA_LOGIN_AREA = "+1". Canada (7) also yields "+1", so the returned extra
     * alone does not tell those two apart.
     */
    private void selectAreaByIndex(int index) {

        switch (index) {
            case 1: // 中国
                areaCode = "+86";
                selectedArea = areaNames[0];
                break;
            case 2: // 香港
                areaCode = "+852";
                selectedArea = areaNames[1];
                break;
            case 3: // 澳门
                areaCode = "+853";
                selectedArea = areaNames[2];
                break;
            case 4: // 台湾
                areaCode = "+886";
                selectedArea = areaNames[3];
                break;
            case 5: // 澳大利亚
                areaCode = "+61";
                selectedArea = areaNames[4];
                break;
            case 6: // 韩国
                areaCode = "+82";
                selectedArea = areaNames[5];
                break;
            case 7: // 加拿大
                areaCode = "+1";
                selectedArea = areaNames[6];
                break;
            case 8: // 马来西亚
                areaCode = "+60";
                selectedArea = areaNames[7];
                break;
            case 9: // 美国
                areaCode = "+1";
                selectedArea = areaNames[8];
                break;
            case 10: // 日本
                areaCode = "+81";
                selectedArea = areaNames[9];
                break;
            case 11: // 新加坡
                areaCode = "+65";
                selectedArea = areaNames[10];
                break;
            case 12: // 英国
                areaCode = "+44";
                selectedArea = areaNames[11];
                break;
            // An index outside 1 to 12 leaves areaCode as it was, so the code of an earlier tap,
            // or null, would be returned.
            default:

                break;

        }

        if (null != intent) {
            // putExtras merges this bundle into the launching intent's existing extras, so
            // backDisplay goes back to the caller together with the code.
            Bundle bundleArea = new Bundle();
            bundleArea.putString("EXTRA_LOGIN_AREA", areaCode);
            intent.putExtras(bundleArea);
            // setResult has to come before finish for the result to reach the caller.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Marks at most one row. The first areaNames entry, in array order, that contains area as a
     * substring gets the highlight background and a visible check icon. Because the test is
     * contains rather than equals, a short fragment can match an earlier, longer name before the
     * intended one. When nothing matches, the method returns before touching any view.
     */
    private void highlightSelectedArea(String area) {
        ImageView ivSelection = null;

        if (areaNames[0].contains(area)) { // CHINA BACK DISPLAY
            // The highlight background is applied to the matched row only; the other rows are left
            // untouched.
            rlChina.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedChina;
        } else if (areaNames[1].contains(area)) { // HONGKONG BACK DISPLAY
            rlHongkong.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedHongkong;
        } else if (areaNames[2].contains(area)) { // AOMEN BACK DISPLAY
            rlAomen.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedAomen;
        } else if (areaNames[3].contains(area)) { // TAIWAN BACK DISPLAY
            rlTaiwan.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedTaiwan;
        } else if (areaNames[4].contains(area)) { // AUSTRALIA BACK DISPLAY
            rlAustralia.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedAustralia;
        } else if (areaNames[5].contains(area)) { // KOREA BACK DISPLAY
            rlKorea.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedKorea;
        } else if (areaNames[6].contains(area)) { // CANADA BACK DISPLAY
            rlCanada.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedCanada;
        } else if (areaNames[7].contains(area)) { // MALAYSIA BACK DISPLAY
            rlMalaysia.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedMalaysia;
        } else if (areaNames[8].contains(area)) { // USA BACK DISPLAY
            rlUsa.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedUsa;
        } else if (areaNames[9].contains(area)) { // JAPAN BACK DISPLAY
            rlJapan.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedJapan;
        } else if (areaNames[10].contains(area)) { // SINGAPORE BACK DISPLAY
            rlSingapore.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedSingapore;
        } else if (areaNames[11].contains(area)) { // BRITAIN BACK DISPLAY
            rlBritain.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            ivSelection = ivSelectedBritain;
        } else {
            return;
        }
        // ivSelection is non-null here because every branch that reaches this line assigns it, and
        // the no-match branch has already returned.
        ivSelection.setVisibility(View.VISIBLE);
    }
}
