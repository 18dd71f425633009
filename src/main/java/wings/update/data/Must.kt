package wings.update.data

/**
 * 강제 업데이트 (앱 실행 불가)
 */
object Must: UpdateState()
