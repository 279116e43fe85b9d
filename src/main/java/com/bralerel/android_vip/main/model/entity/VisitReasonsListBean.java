package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * The visit reasons a visitor can pick.
 */
public class VisitReasonsListBean {

    private List<ReasonsBean> reasons;

    public List<ReasonsBean> getReasons() {
        return reasons;
    }

    /**
     * One reason: the code sent back to the server and its label.
     */
    public static class ReasonsBean {
        private String reasonCode;
        private String reasonName;

        public String getReasonCode() {
            return reasonCode;
        }

        public String getReasonName() {
            return reasonName;
        }

    }

}
