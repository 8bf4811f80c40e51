/*
 * Holds the ItemConfig last passed to register; it is null before any register call, and each
 * later call replaces it.
 */
package data

object AdapterInitializer {
    var config: ItemConfig? = null
        private set

    fun register(config: ItemConfig) {
        this.config = config
    }
}
