/*
 * Marker type that every event posted on RxViewModelEventBus must implement.
 */
package com.braterex.tv88.etc.rx

interface RxViewModelEventBusPost
