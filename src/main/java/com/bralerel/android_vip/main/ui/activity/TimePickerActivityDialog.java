/*
 * Shows a dialog where the user picks a day and one continuous run of half-hour slots for a room,
 * then returns the choice in a TimePickerBundle. initData reads the incoming bundle and posts
 * initCalendar, initTimeList and loadTimeSlots, in that order. Dates and the 48 slots are built on
 * taskScheduler and handed back to the main thread. Each slot toggle goes through the contiguity
 * check and then refreshSelection, which rebuilds the summary text and sets hasSelection for the
 * next check. Changing day asks ReserveMainPresenter for that day's unavailable slots;
 * handleMessage case 101 takes the reply and rebuilds the slots.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.FloatStatusRecord;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseSectionAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.entity.SectionEntity;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.ThreadPoolHelper;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SlidingSelectLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.MySectionEntity;
import com.bralerel.android_vip.main.model.entity.TimePickerBundle;
import com.bralerel.android_vip.main.model.entity.TimePickerEntity;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.model.entity.UnavailTimeBean;
import com.bralerel.android_vip.main.presenter.ReserveMainPresenter;
import com.bralerel.android_vip.main.ui.adapter.GridSpaceDecoration;
import com.bralerel.android_vip.main.ui.adapter.WeekDayAdapter2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Serves both as the MVP view for ReserveMainPresenter and as the receiver of its own Messages:
 * what 1 for built slots, and 101 or -101 for presenter replies.
 */
public class TimePickerActivityDialog extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.ll_previous_day)
    LinearLayout llPreviousDay;
    @BindView(R.id.ll_next_day)
    LinearLayout llNextDay;
    @BindView(R.id.rv_calendar)
    NoScrollRecyclerView rvCalendar;
    @BindView(R.id.rv_time_picker)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_previous_day)
    ImageView imgPreviousDay;
    @BindView(R.id.img_next_day)
    ImageView imgNextDay;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    /**
     * Wraps the slot grid and reports drag-over and tap selection through onSlidingSelect.
     */
    @BindView(R.id.scl)
    SlidingSelectLayout mScl;
    /**
     * Shown together with loadView while a request runs; its click binding in onClick makes it
     * take touches, so nothing underneath can be tapped meanwhile.
     */
    @BindView(R.id.disable_view)
    View disableView;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.tv_previous_day)
    TextView tvPreviousDay;
    @BindView(R.id.tv_next_day)
    TextView tvNextDay;
    @BindView(R.id.ll_showtxt)
    LinearLayout llShowtxt;
    @BindView(R.id.tv_selected_time)
    TextView tvSelectedTime;

    private WeekDayAdapter2 dateAdapter;
    private TimePickerAdapter timeAdapter;

    private boolean guideShown;
    /**
     * Passed to setResult as the result code, not used as a request code.
     */
    private int requestCode = 1001;
    /**
     * Index into availableDates of the day on screen; set from selectedDate in loadDatesTask and
     * from the arrows in onClick.
     */
    private int selectedDayIndex = 0;
    private TimePickerBundle timePickerBundle;
    /**
     * Slot ids (1 to 48) to mark as SELECTED on the next rebuild; refilled from the bundle only
     * for the day the bundle's selection belongs to.
     */
    private List<Integer> checkedTimes = new ArrayList<>();
    /**
     * Unavailable slot ids as strings; each one must parse as an integer in loadTimesTask.
     */
    private List<String> unavailTimes = new ArrayList<>();
    /**
     * Backs timeAdapter: header at 0, morning slots 0:00 to 11:30 at 1 to 24, header at 25,
     * afternoon slots 12:00 to 23:30 at 26 to 49, so 50 entries.
     */
    private List<MySectionEntity> timeEntries = new ArrayList<>();
    /**
     * Only appended to, never cleared; loadDatesTask runs once from initCalendar.
     */
    private List<Date> rawDates = new ArrayList<>();
    private List<Date> availableDates = new ArrayList<>();
    /**
     * Day on screen, formatted with DateFormats.DateFormatter; compared as a string against the
     * bundle's selected day and todayDate.
     */
    private String selectedDate = "";
    private String todayDate = "";
    private KrLayoutManager layoutManager;
    private int roomId = 0;
    private ThreadPoolHelper taskScheduler = new ThreadPoolHelper(2, 2, 3000L);

    /**
     * Runs on a pool thread and gathers the days only. availableDates and the adapter are touched
     * only on the main thread, because the RecyclerView reads that list.
     */
    private Runnable loadDatesTask = new Runnable() {
        @Override
        public void run() {
            List<FloatStatusRecord> dateRecordList = DateUtils.getCalendarDays();
            for (FloatStatusRecord dateRecord : dateRecordList) {
                rawDates.add(dateRecord.getTimestamp());
            }

            // rawDates may contain the same day more than once. availableDates, which backs
            // dateAdapter, is refilled from it without duplicates on the main thread.
            final List<Date> dates = new ArrayList<>(DateUtils.removeDuplicates(rawDates));
            /**
             * 设置选中日期
             */
            if (!TextUtils.isEmpty(selectedDate)) {
                // Picks the index of the day chosen earlier so the calendar opens on it; with no
                // match or no earlier choice it stays 0.
                for (int i = 0; i < dates.size(); i++) {
                    Date date = dates.get(i);
                    String dateStr = DateFormats.DateFormatter.format(date);
                    if (selectedDate.equals(dateStr)) {
                        selectedDayIndex = i;
                        break;
                    }
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    availableDates.clear();
                    availableDates.addAll(dates);
                    dateAdapter.notifyDataSetChanged();
                    rvCalendar.scrollToPosition(selectedDayIndex);
                    // Also sets selectedDate from the chosen index, so availableDates must be
                    // filled before this call.
                    updateDayButtons();
                    taskScheduler.removeTask(loadDatesTask);
                }
            });
        }
    };

    /**
     * dateAdapter must be bound before the task runs, because the task's main-thread step calls
     * notifyDataSetChanged on it.
     */
    private void initCalendar() {
        rvCalendar.setEnabled(false);
        layoutManager = new KrLayoutManager(this, KrLayoutManager.HORIZONTAL, false);
        ViewUtils.configRecyclerView(rvCalendar, layoutManager);
        dateAdapter = new WeekDayAdapter2(availableDates);
        dateAdapter.isFirstOnly(false);
        dateAdapter.bindToRecyclerView(rvCalendar);
        taskScheduler.execute(loadDatesTask);
    }

    boolean hasSelection = false;

    /**
     * Builds the 48 half-hour slots for the current day on a pool thread. It then swaps them into
     * timeEntries on the main thread and sends what 1 so that handleMessage refreshes the summary
     * and the grid.
     */
    private Runnable loadTimesTask = new Runnable() {
        @Override
        public void run() {
            final List<MySectionEntity> entries = new ArrayList<>();
            // j is the zero-based half-hour; the slot id is j+1, so 1 is 0:00 and 48 is 23:30. The
            // section headers go in just before j 0 and j 24.
            for (int j = 0; j < 48; j++) {
                if (j == 0) {
                    entries.add(new MySectionEntity(true, getResources().getString(R.string.forenoon_time)));
                } else if (j == 24) {
                    entries.add(new MySectionEntity(true, getResources().getString(R.string.afternoon_time)));
                }
                TimePickerEntity.TimeState state = TimePickerEntity.TimeState.NORMAL;

                /**
                 * 选中的时间列表
                 */
                for (Integer checkTime : checkedTimes) {
                    int checkedTime = checkTime.intValue();
                    if (checkedTime == j + 1) {
                        state = TimePickerEntity.TimeState.SELECTED;
                        break;
                    }
                }

                // Checked after checkedTimes, so a slot that is both checked and unavailable ends
                // up DISABLED.
                for (String unavailTime : unavailTimes) {
                    int unavailableTime = Integer.valueOf(unavailTime).intValue();
                    if (unavailableTime == j + 1) {
                        state = TimePickerEntity.TimeState.DISABLED;
                        break;
                    }
                }

                // The label is the hour without padding plus the half. For example, j 19 gives
                // 9:30 and j 20 gives 10:00; refreshSelection pads four-character labels.
                if (j % 2 == 0) {
                    entries.add(new MySectionEntity(new TimePickerEntity(j + 1, j / 2 + ":00", state)));
                } else {
                    entries.add(new MySectionEntity(new TimePickerEntity(j + 1, j / 2 + ":30", state)));
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timeEntries.clear();
                    timeEntries.addAll(entries);
                    Message message = Message.obtain(TimePickerActivityDialog.this);
                    message.what = 1;
                    message.handleMessageToTarget();
                    taskScheduler.removeTask(loadTimesTask);
                }
            });
        }
    };

    /**
     * Each call rebuilds every slot from checkedTimes and unavailTimes; any state toggled in
     * timeEntries is lost unless it was copied into those lists.
     */
    private void loadTimeSlots() {
        taskScheduler.execute(loadTimesTask);
    }

    /**
     * Taps arrive either through the sliding layout or through the adapter's child click on
     * btn_time. Both paths apply the same contiguity rule before toggling.
     */
    private void initTimeList() {
        mScl.setOnSlidingSelectListener(new SlidingSelectLayout.OnSlidingSelectListener() {
            public void selectItem(int position, View view, MySectionEntity item) {
                //已有选中时间段时，只允许选择连续时间段
                int prePosition = position - 1 == 25 ? 24 : position - 1;
                // Together with prePosition just above, the neighbours step over the afternoon
                // header at 25: after 24 comes 26, before 26 comes 24. Positions 1 and 49 are the
                // ends of the day and have one real neighbour each.
                int lastPosition = position + 1 == 25 ? 26 : position + 1;
                // When a range already exists, a tap is refused if deselecting would split it
                // (both neighbours selected) or if selecting would not touch it (every neighbour
                // NORMAL). hasSelection reflects the last refreshSelection pass.
                if (hasSelection) {
                    // Works on the slot's current state before the toggle, so SELECTED here means
                    // the tap would deselect it.
                    MySectionEntity currentItem = timeEntries.get(position);
                    if (currentItem.t.getTimeState() == TimePickerEntity.TimeState.SELECTED) {
                        if (!(position == 1 || position == 49)
                                && timeEntries.get(prePosition).t.getTimeState() == TimePickerEntity.TimeState.SELECTED
                                && timeEntries.get(lastPosition).t.getTimeState() == TimePickerEntity.TimeState.SELECTED) {
                            // When ViewUtils.isFastClick reports a rapid repeat, the refused tap
                            // is dropped without another toast.
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            ToastTools.showShort(WEApplication.getInstance(), "请选择连续时间段");
                            return;
                        }
                    } else {
                        // Selecting is refused only when every neighbour is NORMAL. A DISABLED
                        // neighbour does not count as NORMAL and does not trigger the refusal.
                        if (position == 1 && timeEntries.get(lastPosition).t.getTimeState() == TimePickerEntity.TimeState.NORMAL
                                || (position == 49 && timeEntries.get(prePosition).t.getTimeState() == TimePickerEntity.TimeState.NORMAL)) {
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            ToastTools.showShort(WEApplication.getInstance(), "请选择连续时间段");
                            return;
                        } else if (!(position == 1 || position == 49) &&
                                timeEntries.get(prePosition).t.getTimeState() == TimePickerEntity.TimeState.NORMAL
                                && timeEntries.get(lastPosition).t.getTimeState() == TimePickerEntity.TimeState.NORMAL) {
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            ToastTools.showShort(WEApplication.getInstance(), "请选择连续时间段");
                            return;
                        }
                    }
                }
                ImageButton timeBtn = (ImageButton) view.findViewById(R.id.btn_time);
                // DISABLED slots ignore the tap. The other two states flip, and refreshSelection
                // recomputes hasSelection and the summary at once.
                switch (timeEntries.get(position).t.getTimeState()) {
                    case DISABLED:
                        break;
                    case SELECTED:
                        timeEntries.get(position).t.setTimeState(TimePickerEntity.TimeState.NORMAL);
                        refreshSelection();
                        break;
                    case NORMAL:
                        timeEntries.get(position).t.setTimeState(TimePickerEntity.TimeState.SELECTED);
                        refreshSelection();
                        break;
                    default:
                        break;
                }
                int backBackground;
                // Picks the shape by which half of the hour the slot is. Morning :30 slots sit at
                // even positions (j is position minus 1); afternoon :30 slots sit at odd positions
                // (j is position minus 2), which is when lastPosition is even. Those get
                // right-hand shapes, :00 slots left-hand ones.
                if ((position < 25 && position % 2 == 0) || (position >= 25 && lastPosition % 2 == 0)) {
                    switch (timeEntries.get(position).t.getTimeState()) {
                        case DISABLED:
                            backBackground = R.drawable.shape_e8_right4_bg;
                            break;
                        case SELECTED:
                            backBackground = R.drawable.shape_time_selected_right;
                            break;
                        case NORMAL:
                            backBackground = R.drawable.shape_white_right4_bg;
                            break;
                        default:
                            return;
                    }
                } else {
                    switch (timeEntries.get(position).t.getTimeState()) {
                        case DISABLED:
                            backBackground = R.drawable.shape_e8_left4_bg;
                            break;
                        case SELECTED:
                            backBackground = R.drawable.shape_time_selected_left;
                            break;
                        case NORMAL:
                            backBackground = R.drawable.shape_white_left4_bg;
                            break;
                        default:
                            return;
                    }
                }
                // Updates only this view's background instead of notifying the adapter, so the
                // grid keeps its state while a drag goes on.
                timeBtn.setBackgroundResource(backBackground);
            }

            @Override
            public void onSlidingSelect(int position, View view, Object item) {
                // Gets the same position and view that the tap path uses, so a drag toggles each
                // slot it passes over.
                selectItem(position, view, (MySectionEntity) item);
            }
        });

        // Uses two layouts: item_time_picker for slots and item_timepicker_tab for the section
        // headers.
        timeAdapter = new TimePickerAdapter(R.layout.item_time_picker, R.layout.item_timepicker_tab, timeEntries);
        // A 20dp blank footer so that the last row is not flush with the bottom edge.
        View footerView = new View(this);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(20)));
        timeAdapter.setFooterView(footerView);

        // Whole-item clicks do nothing; taps act only on the btn_time child, wired in
        // bindTimeItem.
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

        });

        timeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeats the neighbour and refusal logic of selectItem, with the header at 25
                // skipped the same way.
                int prePosition = position - 1 == 25 ? 24 : position - 1;
                int lastPosition = position + 1 == 25 ? 26 : position + 1;
                if (hasSelection) {
                    MySectionEntity currentItem = timeEntries.get(position);
                    if (currentItem.t.getTimeState() == TimePickerEntity.TimeState.SELECTED) {
                        if (!(position == 1 || position == 49)
                                && timeEntries.get(prePosition).t.getTimeState() == TimePickerEntity.TimeState.SELECTED
                                && timeEntries.get(lastPosition).t.getTimeState() == TimePickerEntity.TimeState.SELECTED) {
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            ToastTools.showShort(WEApplication.getInstance(), "请选择连续时间段");
                            return;
                        }
                    } else {
                        if (position == 1 && timeEntries.get(lastPosition).t.getTimeState() == TimePickerEntity.TimeState.NORMAL
                                || (position == 49 && timeEntries.get(prePosition).t.getTimeState() == TimePickerEntity.TimeState.NORMAL)) {
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            ToastTools.showShort(WEApplication.getInstance(), "请选择连续时间段");
                            return;
                        } else if (!(position == 1 || position == 49) &&
                                timeEntries.get(prePosition).t.getTimeState() == TimePickerEntity.TimeState.NORMAL
                                && timeEntries.get(lastPosition).t.getTimeState() == TimePickerEntity.TimeState.NORMAL) {
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            ToastTools.showShort(WEApplication.getInstance(), "请选择连续时间段");
                            return;
                        }
                    }
                }
                MySectionEntity item = timeEntries.get(position);
                // Only clicks on btn_time toggle; DISABLED slots fall through the state test and
                // are left unchanged.
                if (view.getId() == R.id.btn_time) {
                    if (item.t.getTimeState() == TimePickerEntity.TimeState.SELECTED
                            || item.t.getTimeState() == TimePickerEntity.TimeState.NORMAL) {
                        // Same half-of-hour split as in selectItem: :30 slots get right shapes,
                        // :00 slots left shapes.
                        if (position < 25 && position % 2 == 0) {
                            if (item.t.getTimeState() != TimePickerEntity.TimeState.SELECTED) {
                                item.t.setTimeState(TimePickerEntity.TimeState.SELECTED);
                                view.setBackgroundResource(R.drawable.shape_time_selected_right);
                            } else {
                                item.t.setTimeState(TimePickerEntity.TimeState.NORMAL);
                                view.setBackgroundResource(R.drawable.shape_white_right4_bg);
                            }
                        } else if (position >= 25 && lastPosition % 2 == 0) {
                            if (item.t.getTimeState() != TimePickerEntity.TimeState.SELECTED) {
                                item.t.setTimeState(TimePickerEntity.TimeState.SELECTED);
                                view.setBackgroundResource(R.drawable.shape_time_selected_right);
                            } else {
                                item.t.setTimeState(TimePickerEntity.TimeState.NORMAL);
                                view.setBackgroundResource(R.drawable.shape_white_right4_bg);
                            }
                        } else {
                            if (item.t.getTimeState() != TimePickerEntity.TimeState.SELECTED) {
                                item.t.setTimeState(TimePickerEntity.TimeState.SELECTED);
                                view.setBackgroundResource(R.drawable.shape_time_selected_left);
                            } else {
                                item.t.setTimeState(TimePickerEntity.TimeState.NORMAL);
                                view.setBackgroundResource(R.drawable.shape_white_left4_bg);
                            }
                        }

                        // Runs after the state change so the summary and hasSelection match the
                        // grid before the next tap.
                        refreshSelection();
                    }
                }
            }
        });

        // Eight columns, so four hours of half-hour slots to a row.
        ViewUtils.configRecyclerView(mRecyclerView, new GridLayoutManager(TimePickerActivityDialog.this, 8));
        mRecyclerView.addItemDecoration(new GridSpaceDecoration());
        timeAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Splits rows into section headers and slot cells and draws each slot's half-of-hour look and
     * state.
     */
    class TimePickerAdapter extends BaseSectionAdapter {

        public TimePickerAdapter(int layoutResId, int sectionHeadResId, List data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void bindHeaderSection(BaseViewHolder baseViewHolder, SectionEntity item) {
            MySectionEntity entity = (MySectionEntity) item;
            bindTabHeader(baseViewHolder, entity);
        }

        /**
         * Positions 0 and 25 are the two section headers that loadTimesTask inserts. A header at
         * 50 hides its time tab and gets its own top padding.
         */
        protected void bindTabHeader(BaseViewHolder baseViewHolder, MySectionEntity entity) {
            LinearLayout lyTime = (LinearLayout) baseViewHolder.getView(R.id.tab_time);
            if (baseViewHolder.getLayoutPosition() == 0) {
                baseViewHolder.setGone(R.id.tab_v_line, false);
                baseViewHolder.setVisible(R.id.tab_time, true);
                lyTime.setPadding(0, 0, 0, ViewUtils.dip2px(10));
            } else if (baseViewHolder.getLayoutPosition() == 25) {
                baseViewHolder.setGone(R.id.tab_v_line, true);
                baseViewHolder.setVisible(R.id.tab_time, true);
                lyTime.setPadding(0, ViewUtils.dip2px(6), 0, ViewUtils.dip2px(10));
            } else if (baseViewHolder.getLayoutPosition() == 50) {
                baseViewHolder.setGone(R.id.tab_v_line, false);
                baseViewHolder.setVisible(R.id.tab_time, false);
                lyTime.setPadding(0, ViewUtils.dip2px(3), 0, ViewUtils.dip2px(10));
            }
            // The header text is the forenoon or afternoon string set in loadTimesTask.
            baseViewHolder.setText(R.id.tab_tv_time, entity.header);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            MySectionEntity entity = (MySectionEntity) o;
            bindTimeItem(baseViewHolder, entity);
        }

        /**
         * Binding reads the state stored in the entity, so notifyDataSetChanged redraws every slot
         * from timeEntries.
         */
        protected void bindTimeItem(BaseViewHolder baseViewHolder, MySectionEntity entity) {
            if (mScl != null) {
                // Hands each slot view, its position and its entity to mScl; the sliding listener
                // works with the same three values.
                mScl.markView(baseViewHolder.itemView, baseViewHolder.getLayoutPosition(), entity);
            }
            final TimePickerEntity timePickerEntity = entity.t;
            baseViewHolder.setText(R.id.tv_time, timePickerEntity.getTime());
            // Morning :30 slots (even positions below 25) are drawn as the right half of their
            // hour, with the label hidden and only the right divider shown.
            if (baseViewHolder.getLayoutPosition() < 25 && baseViewHolder.getLayoutPosition() % 2 == 0) {
                baseViewHolder.setVisible(R.id.tv_time, false);
                baseViewHolder.setGone(R.id.line_left, true);
                baseViewHolder.setGone(R.id.line_right, false);
                switch (timePickerEntity.getTimeState()) {
                    case DISABLED:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_e8_right4_bg);
                        break;
                    case SELECTED:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_time_selected_right);
                        break;
                    case NORMAL:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_white_right4_bg);
                        break;
                    default:
                        break;
                }
            } else if (baseViewHolder.getLayoutPosition() >= 25 && ((baseViewHolder.getLayoutPosition() + 1) % 2 == 0)) {
                // Afternoon :30 slots, at odd positions from 26 upward, get the same right-half
                // look.
                baseViewHolder.setVisible(R.id.tv_time, false);
                baseViewHolder.setGone(R.id.line_left, true);
                baseViewHolder.setGone(R.id.line_right, false);
                switch (timePickerEntity.getTimeState()) {
                    case DISABLED:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_e8_right4_bg);
                        break;
                    case SELECTED:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_time_selected_right);
                        break;
                    case NORMAL:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_white_right4_bg);
                        break;
                    default:
                        break;
                }
            } else {
                // Every :00 slot shows its hour label and uses the left-half shapes.
                baseViewHolder.setVisible(R.id.tv_time, true);
                baseViewHolder.setGone(R.id.line_left, false);
                baseViewHolder.setGone(R.id.line_right, true);
                switch (timePickerEntity.getTimeState()) {
                    case DISABLED:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_e8_left4_bg);
                        break;
                    case SELECTED:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_time_selected_left);
                        break;
                    case NORMAL:
                        baseViewHolder.setBackgroundResource(R.id.btn_time, R.drawable.shape_white_left4_bg);
                        break;
                    default:
                        break;
                }
            }
            // Routes clicks on btn_time to the adapter's child click listener in initTimeList.
            baseViewHolder.addOnClickListener(R.id.btn_time);
        }
    }

    /**
     * Walks timeEntries to merge runs of SELECTED slots into ranges, and writes the padded ranges
     * and per-range hours into timePickerBundle. It also sets the summary text and hasSelection.
     */
    private void refreshSelection() {
        // Runs on the main thread after every toggle, so each pass sees the current slots and
        // results apply in order.
        new Runnable() {
            @Override
            public void run() {
                // Shown as a prefix before the ranges; it is replaced by please_choose when
                // nothing is selected.
                String text = getString(R.string.selected_blank);
                String selectedRanges = "";
                String startTimeStr = "";
                String endTimeStr = "";
                /**
                 * 实预约时间
                 */
                String timeStr1 = "";
                /**
                 * 显示预约总时长
                 */
                String timeStrHour1 = "";
                /**
                 * 预约总时长
                 */
                float timeHour1 = 0.0f;
                // Header entries have a null t and are skipped, so a run can cross the noon
                // header.
                for (int i = 0; i < timeEntries.size(); i++) {
                    MySectionEntity item = timeEntries.get(i);
                    if (item.t == null) {
                        continue;
                    }
                    if (item.t.getTimeState() == TimePickerEntity.TimeState.SELECTED) {
                        MySectionEntity nextItem = null;
                        // Adds half an hour for each selected slot. When the run ends, half an
                        // hour more is added and later subtracted when the hours are printed.
                        timeHour1 = timeHour1 + 0.5f;
                        // The next slot is the next entry, or the one after it when the next entry
                        // is a header. For example, index 24 (11:30) looks at index 26 (12:00), so
                        // a run from 11:30 through 12:00 stays one range.
                        if (i + 1 < timeEntries.size()) {
                            //header的时候,下一个
                            if (timeEntries.get(i + 1).t == null) {
                                //再下一个
                                if (i + 2 < timeEntries.size()) {
                                    nextItem = timeEntries.get(i + 2);
                                }
                            } else {
                                nextItem = timeEntries.get(i + 1);
                            }
                        }
                        // The first selected slot after a reset opens a new range.
                        if (TextUtils.isEmpty(startTimeStr)) {
                            startTimeStr = item.t.getTime();
                        }

                        if (null != nextItem) {
                            if (null != nextItem.t) {
                                // The run ends at the first following slot that is not SELECTED,
                                // whether it is NORMAL or DISABLED. That slot's start time is the
                                // range end.
                                if (nextItem.t.getTimeState() != TimePickerEntity.TimeState.SELECTED) {
                                    endTimeStr = nextItem.t.getTime();
                                    timeHour1 = timeHour1 + 0.5f;
                                }
                            }
                        } else {
                            //最后一个时间段之后没有下一项，结束时间为24:00
                            endTimeStr = "24:00";
                            // Only the last slot (23:30) has no next slot, so a run reaching it
                            // ends at 24:00.
                            timeHour1 = timeHour1 + 0.5f;
                        }

                        // Example: 9:00 and 9:30 selected gives 9:00-10:00 in the summary,
                        // 09:00-10:00 in timeStr1, and 1.5 in timeHour1 before the print.
                        if (!TextUtils.isEmpty(endTimeStr)) {
                            selectedRanges += startTimeStr + "-" + endTimeStr + "、";

                            String returnTimeStart = startTimeStr;
                            String returnTimeEnd = endTimeStr;
                            // Only single-digit hours have four characters (9:30), so this gives
                            // zero-padded HH:mm in timeStr1; the summary keeps the unpadded label.
                            if (returnTimeStart.length() == 4) {
                                returnTimeStart = "0" + returnTimeStart;
                            }
                            if (returnTimeEnd.length() == 4) {
                                returnTimeEnd = "0" + returnTimeEnd;
                            }

                            timeStr1 = timeStr1 + returnTimeStart + "-" + returnTimeEnd + ",";
                            // Removes the extra half hour added at the end of the run: 1.5 becomes
                            // "1.0", and 0.5 steps are exact in float.
                            String h = (timeHour1 - 0.5f) + "";
                            String[] hs = h.split("\\.");
                            // "1.0" splits into "1" and "0", so whole hours print as 1, while
                            // "1.5" stays 1.5.
                            if ("0".equals(hs[1])) {
                                h = hs[0];
                            }
                            timeStrHour1 = timeStrHour1 + startTimeStr + "-" + endTimeStr + " (" + h + getString(R.string.hour) + ")\n";
                            startTimeStr = "";
                            endTimeStr = "";
                            // Resets so that a later run starts a fresh range and hour count.
                            timeHour1 = 0.0f;
                        }
                    }

                }

                // Each list carries one trailing separator ("、", newline, comma), which is cut off
                // here. The bundle is written only when at least one range exists; on submit,
                // please_choose clears it.
                if (!TextUtils.isEmpty(selectedRanges)) {
                    text = text + selectedRanges.substring(0, selectedRanges.length() - 1);
                    timeStrHour1 = timeStrHour1.substring(0, timeStrHour1.length() - 1);
                    timeStr1 = timeStr1.substring(0, timeStr1.length() - 1);
                    timePickerBundle.setTimeStr(timeStr1);
                    timePickerBundle.setTimeStrHour(timeStrHour1);
                } else {
                    /**
                     * 选中时间段不存在
                     */
                    text = getResources().getString(R.string.please_choose);
                }
                // On the main thread runOnUiThread runs the action at once, so hasSelection is
                // current before the tap handler returns.
                final String showTime = text;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // hasSelection is derived from the text, so it is false only when the
                        // please_choose string is shown.
                        if (getResources().getString(R.string.please_choose).equals(showTime)) {
                            hasSelection = false;
                            llShowtxt.setVisibility(View.GONE);
                        } else {
                            hasSelection = true;
                            llShowtxt.setVisibility(View.VISIBLE);
                        }
                        tvSelectedTime.setText(showTime);
                    }
                });
            }
        }.run();

    }

    /**
     * The reply comes back through handleMessage: 101 with the unavailable slots, or -101 to only
     * hide the loading views.
     */
    private void requestUnavailTime() {
        showLoading();
        // selectedDayIndex must already point inside availableDates; the arrow handlers set it
        // before calling this.
        String date = DateFormats.DateFormatter.format(availableDates.get(selectedDayIndex));
        ((ReserveMainPresenter) mPresenter).loadUnavailTime(Message.obtain(this, new Object[]{date, roomId}));
    }

    /**
     * Syncs selectedDate with the index and greys out whichever arrow would leave the list. A
     * one-day list takes the first branch, so the next arrow stays enabled.
     */
    private void updateDayButtons() {
        selectedDate = DateFormats.DateFormatter.format(availableDates.get(selectedDayIndex));
        /**
         * 如果用户向前点击的已经是第一天,那么向右的按钮应该也高亮可点击;
         */
        if (selectedDayIndex == 0) {
            llPreviousDay.setEnabled(false);
            llNextDay.setEnabled(true);
            imgPreviousDay.setImageResource(R.drawable.time_icon_left_disable);
            imgNextDay.setImageResource(R.drawable.time_icon_right);
            tvPreviousDay.setTextColor(Color.parseColor("#CCCCCC"));
            tvNextDay.setTextColor(Color.parseColor("#666666"));
        } else if (availableDates != null && selectedDayIndex == availableDates.size() - 1) {
            llPreviousDay.setEnabled(true);
            llNextDay.setEnabled(false);
            imgPreviousDay.setImageResource(R.drawable.time_icon_left);
            imgNextDay.setImageResource(R.drawable.time_icon_right_disable);
            tvPreviousDay.setTextColor(Color.parseColor("#666666"));
            tvNextDay.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            llPreviousDay.setEnabled(true);
            llNextDay.setEnabled(true);
            imgPreviousDay.setImageResource(R.drawable.time_icon_left);
            imgNextDay.setImageResource(R.drawable.time_icon_right);
            tvPreviousDay.setTextColor(Color.parseColor("#666666"));
            tvNextDay.setTextColor(Color.parseColor("#666666"));
        }
    }

    public ReserveMainPresenter createPresenter() {
        return new ReserveMainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Turns off swipe-to-close for this dialog.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setWindow() {
    }

    /**
     * The KrDialogActivity style serves both as the window animation style and as the source of
     * the close transitions.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height and centred, so the activity looks like a dialog.
        setDialogLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, R.style.KrDialogActivity);
        /**
         * 获取自定义动画
         */
        // Reads the close animations from the dialog style so that finish() can play them. A
        // missing attribute gives 0.
        int windowAnimations = R.style.KrDialogActivity;
        TypedArray typedArray2 = getTheme().obtainStyledAttributes(windowAnimations, new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = typedArray2.getResourceId(0, 0);
        activityCloseExitAnimation = typedArray2.getResourceId(1, 0);
        typedArray2.recycle();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_timepicker_dialog;
    }

    /**
     * A windowAnimations of 0 leaves the window's animations as they are.
     */
    public void setDialogLayout(int width, int height, int gravity, int windowAnimations) {
        Window window = getWindow();
        if (windowAnimations != 0) {
            window.setWindowAnimations(windowAnimations);
        }
        WindowManager.LayoutParams windowManager = window.getAttributes();
        // Sets how much the content behind the dialog is darkened, from 0 (none) to 1 (full).
        windowManager.dimAmount = 0.5f;
        windowManager.width = width;
        windowManager.height = height;
        windowManager.gravity = gravity;
        window.setAttributes(windowManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         * 是否显示过时间选择指南
         */
        guideShown = SharedPrefs.getInstance(this, "setting_sp").getBoolean("guide_time_picker", false);

        // room_id defaults to 0. Without DATA_BEAN an empty bundle is used, so its getCheckTime
        // and getUnavailTime lists are expected to be non-null.
        Intent intent = getIntent();
        if (null != intent) {
            roomId = intent.getIntExtra("room_id", 0);
            timePickerBundle = intent.getParcelableExtra("DATA_BEAN");
            if (null == timePickerBundle) {
                timePickerBundle = new TimePickerBundle();
            }
            // Seeds the first slot build with the caller's earlier selection and unavailable
            // slots.
            checkedTimes.addAll(timePickerBundle.getCheckTime());
            unavailTimes.addAll(timePickerBundle.getUnavailTime());
            selectedDate = timePickerBundle.getSelectedTime();
            todayDate = DateFormats.DateFormatter.format(new Date());
        }
        // Posted so the setup runs after the current main-thread message. The order matters:
        // timeAdapter from initTimeList must exist before loadTimeSlots' result calls
        // notifyDataSetChanged on it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //加载日历视图
                initCalendar();
                //初始化时间段列表
                initTimeList();
                //加载时间段
                loadTimeSlots();
            }
        });
    }

    /**
     * The two views must be hidden again by hideLoading, which handleMessage calls for both 101
     * and -101.
     */
    @Override
    public void showLoading() {
        disableView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void offNetClick(View view) {

    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void hideLoading() {
        disableView.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread. what 1 comes from loadTimesTask; 101 and -101 are replies to
     * requestUnavailTime.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case -101:
                hideLoading();
                break;
            // The guard covers a reply arriving after the views are gone.
            case 101: {
                if (mRecyclerView == null) {
                    return;
                }
                // Returns the slot grid to the top when a new day loads.
                if (mRecyclerView.computeVerticalScrollOffset() > 0) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
                hideLoading();
                // Realigns the calendar so that the first visible item matches selectedDayIndex,
                // which the arrow handlers in onClick read.
                rvCalendar.scrollToPosition(selectedDayIndex);
                updateDayButtons();

                // The bundle's unavailable list is mutated in place, so the returned bundle
                // carries the unavailable slots of the day shown last.
                timePickerBundle.getUnavailTime().clear();
                unavailTimes.clear();
                checkedTimes.clear();
                UnavailTimeBean unavailTimeBean = (UnavailTimeBean) message.obj;
                // A null bean or null list leaves the day with no unavailable slots.
                if (unavailTimeBean != null && unavailTimeBean.getUnavailTime() != null) {
                    unavailTimes.addAll(unavailTimeBean.getUnavailTime());
                    timePickerBundle.getUnavailTime().addAll(unavailTimeBean.getUnavailTime());
                }
                /**
                 * 已选择的时间段只有在当前返回日期与已选择的日期相同时才刷新出来,其余日期该列表为空
                 */
                if (selectedDate.equals(timePickerBundle.getSelectedTime())) {
                    // updateDayButtons has just set selectedDate to the new day. The earlier
                    // choice comes back only when the user returns to the day it belongs to; other
                    // days start empty.
                    checkedTimes.addAll(timePickerBundle.getCheckTime());
                }
                // Rebuilds all 48 slots from the refilled lists.
                loadTimeSlots();
            }
            break;
            // Refreshes the summary first, then redraws the grid from the newly swapped
            // timeEntries.
            case 1: {
                refreshSelection();
                timeAdapter.notifyDataSetChanged();
                // When the day shown is today and it is afternoon, the grid scrolls to the end.
                // The 200 ms delay and the null check let the redraw settle and cover the view
                // being gone.
                if (todayDate.equals(selectedDate) && new GregorianCalendar().get(Calendar.AM_PM) == Calendar.PM) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView == null) {
                                return;
                            }
                            mRecyclerView.smoothScrollToPosition(timeEntries.size() - 1);
                        }
                    }, 200);
                }
                break;
            }
        }
    }

    /**
     * disable_view has no case below; it is bound only so that it takes clicks while loading.
     */
    @OnClick({R.id.btn_submit, R.id.ll_previous_day, R.id.ll_next_day, R.id.top_view, R.id.disable_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_previous_day: {
                // Moves from the calendar's first visible item rather than from selectedDayIndex.
                // The arrow disabled in updateDayButtons keeps index 0 from stepping to -1.
                selectedDayIndex = layoutManager.findFirstVisibleItemPosition() - 1;
                requestUnavailTime();
                break;
            }
            case R.id.ll_next_day: {
                // At the last day the next arrow is disabled by updateDayButtons, so the index
                // does not pass the end.
                selectedDayIndex = layoutManager.findFirstVisibleItemPosition() + 1;
                requestUnavailTime();
                break;
            }
            // Rebuilds the check list from what is on the grid, not from checkedTimes, so toggles
            // made since the last rebuild are included.
            case R.id.btn_submit: {
                UmengAgent.onEvent(this, "click_comfirm_date");
                Intent data = new Intent();
                // Clears the caller's list in place before adding the currently SELECTED slot ids
                // (1 to 48).
                timePickerBundle.getCheckTime().clear();
                for (MySectionEntity entity : timeEntries) {
                    if (null != entity.t && entity.t.getTimeState() == TimePickerEntity.TimeState.SELECTED) {
                        timePickerBundle.getCheckTime().add(entity.t.getTimeIndex());
                    }
                }
                /*未选择时间段时清空时间文本*/
                if (getString(R.string.please_choose).equals(tvSelectedTime.getText().toString())) {
                    // refreshSelection leaves old strings in the bundle when nothing is selected,
                    // so they are cleared here.
                    timePickerBundle.setTimeStr("");
                    timePickerBundle.setTimeStrHour("");
                }
                // Records the day on screen, which handleMessage compares against later to restore
                // this selection.
                timePickerBundle.setSelectedTime(selectedDate);
                data.putExtra("DATA_BEAN", timePickerBundle);
                // No break follows, so submit falls through to finish() just like tapping
                // top_view.
                setResult(requestCode, data);
            }
            case R.id.top_view:
                finish();
                break;
        }
    }

    /**
     * Plays the close transitions read in onCreate; a value of 0 means no animation for that side.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

}
