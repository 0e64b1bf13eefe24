/*
 * Wraps the callback-based Kakao SDK calls for login, profile lookup and sharing. Login and lookup
 * are exposed as RxJava Singles, and sharing is exposed as a plain call. loginWithKakao runs one
 * of the two private login Singles and then chains getKakaoUser to fetch the profile. It delivers
 * the User on the main thread. share builds a feed template and sends it through KakaoTalk or a
 * browser web sharer, and toMemberModel maps a fetched User onto MemberModel.
 */
package kr.org.talnelix.utils

import android.app.AlertDialog
import android.content.Context

import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.link.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import kr.org.talnelix.model.MemberModel

/**
 * 카카오 Util 클래스
 */
object KakaoUtils {

    /**
     * Turns the profile callback into a Single on the io scheduler. If the user and the error are
     * both null, it still fails with a generic Throwable, so the Single never hangs.
     */
    private fun getKakaoUser() =
        Single.create<User> {
            UserApiClient.instance.me { user, e ->
                if (user != null) {
                    it.onSuccess(user)
                } else {
                    it.onError(e ?: Throwable("unknown"))
                }
            }
        }.subscribeOn(Schedulers.io())

    @JvmStatic
    fun loginWithKakao(context: Context): Single<User> {
        // Uses KakaoTalk login when the app supports it and account login otherwise. Each login
        // Single only signals success, so flatMap discards its Unit and fetches the profile.
        // observeOn hands the result to subscribers on the main thread.
        return (
                if (UserApiClient.instance.isKakaoTalkLoginAvailable(context))
                    loginWithKakaoTalk(context)
                else
                    loginWithKakaoAccount(context)
                ).flatMap {
                getKakaoUser()
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Is subscribed on the main thread, so the login request starts there wherever the caller
     * subscribes. Success depends only on a token being returned.
     */
    private fun loginWithKakaoAccount(context: Context): Single<Unit> {
        return Single.create<Unit> {
            UserApiClient.instance.loginWithKakaoAccount(context) {
                    token, error ->
                if (token != null) {
                    it.onSuccess(Unit)
                } else {
                    it.onError(error ?: Throwable("unknown"))
                }
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Follows the same contract as account login but goes through the KakaoTalk app; a null token
     * with a null error fails with a generic Throwable.
     */
    private fun loginWithKakaoTalk(context: Context): Single<Unit> {
        return Single.create<Unit> {
            UserApiClient.instance.loginWithKakaoTalk(context) {
                    token, error ->
                if (token != null) {
                    it.onSuccess(Unit)
                } else {
                    it.onError(error ?: Throwable("unknown"))
                }
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun share(context: Context, url: String, title: String, content: String, image: String, params: Map<String, String>) {
        val link = Link(
            webUrl = url,
            mobileWebUrl = url
        )
        val feedContent =
            Content(
                title = title,
                imageUrl = image,
                description = content,
                link = link
                )
        // The button's link carries params as both Android and iOS execution params, so it passes
        // those params to the app rather than opening url.
        val button = Button(
            "자세히 보기",
            Link(androidExecutionParams = params, iosExecutionParams = params)
        )
        val feed = FeedTemplate(
            content = feedContent,
            buttons = listOf(button)
        )

        // When linkResult and error are both null, neither the intent nor the dialog happens.
        if (LinkClient.instance.isKakaoLinkAvailable(context)) {
            LinkClient.instance.defaultTemplate(context, feed) { linkResult, error ->
                if (linkResult != null) {
                    context.startActivity(linkResult.intent)
                } else if (error != null) {
                    AlertDialog.Builder(context)
                        .setTitle("오류")
                        .setMessage("메시지 전송에 실패했습니다.")
                        .setPositiveButton("확인", null)
                        .show()
                }
            }
        } else {
            val sharerUrl = WebSharerClient.instance.defaultTemplateUri(feed)
            // An UnsupportedOperationException from open is reported to the user as no browser
            // being installed; other exceptions propagate.
            try {
                KakaoCustomTabsClient.open(context, sharerUrl)
            } catch (e: UnsupportedOperationException) {
                AlertDialog.Builder(context)
                    .setTitle("오류")
                    .setMessage("인터넷 브라우저가 존재하지 않습니다.")
                    .setPositiveButton("확인", null)
                    .show()
            }
        }
    }

    /**
     * Converts the numeric id to a string, and leaves thumbnail and nickname null when
     * kakaoAccount or profile is missing. The 0, "K" and empty-string arguments are passed as
     * fixed values.
     */
    @JvmStatic
    fun toMemberModel(user: User): MemberModel {
        return MemberModel(
            0,
            user.kakaoAccount?.profile?.thumbnailImageUrl,
            user.id.toString(),
            "K",
            user.kakaoAccount?.profile?.nickname,
            ""
        )
    }
    
}
