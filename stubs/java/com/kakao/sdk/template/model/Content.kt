// Stand-in for the Kakao SDK's template Content (com.kakao.sdk.template.model).
package com.kakao.sdk.template.model

class Content(
    val title: String,
    val imageUrl: String,
    val link: Link,
    val description: String? = null
)
