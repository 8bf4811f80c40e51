/*
 * Fieldless; decoding it discards the reply's contents entirely.
 */
package com.melnerex.apiclient.apis.adcamp.models

class GetLuckyWheel3PrizeInfoRsp
