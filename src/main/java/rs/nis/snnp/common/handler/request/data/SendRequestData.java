/*
 * Declares an empty interface with no methods; implementing it only tags a type.
 */
package rs.nis.snnp.common.handler.request.data;

public interface SendRequestData {
}
