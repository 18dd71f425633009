package wings.update.data

/**
 * Gson fills these properties from the version_check.json keys with the same names.
 */
data class UpdateData(
    val version: String,        // 버전
    val maintenance: Boolean,   // 서비스를 운영중단 여부
    val maintenanceUrl: String, // 서비스 운영중단 시 이동하는 URL
    val message: String         // 서비스 운영중단 경우의 메시지
)
