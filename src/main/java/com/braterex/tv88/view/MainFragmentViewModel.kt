/*
 * Holds the event bus that the drawer menu adapter posts navigation events to.
 */
package com.braterex.tv88.view

import androidx.lifecycle.ViewModel

import com.braterex.tv88.etc.rx.RxViewModelEventBus

class MainFragmentViewModel : ViewModel() {
  val event = RxViewModelEventBus<MainFragmentEvent>()
}
