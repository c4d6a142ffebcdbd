/*
 * Holds an icon resource, a name and a value; the two-argument constructor defaults the icon to
 * R.drawable.oxygen_common.
 */
package oxygen2

import com.velraro.app.hwearpro.R

data class OxygenCommonEntity(val resId: Int, val name: String?, val value: String) {
    constructor(name: String?, value: String) : this(R.drawable.oxygen_common, name, value)
}
