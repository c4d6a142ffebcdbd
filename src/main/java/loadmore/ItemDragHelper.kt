/*
 * Holds drag and swipe switches and listeners for an ItemAdapter, and builds an ItemTouchHelper
 * around an ItemDragAndSwipeCallback that receives this helper.
 */
package loadmore

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import itemadapter.ItemAdapter
import itemdrag.ItemDragAndSwipeCallback
import listener.OnItemDragListener
import listener.OnItemSwipeListener

class ItemDragHelper(val adapter: ItemAdapter<*, *>) {

    var dragEnabled: Boolean = false
    var swipeEnabled: Boolean = false

    var dragListener: OnItemDragListener? = null
    var swipeListener: OnItemSwipeListener? = null

    var dragCallback = ItemDragAndSwipeCallback(this)
    /**
     * Built once from the initial dragCallback, so assigning a new dragCallback later does not
     * rebuild it.
     */
    var itemTouchHelper: ItemTouchHelper = ItemTouchHelper(dragCallback)

    /**
     * 获取item的位置
     */
    fun getItemPosition(viewHolder: RecyclerView.ViewHolder) = viewHolder.adapterPosition

}
