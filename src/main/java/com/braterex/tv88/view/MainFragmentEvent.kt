/*
 * Defines the drawer menu's navigation events as singletons under a sealed hierarchy, so a
 * receiver of the main screen's event bus can match them exhaustively.
 */
package com.braterex.tv88.view

import com.braterex.tv88.etc.rx.RxViewModelEventBusPost

sealed class MainFragmentEvent : RxViewModelEventBusPost {
  sealed class NavigationList : MainFragmentEvent() {
    object Live: NavigationList()
    object Vod: NavigationList()
    object Recommend: NavigationList()
    object Strategy: NavigationList()
    object Review: NavigationList()
    object Schedule: NavigationList()
    object AnalList: NavigationList()
    object Notice: NavigationList()
    object Setting: NavigationList()
  }
}
