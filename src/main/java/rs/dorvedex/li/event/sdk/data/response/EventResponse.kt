/*
 * Success response type for event requests, with an untyped Any payload.
 */
package rs.dorvedex.li.event.sdk.data.response

import rs.nis.snnp.common.data.api.response.SuccessResponseData

internal open class EventResponse : SuccessResponseData<Any>()
