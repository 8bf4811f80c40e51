/*
 * Categories of news articles, used in requests, category lists and rows.
 */
package com.melnerex.apiclient.apis.news.enums

enum class NewsCategoryType {
    Recommend,
    Society,
    Entertainment,
    Technology,
    Sports,
    Finance
}
