/*
 * Fieldless type; every key of its JSON is dropped.
 */
package com.melnerex.apiclient.apis.adcamp.models

class LuckWheel3UserPrize
