/*
 * Callers can only read pendingCount, and reset is the only way shown to drop entries.
 */
package reporting

/**
 * Something that counts pending stats and can drop them.
 */
interface StatsReporter {
    val pendingCount: Int

    fun reset()
}
