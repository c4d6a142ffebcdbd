/*
 * Copies each selected position of the second wheel into the HeightPickerDialog's rightIndex;
 * scroll callbacks do nothing.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class ProfileSecondWheelListener (val profile: HeightPickerDialog) : WheelPicker.OnWheelChangeListener {


    override fun onWheelSelected(position: Int) {
        profile.rightIndex = position
    }

    override fun onWheelScrolled(offset: Int) {

    }

    override fun onWheelScrollStateChanged(state: Int) {

    }
}
