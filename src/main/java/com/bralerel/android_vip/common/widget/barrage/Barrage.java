package com.bralerel.android_vip.common.widget.barrage;

/**
 * One line of text floating across a BarrageView.
 */
public class Barrage {

    private final String content;

    public Barrage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
