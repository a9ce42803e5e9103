package theme

// Lower-case names some screens use for the same colour and styles; in their own file, as their
// JVM getters would clash with the capitalised ones.

val accentColor = BrandColor
val titleTextStyle = TitleTextStyle
val bodyTextStyle = BodyTextStyle
