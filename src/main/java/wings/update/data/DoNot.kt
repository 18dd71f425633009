package wings.update.data

/**
 * 업데이트 필요 없음 (앱 정상 실행)
 */
object DoNot: UpdateState()
