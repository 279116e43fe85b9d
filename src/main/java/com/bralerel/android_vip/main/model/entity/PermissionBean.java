/*
 * Holds a list of MenuAuthCodesBean entries and can write each entry's code into the
 * krpermission_sp preference store as a true flag.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.user.model.entity.MenuAuthCodesBean;

import java.util.List;

public class PermissionBean {

    private List<MenuAuthCodesBean> menuAuthCodes;

    public List<MenuAuthCodesBean> getMenuAuthCodes() {
        return menuAuthCodes;
    }

    public void setMenuAuthCodes(List<MenuAuthCodesBean> menuAuthCodes) {
        this.menuAuthCodes = menuAuthCodes;
    }

    public void writePermission(){
        // Skips the whole write when the list is null or empty, so codes stored by an earlier
        // write remain in place.
        if(null != menuAuthCodes && menuAuthCodes.size() > 0){
            SharedPrefs prefs = SharedPrefs.getInstance(WEApplication.getInstance(), "krpermission_sp");
            // Clears the store first so that codes missing from this list no longer remain set.
            prefs.clear2();
            for(MenuAuthCodesBean bean : menuAuthCodes){
                // Each code becomes a key set to true; a duplicate code simply sets the same key
                // again.
                prefs.setBoolean(bean.getCode(), true);
            }
        }

    }
}
