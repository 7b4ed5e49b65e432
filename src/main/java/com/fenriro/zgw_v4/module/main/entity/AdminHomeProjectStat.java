/*
 * Holds seven nullable Integer project counts, each with a matching getter and setter. projectSum
 * is stored independently of the six suffixed counts and is never recomputed from them.
 */
package com.fenriro.zgw_v4.module.main.entity;

public class AdminHomeProjectStat {

    /**
     * Boxed Integer, so a value that was never set reads as null rather than 0.
     */
    private Integer projectZjSum;
    private Integer projectWgSum;
    private Integer projectJzgcSum;
    private Integer projectSzgcSum;
    private Integer projectQtgcSum;
    private Integer projectTgSum;

    /**
     * Has no default value, so a caller that unboxes getProjectSum into an int must handle null.
     */
    private Integer projectSum;

    public Integer getProjectTgSum() {
        return projectTgSum;
    }

    public void setProjectTgSum(Integer projectTgSum) {
        this.projectTgSum = projectTgSum;
    }

    public Integer getProjectQtgcSum() {
        return projectQtgcSum;
    }

    public void setProjectQtgcSum(Integer projectQtgcSum) {
        this.projectQtgcSum = projectQtgcSum;
    }

    public Integer getProjectSum() {
        return projectSum;
    }

    public void setProjectSum(Integer projectSum) {
        this.projectSum = projectSum;
    }

    public Integer getProjectZjSum() {
        return projectZjSum;
    }

    public void setProjectZjSum(Integer projectZjSum) {
        this.projectZjSum = projectZjSum;
    }

    public Integer getProjectWgSum() {
        return projectWgSum;
    }

    public void setProjectWgSum(Integer projectWgSum) {
        this.projectWgSum = projectWgSum;
    }

    public Integer getProjectJzgcSum() {
        return projectJzgcSum;
    }

    public void setProjectJzgcSum(Integer projectJzgcSum) {
        this.projectJzgcSum = projectJzgcSum;
    }

    public Integer getProjectSzgcSum() {
        return projectSzgcSum;
    }

    public void setProjectSzgcSum(Integer projectSzgcSum) {
        this.projectSzgcSum = projectSzgcSum;
    }
}
