package com.bralerel.android_vip.common.widget.sidebar;

import com.bralerel.android_vip.user.model.entity.MineColleague;

import java.util.Comparator;

/**
 * Orders colleagues by first letter, A to Z with "#" (no letter) last; within a letter the letter's
 * header row (type 1) comes first.
 */
public class ComparatorLetter implements Comparator<MineColleague> {

    @Override
    public int compare(MineColleague o1, MineColleague o2) {
        String l1 = o1.getFirstLetter();
        String l2 = o2.getFirstLetter();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        boolean h1 = o1.type == 1;
        boolean h2 = o2.type == 1;
        if (h1 != h2) {
            return h1 ? -1 : 1;
        }
        return 0;
    }
}
