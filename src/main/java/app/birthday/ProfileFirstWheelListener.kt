/*
 * Copies each selected position of the first wheel into the HeightPickerDialog's leftIndex; scroll
 * callbacks do nothing.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class ProfileFirstWheelListener( val profile: HeightPickerDialog ) : WheelPicker.OnWheelChangeListener{


    override fun onWheelSelected(position: Int) {
        profile.leftIndex = position
    }

    override fun onWheelScrolled(offset: Int) {

    }

    override fun onWheelScrollStateChanged(state: Int) {

    }
}
