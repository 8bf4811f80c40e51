/*
 * Unit that tells whether a paired price is Gold or Rmb.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class NoviceUserPriceUnit {
    Gold,
    Rmb
}
