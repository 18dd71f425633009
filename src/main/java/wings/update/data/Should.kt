package wings.update.data

/**
 * 권장 업데이트 (선택)
 */
object Should: UpdateState()
