/*
 * Callback that receives the dialog that raised the click, the chosen item and its index.
 */
package com.fenriro.zgw_v4.dialog.listener;

public interface OnDialogItemClickListener<T, K> {
    void onItemClick(T dialog, K item, int index);
}
