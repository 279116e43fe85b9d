package com.bralerel.android_vip.main.model.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class DivergeProvider
{
    ArrayList<Bitmap> mList;

    public DivergeProvider(ArrayList<Bitmap> list)
    {
        this.mList = list;
    }

    // obj is the Integer index of the bitmap in the list
    public Bitmap getBitmap(Object obj)
    {
        // Null list yields null; a non-Integer obj or an out-of-range index throws.
        return mList == null? null : mList.get(((Integer)obj).intValue());
    }
}
