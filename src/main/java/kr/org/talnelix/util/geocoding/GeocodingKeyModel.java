package kr.org.talnelix.util.geocoding;

import androidx.annotation.NonNull;

/**
 * Mutable holder that pairs a provider type with client and secret credential strings and prints
 * all three fields in toString.
 */
public class GeocodingKeyModel {

    private Type type;
    private String client;
    private String secret;

    public GeocodingKeyModel(Type type, String client, String secret) {
        this.type = type;
        this.client = client;
        this.secret = secret;
    }

    public String getClient() {
        return client;
    }

    public String getSecret() {
        return secret;
    }

    public Type getType() {
        return type;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "GeocodingKeyModel{" +
                "type=" + type +
                ", client='" + client + '\'' +
                ", secret='" + secret + '\'' +
                '}';
    }

    /**
     * Four provider kinds: standard, naver, daum and google.
     */
    private enum Type {standard, naver, daum, google}
}
