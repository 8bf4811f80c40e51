/*
 * Fieldless class; nothing of the decoded reply is kept.
 */
package com.melnerex.apiclient.apis.adcamp.models

class GetTaskCenterList
