package app.reports2

/** Sign of a team member's percent change; N_A when there is none. */
enum class PercentType {
    POSITIVE,
    NEGATIVE,
    N_A
}
