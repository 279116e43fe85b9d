/*
 * Holds four ints: currLevel, currScore, odlLevel and points. The class has only the implicit
 * no-argument constructor, so each value stays 0 until its setter runs, which matches the all-zero
 * sample in the field comment. No value is compared or derived here.
 */
package com.bralerel.android_vip.main.model.entity;

public class RedDotLevelData {

    /**
     * currLevel : 0
     * currScore : 0
     * odlLevel : 0
     * points : 0
     */

    private int currLevel;
    private int currScore;
    private int odlLevel;
    private int points;

    public int getCurrLevel() {
        return currLevel;
    }

    public int getCurrScore() {
        return currScore;
    }

    public int getOdlLevel() {
        return odlLevel;
    }

    public int getPoints() {
        return points;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    public void setCurrScore(int currScore) {
        this.currScore = currScore;
    }

    public void setOdlLevel(int odlLevel) {
        this.odlLevel = odlLevel;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
