/*
 * Reader sex types for requests; value repeats each constant's name.
 */
package com.melnerex.apiclient.apis.news.enums

enum class UserSexType(val value: String) {
    Unknown("Unknown"),
    Male("Male"),
    Female("Female")
}
