/*
 * Holds twelve int counts in three groups of four: workers, manager and sum. Each group uses the
 * same Count, ZcCount, CqCount and SbCount suffixes, and each field has a plain getter and setter.
 * Unlike the Integer-based stat classes in this package, unset fields read as 0, so a missing
 * value cannot be told apart from a real zero.
 */
package com.fenriro.zgw_v4.module.main.entity;

public class HomeProjectStat {

    /**
     * Primitive int fields start at 0 in a new instance, and the setters accept any int, including
     * negative values.
     */
    private int workersCount;
    private int workersZcCount;
    private int workersCqCount;
    private int workersSbCount;

    private int managerCount;
    private int managerZcCount;
    private int managerCqCount;
    private int managerSbCount;

    /**
     * The sum group is stored separately. Setting a workers or manager count does not change
     * sumCount or its siblings, so the groups are consistent only if every group is set.
     */
    private int sumCount;
    private int sumZcCount;
    private int sumCqCount;
    private int sumSbCount;

    /**
     * Getters return the stored value directly, with no computation or check.
     */
    public int getWorkersCount() {
        return workersCount;
    }

    public void setWorkersCount(int workersCount) {
        this.workersCount = workersCount;
    }

    public int getWorkersZcCount() {
        return workersZcCount;
    }

    public void setWorkersZcCount(int workersZcCount) {
        this.workersZcCount = workersZcCount;
    }

    public int getWorkersCqCount() {
        return workersCqCount;
    }

    public void setWorkersCqCount(int workersCqCount) {
        this.workersCqCount = workersCqCount;
    }

    public int getWorkersSbCount() {
        return workersSbCount;
    }

    public void setWorkersSbCount(int workersSbCount) {
        this.workersSbCount = workersSbCount;
    }

    public int getManagerCount() {
        return managerCount;
    }

    public void setManagerCount(int managerCount) {
        this.managerCount = managerCount;
    }

    public int getManagerZcCount() {
        return managerZcCount;
    }

    public void setManagerZcCount(int managerZcCount) {
        this.managerZcCount = managerZcCount;
    }

    public int getManagerCqCount() {
        return managerCqCount;
    }

    public void setManagerCqCount(int managerCqCount) {
        this.managerCqCount = managerCqCount;
    }

    public int getManagerSbCount() {
        return managerSbCount;
    }

    public void setManagerSbCount(int managerSbCount) {
        this.managerSbCount = managerSbCount;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getSumZcCount() {
        return sumZcCount;
    }

    public void setSumZcCount(int sumZcCount) {
        this.sumZcCount = sumZcCount;
    }

    public int getSumCqCount() {
        return sumCqCount;
    }

    public void setSumCqCount(int sumCqCount) {
        this.sumCqCount = sumCqCount;
    }

    public int getSumSbCount() {
        return sumSbCount;
    }

    public void setSumSbCount(int sumSbCount) {
        this.sumSbCount = sumSbCount;
    }

}
