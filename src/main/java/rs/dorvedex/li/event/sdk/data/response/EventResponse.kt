package rs.dorvedex.li.event.sdk.data.response

/**
 * Adds no members and fixes the payload type of SuccessResponse to Any.
 */
internal open class EventResponse : SuccessResponse<Any>()
