/*
 * Content kind, News or Video, carried by browse and reward requests.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class RewardArticleType {
    News,
    Video
}
