/*
 * Carries a RedDotType tag plus a set of int counters. The constructor sets only the tag, and
 * every counter stays at 0 until its own setter is called. Nothing here ties the tag to which
 * counters get filled, so a receiver has to know which fields the sender set for each type.
 */
package com.bralerel.android_vip.common.event;

public class RedDotEvent {

    /**
     * Six constants. OTHER is also the field initializer below.
     */
    public enum RedDotType {
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        OTHER//其他类型
    }

    /**
     * The constructor always overwrites this OTHER initializer, so OTHER never survives
     * construction, and passing null stores null rather than falling back to OTHER.
     */
    private RedDotType redDotType = RedDotType.OTHER;
    private int type1;
    private int type2;
    private int type3;
    private int type4;
    /**
     * The type4-prefixed counters are separate fields. No code here adds them into type4 or
     * type4RedCount, so each total has to be set explicitly by whoever builds the event.
     */
    private int type4Follow;
    private int type4Notice;
    private int type4Reserve;
    private int type4Activity;
    private int type4TeamBill;
    private int type4RedCount;
    private int type4Visiter;

    /**
     * Like the other counters, this defaults to 0 and changes only through setType4TipRedCount.
     */
    private int type4TipRedCount;


    /**
     * This is the only constructor, so every counter must be filled afterwards through the
     * setters.
     */
    public RedDotEvent(RedDotType redDotType) {
        this.redDotType = redDotType;
    }

    public int getType4TipRedCount() {
        return type4TipRedCount;
    }

    public void setType4TipRedCount(int type4TipRedCount) {
        this.type4TipRedCount = type4TipRedCount;
    }

    public int getType4Visiter() {
        return type4Visiter;
    }

    public void setType4Visiter(int type4Visiter) {
        this.type4Visiter = type4Visiter;
    }

    public RedDotType getRedDotType() {
        return redDotType;
    }

    public int getType1() {
        return type1;
    }

    public int getType2() {
        return type2;
    }

    public int getType3() {
        return type3;
    }

    public int getType4() {
        return type4;
    }

    public int getType4Follow() {
        return type4Follow;
    }

    public int getType4Notice() {
        return type4Notice;
    }

    public int getType4Reserve() {
        return type4Reserve;
    }

    public int getType4Activity() {
        return type4Activity;
    }

    public int getType4RedCount() {
        return type4RedCount;
    }

    public int getType4TeamBill() {
        return type4TeamBill;
    }

    public void setRedDotType(RedDotType redDotType) {
        this.redDotType = redDotType;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public void setType3(int type3) {
        this.type3 = type3;
    }

    public void setType4(int type4) {
        this.type4 = type4;
    }

    public void setType4Follow(int type4Follow) {
        this.type4Follow = type4Follow;
    }

    public void setType4Notice(int type4Notice) {
        this.type4Notice = type4Notice;
    }

    public void setType4Reserve(int type4Reserve) {
        this.type4Reserve = type4Reserve;
    }

    public void setType4Activity(int type4Activity) {
        this.type4Activity = type4Activity;
    }

    public void setType4RedCount(int type4RedCount) {
        this.type4RedCount = type4RedCount;
    }

    public void setType4TeamBill(int type4TeamBill) {
        this.type4TeamBill = type4TeamBill;
    }
}
