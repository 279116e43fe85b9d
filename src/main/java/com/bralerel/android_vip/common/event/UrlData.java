/*
 * Wraps an ArrayList of strings in a public field, storing the given list reference as is.
 */
package com.bralerel.android_vip.common.event;

import java.util.ArrayList;

public class UrlData {
    public ArrayList<String> arrayList;

    public UrlData(ArrayList<String> arrayList) {
       this.arrayList= arrayList;
    }
}
