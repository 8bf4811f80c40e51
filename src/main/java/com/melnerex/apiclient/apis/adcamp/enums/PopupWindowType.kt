/*
 * Link categories of H5 ads, read as LinkCategory of GetH5AdRsp.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class PopupWindowType {
    ProupH5
}
