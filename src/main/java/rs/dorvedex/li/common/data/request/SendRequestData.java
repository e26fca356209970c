package rs.dorvedex.li.common.data.request;

/**
 * Container for unique information needed for web service implementation that will be used for
 * send requests holding moments or notification presentations in to server.
 *
 */
public interface SendRequestData {

}
