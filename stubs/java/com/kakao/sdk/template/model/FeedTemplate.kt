// Stand-in for the Kakao SDK's FeedTemplate (com.kakao.sdk.template.model): a shared feed message.
package com.kakao.sdk.template.model

class FeedTemplate(val content: Content, val buttons: List<Button> = listOf())
