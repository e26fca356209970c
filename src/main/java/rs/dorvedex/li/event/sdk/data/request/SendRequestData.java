/*
 * Empty marker interface for request data; declares no members.
 */
package rs.dorvedex.li.event.sdk.data.request;

public interface SendRequestData {
}
