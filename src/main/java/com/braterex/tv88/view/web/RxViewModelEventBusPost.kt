package com.braterex.tv88.view.web

/**
 * Marker type that bounds what an RxViewModelEventBus accepts.
 */
interface RxViewModelEventBusPost
