/*
 * Wraps one EditTeamInfoBean result. The no-argument constructor leaves it null, so getResultBean
 * returns null until setResultBean is called.
 */
package com.bralerel.android_vip.common.event;

import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;

public class EditTeamInfoEvent {
    private EditTeamInfoBean resultBean;

    public EditTeamInfoEvent() {
    }

    public EditTeamInfoEvent(EditTeamInfoBean resultBean) {
        this.resultBean = resultBean;
    }

    public EditTeamInfoBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(EditTeamInfoBean resultBean) {
        this.resultBean = resultBean;
    }

}
