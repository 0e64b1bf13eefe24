/*
 * Generic envelope that the Gson converter fills from a server reply: one item in data, several in
 * list, plus a message, a success flag and a timestamp.
 */
package kr.org.talnelix.data.network.model;

import java.util.ArrayList;

public class ResponseModel<T> {
    private T data;

    private ArrayList<T> list;

    private String message;

    /**
     * Boxed, so it stays null when the reply has no flag, unlike timestamp, which defaults to 0.
     */
    private Boolean success;

    private long timestamp;

    public ResponseModel() {
        // Starts empty, so getList returns an empty list rather than null until something replaces
        // it; setList(null) can still make it null.
        list = new ArrayList<T>();
    }

    public T getData() {
        return data;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
