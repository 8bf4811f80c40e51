// Stand-in for TogetherAd: the registry of ad providers that were set up, with their slot ids.
package com.ifmvo.togetherad.core.config

object AdProviderLoader {
    private val providers = LinkedHashMap<String, Map<String, String>>()

    fun register(type: String, idMap: Map<String, String>) {
        providers[type] = idMap
    }

    /** The provider's id map, or null when that provider was never set up. */
    fun loadAdProvider(type: String): Map<String, String>? = providers[type]

    /**
     * The provider that serves [alias]: the one with the highest positive weight among those set up
     * with a slot id for it, earlier entries first on a tie.
     */
    fun pick(alias: String, ratio: LinkedHashMap<String, Int>): String? =
        ratio.entries.filter { it.value > 0 && !providers[it.key]?.get(alias).isNullOrEmpty() }
            .maxByOrNull { it.value }?.key
}
