package kr.org.talnelix.data.network;

/**
 * Comment request. type is "G" for a general comment and "N" for a report, whose report type uid
 * is then set (0 for a general comment).
 */
public class CommentInfo {
    private int uid;
    private int mappingUid;
    private int memberKey;
    private String contents;
    private String type;
    /**
     * Stays 0 unless set, which is what a general comment ("G") sends. Set it only for a report
     * ("N").
     */
    private int mappingReportTypeUid;

    /**
     * Every field starts empty (ints 0, strings null). Callers fill in what the request needs.
     */
    public CommentInfo() {
    }

    public String getContents() {
        return contents;
    }

    public int getMappingReportTypeUid() {
        return mappingReportTypeUid;
    }

    public int getMappingUid() {
        return mappingUid;
    }

    public int getMemberKey() {
        return memberKey;
    }

    public String getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setMappingReportTypeUid(int mappingReportTypeUid) {
        this.mappingReportTypeUid = mappingReportTypeUid;
    }

    public void setMappingUid(int mappingUid) {
        this.mappingUid = mappingUid;
    }

    public void setMemberKey(int memberKey) {
        this.memberKey = memberKey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
