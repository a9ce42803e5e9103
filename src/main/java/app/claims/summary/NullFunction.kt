package app.claims.summary

// Content type shared by every claim row: always null.
val NullFunction: (Any?) -> Any? = { null }
