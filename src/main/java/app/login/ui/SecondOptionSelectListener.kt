/*
 * Saves each selected item position to AppPreferences through setSecondOption; when nothing is
 * selected, the saved value stays unchanged.
 */
package app.login.ui

import android.view.View
import android.widget.AdapterView
import app.device2.AppPreferences

class SecondOptionSelectListener :AdapterView.OnItemSelectedListener{


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AppPreferences.instance.setSecondOption(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {


    }
}
