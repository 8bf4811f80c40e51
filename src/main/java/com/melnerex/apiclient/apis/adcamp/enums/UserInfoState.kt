/*
 * User account states, Normal or Disabled, serialized by constant name.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class UserInfoState {
    Normal,
    Disabled
}
