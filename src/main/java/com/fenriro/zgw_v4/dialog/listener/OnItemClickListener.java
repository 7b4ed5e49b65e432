/*
 * Callback that receives a clicked item and its index; BottomDialogAdapter passes the row text and
 * row position.
 */
package com.fenriro.zgw_v4.dialog.listener;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int index);
}
