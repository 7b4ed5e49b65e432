/*
 * Holds sixteen nullable Integer counts, grouped by name prefix into workers, manager, team and
 * unit figures plus a standalone zcSum. Each field is read and written only through its own getter
 * and setter. No field is derived from another: setting workersTcSum leaves workersSum unchanged,
 * and the same holds for every group. A group's Sum field therefore matches its siblings only if
 * the caller sets it to match.
 */
package com.fenriro.zgw_v4.module.main.entity;

public class AdminHomeLaborStat {

    /**
     * Integer rather than int, so a count that was never set is null instead of 0. Unboxing a null
     * getter result into an int throws NullPointerException.
     */
    private Integer workersSum;
    private Integer workersTcSum;
    private Integer workersCqSum;
    private Integer workersZcSum;

    /**
     * The manager group repeats the workers group's Sum, Tc, Cq and Zc suffixes.
     */
    private Integer managerSum;
    private Integer managerTcSum;
    private Integer managerCqSum;
    private Integer managerZcSum;

    /**
     * zcSum stands apart from the team group that follows it. The team group has Tc and Zc fields
     * but no Cq field.
     */
    private Integer zcSum;
    private Integer teamSum;
    private Integer teamTcSum;
    private Integer teamZcSum;

    /**
     * The unit group uses its own suffixes, Jl, Js and Sg, which differ from those of the worker
     * and manager groups.
     */
    private Integer unitSum;
    private Integer unitJlSum;
    private Integer unitJsSum;
    private Integer unitSgSum;

    /**
     * Accessor names follow JavaBean naming of their fields, but the accessors are declared in a
     * different order from the fields.
     */
    public Integer getManagerTcSum() {
        return managerTcSum;
    }

    public void setManagerTcSum(Integer managerTcSum) {
        this.managerTcSum = managerTcSum;
    }

    public Integer getWorkersSum() {
        return workersSum;
    }

    public void setWorkersSum(Integer workersSum) {
        this.workersSum = workersSum;
    }

    public Integer getWorkersTcSum() {
        return workersTcSum;
    }

    public void setWorkersTcSum(Integer workersTcSum) {
        this.workersTcSum = workersTcSum;
    }

    public Integer getWorkersCqSum() {
        return workersCqSum;
    }

    public void setWorkersCqSum(Integer workersCqSum) {
        this.workersCqSum = workersCqSum;
    }

    public Integer getManagerCqSum() {
        return managerCqSum;
    }

    public void setManagerCqSum(Integer managerCqSum) {
        this.managerCqSum = managerCqSum;
    }

    public Integer getManagerZcSum() {
        return managerZcSum;
    }

    public void setManagerZcSum(Integer managerZcSum) {
        this.managerZcSum = managerZcSum;
    }

    public Integer getWorkersZcSum() {
        return workersZcSum;
    }

    public void setWorkersZcSum(Integer workersZcSum) {
        this.workersZcSum = workersZcSum;
    }

    public Integer getManagerSum() {
        return managerSum;
    }

    public void setManagerSum(Integer managerSum) {
        this.managerSum = managerSum;
    }

    public Integer getZcSum() {
        return zcSum;
    }

    public void setZcSum(Integer zcSum) {
        this.zcSum = zcSum;
    }

    public Integer getTeamSum() {
        return teamSum;
    }

    public void setTeamSum(Integer teamSum) {
        this.teamSum = teamSum;
    }

    public Integer getTeamTcSum() {
        return teamTcSum;
    }

    public void setTeamTcSum(Integer teamTcSum) {
        this.teamTcSum = teamTcSum;
    }

    public Integer getTeamZcSum() {
        return teamZcSum;
    }

    public void setTeamZcSum(Integer teamZcSum) {
        this.teamZcSum = teamZcSum;
    }

    public Integer getUnitSum() {
        return unitSum;
    }

    public void setUnitSum(Integer unitSum) {
        this.unitSum = unitSum;
    }

    public Integer getUnitJlSum() {
        return unitJlSum;
    }

    public void setUnitJlSum(Integer unitJlSum) {
        this.unitJlSum = unitJlSum;
    }

    public Integer getUnitJsSum() {
        return unitJsSum;
    }

    public void setUnitJsSum(Integer unitJsSum) {
        this.unitJsSum = unitJsSum;
    }

    public Integer getUnitSgSum() {
        return unitSgSum;
    }

    public void setUnitSgSum(Integer unitSgSum) {
        this.unitSgSum = unitSgSum;
    }
}
