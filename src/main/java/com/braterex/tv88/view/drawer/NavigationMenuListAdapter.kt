/*
 * Fills the drawer menu's rows from two parallel resource arrays, titles and icons, both read by
 * row position. A click on a row turns that position into a NavigationList event and posts it to
 * the shared view model's bus. The adapter itself never navigates.
 */
package com.braterex.tv88.view.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.braterex.tv88.R
import com.braterex.tv88.databinding.ItemDrawerBinding
import com.braterex.tv88.view.MainFragmentEvent.NavigationList
import com.braterex.tv88.view.MainFragmentViewModel

class NavigationMenuListAdapter(
  context: Context,
  private val viewModel: MainFragmentViewModel
) : RecyclerView.Adapter<NavigationMenuListAdapter.ViewHolder>() {
  private val inflater = LayoutInflater.from(context)
  /**
   * This array sets the row count, and its order decides which event each row posts.
   */
  private val list = context.resources.getStringArray(R.array.menu_title_navigation)
  /**
   * Icons are read by row index, so this array's order must match menu_title_navigation. Uses
   * btn_left07 when an icon entry has no resource. The typed array is recycled once read.
   */
  private val iconList = context.resources.obtainTypedArray(R.array.menu_icon_navigation).let { icons ->
    IntArray(icons.length()) { icons.getResourceId(it, R.drawable.btn_left07) }.also { icons.recycle() }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemDrawerBinding.inflate(inflater, parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val title = list[position]
    // Only row 6 (AnalList) draws the divider.
    holder.bind(title, iconList[position], position == 6)
    // The click looks up the event from this row's position, so tapping row 5 posts Schedule.
    holder.setOnClickListener { viewModel.event.post(getEventPost(position)) }
  }

  /**
   * Maps a row index to its event, so the title array's order must follow this table. Position 0
   * and any index above 8 fall through to Live, so a tenth title would also post Live.
   */
  private fun getEventPost(position: Int): NavigationList {
    return when (position) {
      1 -> NavigationList.Vod
      2 -> NavigationList.Recommend
      3 -> NavigationList.Strategy
      4 -> NavigationList.Review
      5 -> NavigationList.Schedule
      6 -> NavigationList.AnalList
      7 -> NavigationList.Notice
      8 -> NavigationList.Setting
      else -> NavigationList.Live
    }
  }

  override fun getItemCount() = list.size

  /**
   * Holds one row's binding and attaches the click listener to the whole row, not just the icon or
   * title.
   */
  class ViewHolder(private val binding: ItemDrawerBinding) :
      RecyclerView.ViewHolder(binding.root) {
    /**
     * isShowDivider defaults to false, so only the divider row needs to pass it.
     */
    fun bind(title: String, @DrawableRes iconId: Int, isShowDivider: Boolean = false) {
      binding.isShowDivider = isShowDivider
      binding.navMenuListIcon.setImageResource(iconId)
      binding.navMenuListTitle.text = title
    }

    fun setOnClickListener(l: View.OnClickListener) {
      binding.root.setOnClickListener(l)
    }
  }
}
