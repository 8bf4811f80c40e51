/*
 * Ad space names; Gson sends each constant by its name.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class AdveringSpaceName {
    HomePageGif
}
