package com.lanvetec.expressuser.alertview;

/**
 * Receives the tapped row of an AlertView: the destructive rows, then the other rows, are numbered
 * from 0 in order; the cancel button reports AlertView.CANCEL_POSITION (-1).
 */
public interface OnItemClickListener {
    /**
     * o is the AlertView whose row was tapped.
     */
    void onItemClick(Object o, int position);
}
