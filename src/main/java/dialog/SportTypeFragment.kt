/*
 * Presents a sport-type picker in a dialog placed near the top-right corner, listing five
 * localized names in a RecyclerView and marking the row at selectedPosition. The inner adapter
 * reads the fragment's items list directly, so the list is filled before the adapter is attached.
 * Row clicks go to an ItemClickListener that receives the adapter, the holder and the fragment.
 */
package dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velraro.app.hwearpro.R

/**
 * Both parameters have defaults, so a no-argument constructor exists for fragment recreation;
 * after recreation selectedPosition is 0 and listener is null, because constructor values are not
 * saved.
 */
class SportTypeFragment(selectedPosition: Int = 0, listener: OnTypeSelectListener? = null) : DialogFragment() {

    var selectedPosition: Int = selectedPosition
        var listener: OnTypeSelectListener? = listener

        val items: ArrayList<String> = ArrayList()
        var recyclerView: RecyclerView? = null
        var adapter: SportTypeAdapter? = null

        interface OnTypeSelectListener {
            fun onTypeSelected(position: Int)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Gravity TOP|END makes x and y offsets from the top and right edges, here 10 and 60
            // pixels; setAttributes pushes the changed attributes back to the window.
            val window = dialog?.window
            window?.setGravity(Gravity.TOP or Gravity.END)
            window?.attributes?.apply {
                x = 10
                y = 60
            }
            window?.setAttributes(window.attributes)
            window?.setBackgroundDrawableResource(R.color.common_transparent)

            // attachToRoot is false because DialogFragment adds the returned view itself.
            val view = inflater.inflate(R.layout.dialog_sport_type, container, false)

            // The listener receives positions that index this list: 0 all, 1 run, 2 walk, 3 climb,
            // 4 ride. selectedPosition passed in must use the same order. The dialog is shown again
            // on each open, so the list is filled anew.
            with(items) {
                clear()
                add(getString(R.string.sport_all))
                add(getString(R.string.sport_run))
                add(getString(R.string.sport_walk))
                add(getString(R.string.sport_climb))
                add(getString(R.string.sport_ride))
            }

            recyclerView = view.findViewById(R.id.recyclerView)
            adapter = SportTypeAdapter()
            // The !! requires the layout to contain R.id.recyclerView; otherwise it throws
            // NullPointerException.
            recyclerView!!.adapter = adapter
            adapter?.apply {
                // Copies the fragment's choice into the adapter, whose own default of -1 would
                // mark no row; notifyDataSetChanged then rebinds every row.
                selectedPosition = this@SportTypeFragment.selectedPosition
                notifyDataSetChanged()
            }
            return view
        }

        /**
         * An inner class, so binding can read the fragment's items list and the click listener can
         * reach the fragment.
         */
        inner class SportTypeAdapter :
            RecyclerView.Adapter<SportTypeAdapter.SportTypeViewHolder>() {

            var selectedPosition = -1

            inner class SportTypeViewHolder(view: View) :
                RecyclerView.ViewHolder(view) {

                val nameView: TextView = itemView.findViewById(R.id.nameView)
                val selectedView: ImageView = itemView.findViewById(R.id.selectedView)

                init {
                    // One listener is made per holder when the holder is created, and it stays
                    // with that holder as it is recycled for other positions.
                    view.setOnClickListener(ItemClickListener(this@SportTypeAdapter, this, this@SportTypeFragment))
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportTypeViewHolder {
                return SportTypeViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_sport_record_type, parent, false)
                )
            }

            override fun onBindViewHolder(holder: SportTypeViewHolder, position: Int) {
                val name = items[position]
                holder.nameView.text = name
                // Both branches reset the check mark and selected state, because a recycled holder
                // keeps whatever its previous row set; with selectedPosition 2, only the third row
                // shows the check.
                if (selectedPosition == position) {
                    holder.selectedView.visibility = View.VISIBLE
                    holder.itemView.isSelected = true
                } else {
                    holder.selectedView.visibility = View.GONE
                    holder.itemView.isSelected = false
                }
            }

            override fun getItemCount(): Int {
                return items.size
            }
        }
    }
