package kr.org.talnelix.data.network;

/**
 * Like request: status "I" adds the member's like to the mapping and "D" removes it.
 */
public class GoodInfo {
    private int mappingUid;
    private int memberKey;
    /**
     * Null until set. "I" adds the like and "D" removes it; the setter checks neither value.
     */
    private String status;

    public GoodInfo() {
    }

    public int getMappingUid() {
        return mappingUid;
    }

    public int getMemberKey() {
        return memberKey;
    }

    public String getStatus() {
        return status;
    }

    public void setMappingUid(int mappingUid) {
        this.mappingUid = mappingUid;
    }

    public void setMemberKey(int memberKey) {
        this.memberKey = memberKey;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
