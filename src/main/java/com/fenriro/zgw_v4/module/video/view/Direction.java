/*
 * Covers four straight moves, four diagonals, and zooming in and out.
 */
package com.fenriro.zgw_v4.module.video.view;

/**
 * 控制转动方向
 */
public enum Direction {
    Up,
    Down,
    Left,
    Right,
    Left_up,
    Left_down,
    Right_up,
    Right_down,
    Zoom_in,
    Zoom_out
}
