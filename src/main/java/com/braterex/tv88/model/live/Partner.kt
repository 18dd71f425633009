package com.braterex.tv88.model.live

/**
 * The user's "partner" object. Nothing reads its fields, so Gson fills none.
 */
class Partner
