package rs.nis.snnp.mobile.common.api.response

import rs.nis.snnp.common.data.api.response.SuccessResponse

/**
 * Carries no fields beyond SuccessResponse.
 */
class PersonalizeUserResponse : SuccessResponse()
