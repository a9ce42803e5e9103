package app.claims

/** A claim's line of business; code is the name the backend and the routes use ("Auto", "Fire"). */
enum class ClaimType(val code: String) {
    AUTO("Auto"),
    FIRE("Fire");

    companion object
}
