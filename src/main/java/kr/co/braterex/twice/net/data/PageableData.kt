package kr.co.braterex.twice.net.data

/**
 * One page of a list answer. A missing content is read as an empty list.
 */
data class PageableData<T>(
    val content: List<T> = listOf()
)
