// Stand-in for the Kakao SDK's template Button (com.kakao.sdk.template.model).
package com.kakao.sdk.template.model

class Button(val title: String, val link: Link)
