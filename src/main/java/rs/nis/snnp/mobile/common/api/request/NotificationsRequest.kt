package rs.nis.snnp.mobile.common.api.request

/**
 * Paging request that adds no fields; Gson still writes the page and pageSize it inherits from
 * PagedDataRequestBase.
 */
class NotificationsRequest : PagedDataRequestBase()
