package dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the sport type list: marks the row as selected, tells the fragment's listener the
 * position (0 all, 1 run, 2 walk, 3 climb, 4 ride) and closes the list.
 */
class ItemClickListener(
    private val adapter: SportTypeFragment.SportTypeAdapter,
    private val holder: SportTypeFragment.SportTypeAdapter.SportTypeViewHolder,
    private val fragment: SportTypeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        fragment.selectedPosition = position
        fragment.listener?.onTypeSelected(position)
        fragment.dismiss()
    }
}
