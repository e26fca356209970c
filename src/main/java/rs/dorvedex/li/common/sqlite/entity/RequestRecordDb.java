/*
 * Holds one stored request row in memory; every field except id is fixed at construction.
 */
package rs.dorvedex.li.common.sqlite.entity;

/**
 * One stored request: its JSON, the sender class that sends it and the identifier that replaces an earlier one.
 */
public class RequestRecordDb {

    /**
     * The only field that can change after construction, through setId; being a boxed Long it may
     * be null.
     */
    private Long id;
    private final String requestJson;
    private final String senderClass;
    private final String identifierForUpdate;

    public RequestRecordDb(Long id, String requestJson, String senderClass, String identifierForUpdate) {
        this.id = id;
        this.requestJson = requestJson;
        this.senderClass = senderClass;
        this.identifierForUpdate = identifierForUpdate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public String getSenderClass() {
        return senderClass;
    }

    public String getIdentifierForUpdate() {
        return identifierForUpdate;
    }
}
