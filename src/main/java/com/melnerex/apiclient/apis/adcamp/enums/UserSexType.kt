/*
 * Sex values; each value string equals its constant's own name.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class UserSexType(val value: String) {
    Unknown("Unknown"),
    Male("Male"),
    Female("Female")
}
