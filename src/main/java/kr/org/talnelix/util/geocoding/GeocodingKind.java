package kr.org.talnelix.util.geocoding;

/**
 * Integer provider codes numbered from 0 (standard) to 3 (naver).
 */
public interface GeocodingKind {
    int standard = 0;
    int google = 1;
    int daum = 2;
    int naver = 3;
}
