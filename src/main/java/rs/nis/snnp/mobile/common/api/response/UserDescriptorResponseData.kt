package rs.nis.snnp.mobile.common.api.response

/**
 * Payload type of the e-mail verification responses; callers read only the errors of the
 * surrounding GenericResponse.
 */
open class UserDescriptorResponseData
