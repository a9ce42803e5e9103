package app.claims.dashboard

/**
 * Which section of the claims dashboard is shown in full; NONE shows the dashboard itself.
 */
enum class ClaimCategory {
    NONE,
    HIGH,
    AUTO,
    FIRE
}
