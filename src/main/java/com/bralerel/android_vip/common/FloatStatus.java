/*
 * Mutable holder for three coordinates and a visibility flag.
 */
package com.bralerel.android_vip.common;

public class FloatStatus {
    public int posX;
    public int posY;
    public int posZ;
    public boolean hidden;
}
