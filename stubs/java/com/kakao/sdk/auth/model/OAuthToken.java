// Stand-in for the Kakao SDK's OAuthToken (com.kakao.sdk.auth.model): the token the stand-in login
// answers; the project only checks that there is one.
package com.kakao.sdk.auth.model;

public class OAuthToken {
}
