/*
 * Builds a two-column picker of half-hour slots between a start and an end hour, with start slots
 * on the left and end slots on the right. The data provider builds both lists once in its
 * constructor and trims their ends so that every end slot falls after the first start slot. The
 * picker then reads those fixed lists through the provider callbacks, and the third column stays
 * empty.
 */
package com.bralerel.android_vip.common.widget.picker.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VisitingTimePicker extends LinkagePicker {

    public VisitingTimePicker(Activity activity,String startTime,String endTime) {
        super(activity, new VisitingTimeDataProvider(startTime,endTime));
    }

    @Override
    protected int[] getColumnWidths(boolean isOnlyTwo) {
        // The third column gets zero width because the provider supplies no data for it.
        return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0};
    }

    public static class VisitingTimeDataProvider implements LinkagePicker.DataProvider {
        private List<String> startTimes = new ArrayList<>();
        private List<String> endTimes = new ArrayList<>();

        private int startTimeInt=8;
        private int endTimeInt=21;

        private String startStr = "8";
        private String endStr = "21";


        public VisitingTimeDataProvider(String startTime ,String endTime) {
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
                String[] s = startTime.split("\\.");
                String[] s2 = endTime.split("\\.");
                // The hour is the part before the dot when there is exactly one dot, so "8.5"
                // becomes 8 and "9" stays 9.
                startTimeInt = Integer.valueOf(s.length==2?s[0]:startTime);
                endTimeInt = Integer.valueOf(s2.length==2?s2[0]:endTime);
                startStr = startTime;
                endStr = endTime;
            }
            // With the defaults of 8 and 21, each list gets 28 entries, from 8:00 to 21:30.
            for (int i = startTimeInt; i <= endTimeInt; i++) {
                startTimes.add(i+":00");
                startTimes.add(i+":30");
            }

            for (int i = startTimeInt; i <= endTimeInt; i++) {
                endTimes.add(i+":00");
                endTimes.add(i+":30");
            }

            //右边规则  删除0 往后一位
            endTimes.remove(0);

            // Example with start "8.5" and end "21": the start list becomes 8:30 to 20:30 and the
            // end list becomes 9:00 to 21:00.
            if (startStr.contains(".5")){
                //.5的要去移除第一位
                startTimes.remove(0);
                endTimes.remove(0);
            }

            if (!endStr.contains(".5")){
                //.0的要去移除最后位 右边只用移除一位
                //去掉1位
                startTimes.remove(startTimes.size()-1);
                //再去掉1位
                startTimes.remove(startTimes.size()-1);
                //最后删掉一位
                endTimes.remove(endTimes.size()-1);
            }else {
                //如果结束时刚好.5的话只删除左边最后一位
                startTimes.remove(startTimes.size()-1);
            }

        }

        @Override
        public boolean isOnlyTwo() {
            // Tells the picker to build only two columns.
            return true;
        }

        @Override
        public List<String> provideFirstData() {
            return startTimes;
        }

        @Override
        public List<String> provideSecondData(int firstIndex) {
            // The end list is the same whichever start slot is chosen.
            return parseData(startTimes.get(firstIndex));
        }

        @NonNull
        private List<String> parseData(String s) {
            return endTimes;
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            return new ArrayList<>();
        }
    }

}
