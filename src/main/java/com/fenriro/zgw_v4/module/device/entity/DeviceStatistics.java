/*
 * A plain data holder for device statistics, split into six groups: lw, yc, tj, sp, dt and yzc.
 * Each group has a total, an online count, an offline count and an online rate. The counts are
 * ints and start at 0. The rates are Strings and start as null, so the caller formats them before
 * setting them. The class does no arithmetic of its own, and nothing here keeps online plus
 * offline equal to the total or ties a rate to its counts.
 */
package com.fenriro.zgw_v4.module.device.entity;

public class DeviceStatistics {
    /**
     * First group: total, online and offline counts. Later groups repeat the same four-field
     * pattern with their own prefix.
     */
    private int lwSum;
    private int lwOnlineSum;
    private int lwOfflineSum;
    /**
     * Kept as text rather than a number, so its format (for example a percent sign or a fixed
     * number of decimals) is whatever the caller puts in; it stays null until a setter runs.
     */
    private String lwOnlineRate;
    private int ycSum;
    private int ycOnlineSum;
    private int ycOfflineSum;
    private String ycOnlineRate;
    /**
     * The tj group is declared before sp here, but its accessors come after sp's further down; the
     * order has no effect on behaviour.
     */
    private int tjSum;
    private int tjOnlineSum;
    private int tjOfflineSum;
    private String tjOnlineRate;
    private int spSum;
    private int spOnlineSum;
    private int spOfflineSum;
    private String spOnlineRate;
    private int dtSum;
    private int dtOnlineSum;
    private int dtOfflineSum;
    private String dtOnlineRate;

    /**
     * The yzc group has the same shape as the others, with blank lines between its fields.
     */
    private int yzcSum;

    private int yzcOnlineSum;

    private int yzcOfflineSum;

    private String yzcOnlineRate;

    /**
     * Each accessor reads or writes its one field directly, with no validation. Negative counts or
     * an online count larger than the total are stored as given.
     */
    public int getLwSum() {
        return lwSum;
    }

    public void setLwSum(int lwSum) {
        this.lwSum = lwSum;
    }

    public int getLwOnlineSum() {
        return lwOnlineSum;
    }

    public void setLwOnlineSum(int lwOnlineSum) {
        this.lwOnlineSum = lwOnlineSum;
    }

    public int getLwOfflineSum() {
        return lwOfflineSum;
    }

    public void setLwOfflineSum(int lwOfflineSum) {
        this.lwOfflineSum = lwOfflineSum;
    }

    /**
     * Returns null if setLwOnlineRate was never called, so a caller that displays it must handle
     * null.
     */
    public String getLwOnlineRate() {
        return lwOnlineRate;
    }

    public void setLwOnlineRate(String lwOnlineRate) {
        this.lwOnlineRate = lwOnlineRate;
    }

    public int getYcSum() {
        return ycSum;
    }

    public void setYcSum(int ycSum) {
        this.ycSum = ycSum;
    }

    public int getYcOnlineSum() {
        return ycOnlineSum;
    }

    public void setYcOnlineSum(int ycOnlineSum) {
        this.ycOnlineSum = ycOnlineSum;
    }

    public int getYcOfflineSum() {
        return ycOfflineSum;
    }

    public void setYcOfflineSum(int ycOfflineSum) {
        this.ycOfflineSum = ycOfflineSum;
    }

    public String getYcOnlineRate() {
        return ycOnlineRate;
    }

    public void setYcOnlineRate(String ycOnlineRate) {
        this.ycOnlineRate = ycOnlineRate;
    }

    public int getSpSum() {
        return spSum;
    }

    public void setSpSum(int spSum) {
        this.spSum = spSum;
    }

    public int getSpOnlineSum() {
        return spOnlineSum;
    }

    public void setSpOnlineSum(int spOnlineSum) {
        this.spOnlineSum = spOnlineSum;
    }

    public int getSpOfflineSum() {
        return spOfflineSum;
    }

    public void setSpOfflineSum(int spOfflineSum) {
        this.spOfflineSum = spOfflineSum;
    }

    public String getSpOnlineRate() {
        return spOnlineRate;
    }

    public void setSpOnlineRate(String spOnlineRate) {
        this.spOnlineRate = spOnlineRate;
    }

    /**
     * The tj accessors sit after the sp ones but match the tj fields declared above.
     */
    public int getTjSum() {
        return tjSum;
    }

    public void setTjSum(int tjSum) {
        this.tjSum = tjSum;
    }

    public int getTjOnlineSum() {
        return tjOnlineSum;
    }

    public void setTjOnlineSum(int tjOnlineSum) {
        this.tjOnlineSum = tjOnlineSum;
    }

    public int getTjOfflineSum() {
        return tjOfflineSum;
    }

    public void setTjOfflineSum(int tjOfflineSum) {
        this.tjOfflineSum = tjOfflineSum;
    }

    public String getTjOnlineRate() {
        return tjOnlineRate;
    }

    public void setTjOnlineRate(String tjOnlineRate) {
        this.tjOnlineRate = tjOnlineRate;
    }

    public int getDtSum() {
        return dtSum;
    }

    public void setDtSum(int dtSum) {
        this.dtSum = dtSum;
    }

    public int getDtOnlineSum() {
        return dtOnlineSum;
    }

    public void setDtOnlineSum(int dtOnlineSum) {
        this.dtOnlineSum = dtOnlineSum;
    }

    public int getDtOfflineSum() {
        return dtOfflineSum;
    }

    public void setDtOfflineSum(int dtOfflineSum) {
        this.dtOfflineSum = dtOfflineSum;
    }

    public String getDtOnlineRate() {
        return dtOnlineRate;
    }

    public void setDtOnlineRate(String dtOnlineRate) {
        this.dtOnlineRate = dtOnlineRate;
    }

    /**
     * Same plain read and write as the groups above.
     */
    public int getYzcSum() {
        return yzcSum;
    }

    public void setYzcSum(int yzcSum) {
        this.yzcSum = yzcSum;
    }

    public int getYzcOnlineSum() {
        return yzcOnlineSum;
    }

    public void setYzcOnlineSum(int yzcOnlineSum) {
        this.yzcOnlineSum = yzcOnlineSum;
    }

    public int getYzcOfflineSum() {
        return yzcOfflineSum;
    }

    public void setYzcOfflineSum(int yzcOfflineSum) {
        this.yzcOfflineSum = yzcOfflineSum;
    }

    public String getYzcOnlineRate() {
        return yzcOnlineRate;
    }

    /**
     * Stores the rate string unchanged; a null argument clears it again.
     */
    public void setYzcOnlineRate(String yzcOnlineRate) {
        this.yzcOnlineRate = yzcOnlineRate;
    }
}
