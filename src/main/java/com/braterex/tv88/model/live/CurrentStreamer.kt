package com.braterex.tv88.model.live

/**
 * The schedule's "currentStreamer" object. Nothing reads its fields, so Gson fills none.
 */
class CurrentStreamer
