/*
 * Plain carrier whose five string fields Gson serializes into the create-event JSON body.
 */
package com.quarebex.elbevex.network.amssalesforce.events

class CreateEventProviderBody (
        var eventName: String,
        var location:  String,
        var startDateTime: String,
        var endDateTime: String,
        var ownerId: String
)
