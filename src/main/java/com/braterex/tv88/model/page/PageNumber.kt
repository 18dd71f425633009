/*
 * Maps integer page codes to named pages; getPage returns LIVE for 0 and for any code outside 1 to
 * 5, including -1.
 */
package com.braterex.tv88.model.page

enum class PageNumber(val value:Int) {
    DEFAULT(-1),
    LIVE(0),
    VOD(1),
    RECOMMEND(2),
    STRATEGY(3),
    REVIEW(4),
    ANAL(5),
    ;

    companion object {
        fun getPage(value: Int): PageNumber {
            return when (value) {
                1 -> VOD
                2 -> RECOMMEND
                3 -> STRATEGY
                4 -> REVIEW
                5 -> ANAL
                else -> LIVE
            }
        }
    }
}
