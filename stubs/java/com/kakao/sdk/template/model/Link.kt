// Stand-in for the Kakao SDK's template Link (com.kakao.sdk.template.model).
package com.kakao.sdk.template.model

class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null
)
