/*
 * Screen for composing or re-editing a poll: a title, two fixed option fields plus added option
 * rows, a single or multiple choice mode and an end-time mode, returned to the caller as a
 * VoteBean in the result intent. Completion is tracked through Boolean view tags on the title and
 * option EditTexts and on the choice and date TextViews. Text watchers, pickers and click handlers
 * set those tags and then call updateFinishButton, which enables the finish button only when every
 * required tag is true. initData must run first: it seeds every tag, builds the localized labels
 * and creates the date picker, and only then restores a passed-in VoteBean. Added option rows live
 * both in optionViews and in llOptionGroup, and each row's view tag holds its list index so
 * deletion can find the matching child.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.datepicker.CustomDatePicker;
import com.bralerel.android_vip.common.widget.datepicker.CustomTextPicker;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.member.model.entity.VoteBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EditVoteActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_finish_vote)
    TextView tvFinishVote;
    @BindView(R.id.edit_vote_title)
    EditText editVoteTitle;
    @BindView(R.id.edit_vote_option1)
    EditText editVoteOption1;
    @BindView(R.id.tv_option1)
    TextView tvOption1;
    @BindView(R.id.tv_option2)
    TextView tvOption2;
    @BindView(R.id.edit_vote_option2)
    EditText editVoteOption2;
    @BindView(R.id.tv_vote_option_add)
    TextView tvVoteOptionAdd;
    @BindView(R.id.rl_vote_option_add)
    RelativeLayout rlVoteOptionAdd;
    @BindView(R.id.ll_option_group)
    LinearLayout llOptionGroup;
    @BindView(R.id.tv_option3)
    TextView tvOption3;
    @BindView(R.id.tv_option4)
    TextView tvOption4;
    @BindView(R.id.tv_option5)
    TextView tvOption5;
    @BindView(R.id.tv_option6)
    TextView tvOption6;
    @BindView(R.id.tv_option7)
    TextView tvOption7;
    /**
     * Created once in showDatePicker and reused by the tv_option6 and tv_option7 clicks.
     */
    private CustomDatePicker datePicker;
    /**
     * Inflated extra option rows in display order; index i is also the row's view tag and maps to
     * child i + 2 of llOptionGroup.
     */
    private ArrayList<View> optionViews = new ArrayList<>();
    private HashMap<Integer, RelativeLayout> optionLayouts = new HashMap<>();
    /**
     * Labels for the choice-count picker, rebuilt on each showChoicePicker call.
     */
    private List<String> optionItems = new ArrayList<>();
    /**
     * Localized number words keyed 1 to 10, filled in initData; added rows use keys from 3 upward
     * for their hints.
     */
    private Map<Integer, String> numberNames = new HashMap<>();
    /**
     * Label last picked in the choice-count picker, starting as the two-choice label; also handed
     * back to the picker when it is shown again.
     */
    private String optionTwoText = "";
    /**
     * Value the date picker is shown with: tomorrow after a preset button, the picked time after a
     * custom pick, or the saved date when restoring.
     */
    private String pickedDate = "";
    private String nowDate = "";
    /**
     * 1 for single choice, otherwise 2 to 10 from the picker; lowered when options are removed or
     * left empty.
     */
    private int choiceCount = 1;
    /**
     * Set in showDatePicker and compared with end-date years to decide whether to drop the year
     * from the displayed date.
     */
    private int currentYear;
    /**
     * End time in "yyyy-MM-dd HH:mm" for the day and week presets, the picker's string for a
     * custom date, empty for "never".
     */
    private String endDate = "";
    /**
     * Long-form text of a custom end date only; the presets clear it.
     */
    private String endDateStr = "";
    private List<String> voteOptions = new ArrayList<>();
    /**
     * Either the literal "singleChoice" or one of the localized count labels moreOption2 to
     * moreOption10, so a restored VoteBean can be matched by string equality.
     */
    private String choiceFlag = "singleChoice";
    /**
     * One of "oneDay", "oneWeek", "never" or "userDefined", as set by setDateType.
     */
    private String dateFlag = "oneDay";
    private SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Its first five characters are the four-digit year and the year character, which is what the
     * substring(5) calls strip.
     */
    private SimpleDateFormat longFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    /**
     * Recomputed on every updateFinishButton call, together with dateChosen.
     */
    private boolean optionChosen;
    private boolean dateChosen;

    /**
     * Returns the year of the given date in the default-time-zone calendar.
     */
    private int getDateYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Removes the row at deleteIndex from optionViews (skipped for -1) and renumbers the rest so
     * each tag again equals its list index and each hint names position index + 3. For example,
     * after deleting index 0 of three rows, the former index 1 row gets tag 0 and the "three"
     * hint. The caller must already have removed the matching child from llOptionGroup.
     */
    private void removeOptionView(final int deleteIndex) {
        if (deleteIndex != -1) {
            optionViews.remove(deleteIndex);
        }
        //判断产生的view大于0个，就更新后面view的位置
        if (optionViews != null && optionViews.size() > 0) {
            for (int i = 0; i < optionViews.size(); i++) {
                View temp = optionViews.get(i);
                if (temp != null) {
                    temp.setTag(i);
                    ((EditText) temp.findViewById(R.id.edit_vote_option)).setHint(getString(R.string.hint_please_add_vote_option_comment, numberNames.get(i + 3)));
                }
            }
        }
    }

    /**
     * Hides the soft keyboard attached to the window of the given view.
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Offers choice counts from 2 up to the current total of options. The loop runs i from 1 to
     * optionViews.size() + 1 and labels i + 1, so with one added row the items are the labels for
     * 2 and 3. The picked label becomes tvOption2's text and tag, then is matched against
     * moreOption2 to moreOption10 to set choiceCount and choiceFlag; a label matching none leaves
     * both unchanged.
     */
    private void showChoicePicker(String value) {
        optionItems.clear();
        for (int i = 1; i < optionViews.size() + 2; i++) {
            optionItems.add(getString(R.string.vote_option_more_num, i + 1));
        }
        optionPicker = new CustomTextPicker(this, new CustomTextPicker.ResultHandler() {
            @Override
            public void handle(String time, Date date) {
                optionTwoText = time;
                tvOption2.setText(optionTwoText);
                // Marks multiple choice as chosen before updateFinishButton reads the tags.
                tvOption2.setTag(true);
                updateFinishButton();
                updateChoiceUi("moreChoice");
                if (moreOption2.equals(optionTwoText)) {
                    choiceCount = 2;
                    choiceFlag = moreOption2;
                } else if (moreOption3.equals(optionTwoText)) {
                    choiceCount = 3;
                    choiceFlag = moreOption3;
                } else if (moreOption4.equals(optionTwoText)) {
                    choiceCount = 4;
                    choiceFlag = moreOption4;
                } else if (moreOption5.equals(optionTwoText)) {
                    choiceCount = 5;
                    choiceFlag = moreOption5;
                } else if (moreOption6.equals(optionTwoText)) {
                    choiceCount = 6;
                    choiceFlag = moreOption6;
                } else if (moreOption7.equals(optionTwoText)) {
                    choiceCount = 7;
                    choiceFlag = moreOption7;
                } else if (moreOption8.equals(optionTwoText)) {
                    choiceCount = 8;
                    choiceFlag = moreOption8;
                } else if (moreOption9.equals(optionTwoText)) {
                    choiceCount = 9;
                    choiceFlag = moreOption9;
                } else if (moreOption10.equals(optionTwoText)) {
                    choiceCount = 10;
                    choiceFlag = moreOption10;
                }
            }

            @Override
            public void dismiss(boolean isDismiss) {

            }
        }, optionItems);
        optionPicker.show(value);
    }

    /**
     * Returns now plus the given number of days in "yyyy-MM-dd HH:mm", using the default locale
     * and time zone; days = 7 gives the same clock time one week ahead.
     */
    private String dateAfterDays(int days) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return dfs.format(cal.getTime());
    }

    /**
     * Rebuilds the shared voteOptions list: the two fixed texts first, then each added row's
     * trimmed text, skipping empty rows. The fixed texts are the last non-empty values the
     * watchers stored, so they are listed even if their fields were cleared since. Returns the
     * field itself, so a later call overwrites what an earlier caller received.
     */
    private List<String> getVoteOptions() {
        voteOptions.clear();
        voteOptions.add(optionText1);
        voteOptions.add(optionText2);
        for (int i = 0; i < optionViews.size(); i++) {
            View tempView = optionViews.get(i);
            if (tempView != null) {
                EditText temp = tempView.findViewById(R.id.edit_vote_option);
                String optionStr = temp.getText().toString().trim();
                if (!TextUtils.isEmpty(optionStr)) {
                    voteOptions.add(optionStr);
                }
            }
        }
        return voteOptions;
    }

    /**
     * "singleChoice" resets the count to 1 and restores tvOption2's default label; "moreChoice"
     * only moves the selection highlight, leaving count and label to the picker handler. Neither
     * case changes tags, and tvOption1 is only ever tagged true.
     */
    private void updateChoiceUi(String choiceWay) {
        switch (choiceWay) {
            case "singleChoice":
                choiceCount = 1;
                choiceFlag = "singleChoice";
                tvOption1.setSelected(true);
                tvOption2.setSelected(false);
                tvOption2.setText(R.string.vote_option2);
                break;
            case "moreChoice":
                tvOption1.setSelected(false);
                tvOption2.setSelected(true);
                break;
        }
    }

    /**
     * Restores a VoteBean received from the launching intent, only when it has a non-empty title.
     * The choice flag is matched by string equality against "singleChoice" and the localized count
     * labels, and an unmatched flag untags tvOption2. Runs after showDatePicker, so currentYear is
     * already set for the date display.
     */
    private void fillFromVoteBean() {
        if (voteBean != null && !TextUtils.isEmpty(voteBean.getVoteTitle())) {
            editVoteTitle.setText(voteBean.getVoteTitle());
            if (voteBean.getVoteList() != null && voteBean.getVoteList().size() > 0) {
                // Both branches fill the two fixed fields from indices 0 and 1; only the else
                // branch adds rows for index 2 onward.
                if (voteBean.getVoteList().size() <= 2) {
                    editVoteOption1.setText(voteBean.getVoteList().get(0));
                    editVoteOption2.setText(voteBean.getVoteList().get(1));
                } else {
                    editVoteOption1.setText(voteBean.getVoteList().get(0));
                    editVoteOption2.setText(voteBean.getVoteList().get(1));
                    for (int i = 2; i < voteBean.getVoteList().size(); i++) {
                        addOptionView(voteBean.getVoteList().get(i));
                    }
                }
            }
            // Multiple choice is assumed first; the single-choice branch below overrides the
            // selection and tags.
            tvOption1.setSelected(false);
            tvOption2.setSelected(true);
            tvOption2.setTag(true);

            if ("singleChoice".equals(voteBean.getVotechoiceflag())) {
                choiceFlag = "singleChoice";
                tvOption1.setTag(true);
                choiceCount = 1;
                tvOption1.setSelected(true);
                tvOption2.setSelected(false);
                tvOption2.setText(R.string.vote_option2);
            } else {
                if (moreOption2.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 2;
                    tvOption2.setText(moreOption2);
                    choiceFlag = moreOption2;
                } else if (moreOption3.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 3;
                    tvOption2.setText(moreOption3);
                    choiceFlag = moreOption3;
                } else if (moreOption4.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 4;
                    tvOption2.setText(moreOption4);
                    choiceFlag = moreOption4;
                } else if (moreOption5.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 5;
                    tvOption2.setText(moreOption5);
                    choiceFlag = moreOption5;
                } else if (moreOption6.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 6;
                    tvOption2.setText(moreOption6);
                    choiceFlag = moreOption6;
                } else if (moreOption7.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 7;
                    tvOption2.setText(moreOption7);
                    choiceFlag = moreOption7;
                } else if (moreOption8.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 8;
                    tvOption2.setText(moreOption8);
                    choiceFlag = moreOption8;
                } else if (moreOption9.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 9;
                    tvOption2.setText(moreOption9);
                    choiceFlag = moreOption9;
                } else if (moreOption10.equals(voteBean.getVotechoiceflag())) {
                    choiceCount = 10;
                    tvOption2.setText(moreOption10);
                    choiceFlag = moreOption10;
                } else {
                    tvOption2.setTag(false);
                }
            }
            // endDate and pickedDate take the saved value here, but setDateType below recomputes
            // endDate from now for "oneDay" and "oneWeek" and clears it for "never", so only a
            // "userDefined" date is kept as saved.
            endDate = voteBean.getVoteDate();
            pickedDate = voteBean.getVoteDate();
            endDateStr = voteBean.getVoteDateStr();
            // If the saved date cannot be parsed, parseYear returns the current year, so the
            // displayed text loses its year.
            int year = parseYear(pickedDate);

            if (!TextUtils.isEmpty(endDateStr)) {
                // Drop the year prefix when the end date falls in the current year
                if (currentYear == year) {
                    tvOption7.setText(endDateStr.substring(5, endDateStr.length()));
                } else {
                    tvOption7.setText(endDateStr);
                }
            }
            // Applies the saved date mode; a mode string matching no case changes nothing.
            setDateType(voteBean.getVotedateflag());
            updateFinishButton();
        }
    }

    /**
     * Sets dateFlag and moves the true tag and the selection to one of tvOption3, tvOption4,
     * tvOption5 or tvOption7. The three presets also compute or clear endDate, clear endDateStr,
     * show tvOption6 and hide tvOption7 while keeping its space, then refresh the finish button.
     * "userDefined" returns early without touching endDate or endDateStr or refreshing, so its
     * callers set the date and call updateFinishButton themselves.
     */
    private void setDateType(String dateType) {
        switch (dateType) {
            case "oneDay":
                dateFlag = "oneDay";
                endDate = dateAfterDays(1);
                endDateStr = "";
                tvOption3.setTag(true);
                tvOption4.setTag(false);
                tvOption5.setTag(false);
                tvOption7.setTag(false);
                tvOption3.setSelected(true);
                tvOption4.setSelected(false);
                tvOption5.setSelected(false);
                break;
            case "oneWeek":
                dateFlag = "oneWeek";
                tvOption4.setTag(true);
                tvOption3.setTag(false);
                tvOption5.setTag(false);
                tvOption7.setTag(false);
                endDate = dateAfterDays(7);
                endDateStr = "";
                tvOption3.setSelected(false);
                tvOption4.setSelected(true);
                tvOption5.setSelected(false);
                break;
            case "never":
                dateFlag = "never";
                tvOption5.setTag(true);
                tvOption3.setTag(false);
                tvOption4.setTag(false);
                tvOption7.setTag(false);
                endDate = "";
                endDateStr = "";
                tvOption3.setSelected(false);
                tvOption4.setSelected(false);
                tvOption5.setSelected(true);
                break;
            case "userDefined":
                dateFlag = "userDefined";
                tvOption7.setTag(true);
                tvOption3.setTag(false);
                tvOption4.setTag(false);
                tvOption5.setTag(false);
                tvOption3.setSelected(false);
                tvOption4.setSelected(false);
                tvOption5.setSelected(false);
                tvOption7.setSelected(true);
                tvOption6.setVisibility(View.GONE);
                tvOption7.setVisibility(View.VISIBLE);
                // Returning here skips the shared preset steps after the switch.
                return;
            default:
                return;
        }
        tvOption7.setSelected(false);
        tvOption6.setVisibility(View.VISIBLE);
        tvOption7.setVisibility(View.INVISIBLE);
        updateFinishButton();
    }

    /**
     * Builds the date picker once, with both bounds formatted by shortFormat, and records
     * currentYear. On a pick it switches to "userDefined" first, because setDateType resets tags
     * and visibility, and then stores the picked time string as endDate and pickedDate and its
     * long form as endDateStr. The year is dropped from the display when the picked date falls in
     * currentYear.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // The picker allows dates from now up to 3600 days ahead
        int dateDays = 3600;
        calendar.add(Calendar.DATE, dateDays);
        Date futureDate = calendar.getTime();
        String longTime = shortFormat.format(futureDate);
        nowDate = shortFormat.format(new Date());
        datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, Date date) {
                setDateType("userDefined");
                pickedDate = time;
                endDate = time;
                endDateStr = longFormat.format(date);
                int finalYear = getDateYear(date);
                if (currentYear == finalYear) {
                    tvOption7.setText(endDateStr.substring(5, endDateStr.length()));
                } else {
                    tvOption7.setText(endDateStr);
                }
                updateFinishButton();
            }

            @Override
            public void dismiss(boolean isDismiss) {

            }
        }, nowDate, longTime);
        datePicker.showSpecificTime(true);
        datePicker.setIsLoop(false);
    }

    /**
     * Inflates one option row, pre-filled with optionStr unless it is null or empty. The row's tag
     * is its index in optionViews, and it is inserted at child position index + 2: for the first
     * added row the tag is 0, the list size becomes 1 and addView gets position 2. Its hint uses
     * key size + 2, so the first added row is named with the word for three.
     */
    private void addOptionView(String optionStr) {
        final View optionView = LayoutInflater.from(this).inflate(R.layout.vote_head_layout, llOptionGroup, false);
        LinearLayout deleteBar = optionView.findViewById(R.id.ll_vote_option_bar_clear);
        EditText editOption = optionView.findViewById(R.id.edit_vote_option);
        if (!TextUtils.isEmpty(optionStr)) {
            editOption.setText(optionStr);
        }
        editOption.setTag(true);
        deleteBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Added option views follow the two fixed option rows in the group
                llOptionGroup.removeViewAt((int) optionView.getTag() + 2);
                // The tag is read after the child is gone; removeOptionView then renumbers later
                // rows so their tags match their new child positions.
                removeOptionView((int) optionView.getTag());
                // With multiple choice active, a count above the options left is lowered to the
                // new total: choosing 4 with four options and then deleting a row gives 3 and the
                // three-choice label.
                if (tvOption2.getTag() == Boolean.TRUE && choiceCount > optionViews.size() + 2) {
                    choiceCount = optionViews.size() + 2;
                    optionTwoText = getString(R.string.vote_option_more_num, choiceCount);
                    choiceFlag = optionTwoText;
                    tvOption2.setText(optionTwoText);
                }
            }
        });
        // Set before the row is added, so the tag equals the new row's index.
        optionView.setTag(optionViews.size());
        optionViews.add(optionView);
        llOptionGroup.addView(optionView, optionViews.size() + 1);
        editOption.setHint(getString(R.string.hint_please_add_vote_option_comment, numberNames.get(optionViews.size() + 2)));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" and returns its year; if parsing throws, the calendar keeps the
     * current time, so the current year is returned.
     */
    private int parseYear(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Each watcher tags its field false when the trimmed text is empty and true otherwise, stores
     * the trimmed text only in the non-empty case, then refreshes the finish button. A cleared
     * field therefore keeps its last non-empty text in the stored field while its tag turns false.
     */
    private void addTextWatchers() {
        editVoteOption1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    editVoteOption1.setTag(false);
                } else {
                    optionText1 = s.toString().trim();
                    editVoteOption1.setTag(true);
                }
                updateFinishButton();
            }
        });
        editVoteOption2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    editVoteOption2.setTag(false);
                } else {
                    optionText2 = s.toString().trim();
                    editVoteOption2.setTag(true);
                }
                updateFinishButton();
            }
        });
        editVoteTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    editVoteTitle.setTag(false);
                } else {
                    voteTitle = s.toString().trim();
                    editVoteTitle.setTag(true);
                }
                updateFinishButton();
            }
        });
    }

    /**
     * Localized labels for 2 to 10 choices, filled in initData and compared with picker results
     * and saved choice flags.
     */
    private String moreOption2;
    private String moreOption3;
    private String moreOption4;
    private String moreOption5;
    private String moreOption6;
    private String moreOption7;
    private String moreOption8;
    private String moreOption9;
    private String moreOption10;
    /**
     * The three texts below hold the last non-empty trimmed values written by the watchers.
     */
    private String optionText1;
    private String optionText2;
    private String voteTitle;
    /**
     * Holds the bean from the launching intent until the finish click replaces it with a new one.
     */
    private VoteBean voteBean;
    private CustomTextPicker optionPicker;

    /**
     * Reads all nine Boolean tags, so each must be set before the first call; a null tag would
     * throw on unboxing, which is why initData seeds them before adding watchers. A choice counts
     * as made when tvOption1 or tvOption2 is tagged true, a date when any of tvOption3, tvOption4,
     * tvOption5 or tvOption7 is; tvOption6's tag is not read. Returns whether the button was
     * enabled.
     */
    private boolean updateFinishButton() {
        Boolean voteTitleTag = (Boolean) editVoteTitle.getTag();
        Boolean voteOption1Tag = (Boolean) editVoteOption1.getTag();
        Boolean voteOption2Tag = (Boolean) editVoteOption2.getTag();
        Boolean voteOptionChoiceTag = (Boolean) tvOption2.getTag();
        Boolean voteOptionChoiceTag2 = (Boolean) tvOption1.getTag();
        Boolean voteOptionDateTag3 = (Boolean) tvOption3.getTag();
        Boolean voteOptionDateTag4 = (Boolean) tvOption4.getTag();
        Boolean voteOptionDateTag5 = (Boolean) tvOption5.getTag();
        Boolean voteOptionDateTag6 = (Boolean) tvOption7.getTag();

        if (voteOptionChoiceTag || voteOptionChoiceTag2) {
            optionChosen = true;
        } else {
            optionChosen = false;
        }
        if (voteOptionDateTag3 || voteOptionDateTag4 || voteOptionDateTag5 || voteOptionDateTag6) {
            dateChosen = true;
        } else {
            dateChosen = false;
        }
        if (voteTitleTag && voteOption1Tag && voteOption2Tag && optionChosen && dateChosen) {
            tvFinishVote.setEnabled(true);
            tvFinishVote.setTextColor(getResources().getColor(R.color.black3));
            return true;
        } else {
            tvFinishVote.setEnabled(false);
            tvFinishVote.setTextColor(getResources().getColor(R.color.gray9));
        }
        return false;
    }

    /**
     * Builds the SquarePresenter from the app component obtained through PresenterFactory;
     * obtainPresenter returns it.
     */
    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The launching intent, kept so the finish click returns its result on the same Intent object.
     */
    private Intent intent;

    /**
     * Seeds defaults first: single choice and the one-day preset are selected and tagged true, the
     * text fields tagged false. The remaining order matters: watchers, then the picker, which sets
     * currentYear, then fillFromVoteBean, whose setText calls fire the watchers and so set the
     * text tags and stored texts.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        endDate = dateAfterDays(1);
        tvOption3.setSelected(true);
        tvOption1.setSelected(true);
        editVoteTitle.setTag(false);
        editVoteOption1.setTag(false);
        editVoteOption2.setTag(false);
        tvOption2.setTag(false);
        tvOption1.setTag(true);
        tvOption3.setTag(true);
        tvOption4.setTag(false);
        tvOption5.setTag(false);
        tvOption6.setTag(false);
        tvOption7.setTag(false);
        intent = getIntent();
        voteBean = intent.getParcelableExtra("extra_vote_bean_data");
        numberNames.put(1, getString(R.string.one));
        numberNames.put(2, getString(R.string.two));
        numberNames.put(3, getString(R.string.three));
        numberNames.put(4, getString(R.string.four));
        numberNames.put(5, getString(R.string.five));
        numberNames.put(6, getString(R.string.six));
        numberNames.put(7, getString(R.string.seven));
        numberNames.put(8, getString(R.string.eight));
        numberNames.put(9, getString(R.string.nine));
        numberNames.put(10, getString(R.string.ten));
        moreOption2 = getString(R.string.vote_option_more_num, 2);
        moreOption3 = getString(R.string.vote_option_more_num, 3);
        moreOption4 = getString(R.string.vote_option_more_num, 4);
        moreOption5 = getString(R.string.vote_option_more_num, 5);
        moreOption6 = getString(R.string.vote_option_more_num, 6);
        moreOption7 = getString(R.string.vote_option_more_num, 7);
        moreOption8 = getString(R.string.vote_option_more_num, 8);
        moreOption9 = getString(R.string.vote_option_more_num, 9);
        moreOption10 = getString(R.string.vote_option_more_num, 10);
        // The choice-count picker first opens on the two-choice label.
        optionTwoText = moreOption2;
        addTextWatchers();
        showDatePicker();
        fillFromVoteBean();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_vote;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @OnClick({R.id.iv_back_image, R.id.rl_vote_option_add, R.id.tv_finish_vote, R.id.tv_option1, R.id.tv_option2, R.id.tv_option3,
            R.id.tv_option4, R.id.tv_option5, R.id.tv_option6, R.id.tv_option7})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                hideKeyboard(view);
                finish();
                break;
            case R.id.rl_vote_option_add:
                // Adding stops with a toast once llOptionGroup holds 10 child views.
                if (llOptionGroup.getChildCount() == 10) {
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.add_option_limit_tips));
                    return;
                }
                getVoteOptions();
                addOptionView(null);
                break;
            case R.id.tv_option1:
                hideKeyboard(view);
                tvOption1.setTag(true);
                updateFinishButton();
                updateChoiceUi("singleChoice");
                break;
            case R.id.tv_option2:
                hideKeyboard(view);
                showChoicePicker(optionTwoText);
                break;
            case R.id.tv_option3:
                // The preset buttons reset pickedDate to tomorrow, so a later custom pick opens
                // there.
                pickedDate = DateUtils.getTomorrowDateTime();
                hideKeyboard(view);
                setDateType("oneDay");
                break;
            case R.id.tv_option4:
                pickedDate = DateUtils.getTomorrowDateTime();
                hideKeyboard(view);
                setDateType("oneWeek");
                break;
            case R.id.tv_option5:
                pickedDate = DateUtils.getTomorrowDateTime();
                hideKeyboard(view);
                setDateType("never");
                break;
            case R.id.tv_option6:
                // Falls through into the tv_option7 case: tv_option6 opens the picker at tomorrow,
                // while tv_option7 opens it at the last picked or restored date.
                pickedDate = DateUtils.getTomorrowDateTime();
            case R.id.tv_option7:
                hideKeyboard(view);
                datePicker.show(pickedDate);
                break;
            case R.id.tv_finish_vote:
                hideKeyboard(view);
                // A new VoteBean is built from current state. The count is clamped to the options
                // collected, so a five-choice setting with three non-empty options becomes 3 with
                // the matching label. Single choice is never clamped, since the list always holds
                // at least the two fixed texts.
                voteBean = new VoteBean();
                voteBean.setVoteTitle(voteTitle);
                voteBean.setVoteList(getVoteOptions());
                if (choiceCount > voteBean.getVoteList().size()) {
                    choiceCount = voteBean.getVoteList().size();
                    choiceFlag = getString(R.string.vote_option_more_num, choiceCount);
                }
                voteBean.setVoteChoiceCount(choiceCount);
                voteBean.setVoteDate(endDate);
                voteBean.setVoteDateStr(endDateStr);
                voteBean.setVotechoiceflag(choiceFlag);
                voteBean.setVotedateflag(dateFlag);
                // The result goes back under "extra_vote_bean" on the launching intent with
                // RESULT_OK.
                intent.putExtra("extra_vote_bean", voteBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
