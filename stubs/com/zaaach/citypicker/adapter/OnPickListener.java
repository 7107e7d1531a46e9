/* Stand-in for CityPicker's OnPickListener (com.zaaach.citypicker.adapter): a city picked, the picker cancelled,
 * or the "locate" row tapped (answer with CityPicker.from(activity).locateComplete(...)). */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
