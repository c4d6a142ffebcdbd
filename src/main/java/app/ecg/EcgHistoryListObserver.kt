/*
 * Pushes each ECG list it receives into the fragment's adapter, replacing its rows; nothing
 * happens while the adapter is null.
 */
package app.ecg

import com.velraro.watch.model.db.EcgData
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryDimFragment

class EcgHistoryListObserver(val fragment: EcgHistoryDimFragment):Function1<List<EcgData>, Unit>{

    override  fun invoke(list: List<EcgData>) {
        fragment.adapter?.setList(list)
    }
}
