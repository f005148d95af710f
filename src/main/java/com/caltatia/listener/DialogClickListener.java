package com.caltatia.listener;

/**
 * The two buttons of a DialogHelper dialog.
 */
public interface DialogClickListener {
    /**
     * okClick and cancelClick each answer one of the dialog's two buttons.
     */
    void okClick();

    void cancelClick();
}
