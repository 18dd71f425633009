package wings.update.data

/**
 * 앱의 업데이트 타입
 */
sealed class UpdateState
