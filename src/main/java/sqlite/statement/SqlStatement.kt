/*
 * Holds SQL text with optional positional arguments and binds them into a program. Each Kotlin
 * value type is mapped to the matching bind call, and any other type throws.
 */
package sqlite.statement

class SqlStatement(
    override val query: String,
    val bindArgs: Array<Any?>?,
) : SqlQuery {

    /**
     * Builds a statement without arguments, so bind does nothing.
     */
    constructor(query: String) : this(query, null)

    override fun bind(program: SqliteProgram) {
        if (bindArgs == null) {
            return
        }

        val columnCount = bindArgs.size
        for (i in 0 until columnCount) {
            val arg = bindArgs[i]
            // SQLite parameter indices are 1-based, so element 0 binds to parameter 1.
            val index = i + 1
            when {
                arg == null -> program.bindNull(index)
                arg is ByteArray -> program.bindBlob(index, arg)
                // A Float is widened to double, because the program only binds doubles.
                arg is Float -> program.bindDouble(index, arg.toDouble())
                arg is Double -> program.bindDouble(index, arg)
                arg is Long -> program.bindLong(index, arg)
                arg is Int -> program.bindLong(index, arg.toLong())
                arg is Short -> program.bindLong(index, arg.toLong())
                arg is Byte -> program.bindLong(index, arg.toLong())
                arg is String -> program.bindText(index, arg)
                // A Boolean is stored as the integer 1 or 0.
                arg is Boolean -> program.bindLong(index, if (arg) 1 else 0)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index " +
                            "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String",
                )
            }
        }
    }
}
