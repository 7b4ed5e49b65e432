/*
 * Describes one department node with its id, label, level and child nodes, so a whole tree nests
 * through children.
 */
package com.fenriro.zgw_v4.module.main.entity;

import java.util.List;

/**
 * 部门树节点，level 为 "1"、"2"、"3"
 */
public class DeptTree {

    private Long id;
    private String label;
    /**
     * level is text, so compare it as a string; children stays null until set, so walking the tree
     * must check it.
     */
    private String level;
    private List<DeptTree> children;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<DeptTree> getChildren() {
        return children;
    }

    public void setChildren(List<DeptTree> children) {
        this.children = children;
    }
}
