/*
 * Runs a sign-in screen that offers six providers: Google, Facebook, Twitter, Naver, Kakao and
 * phone. Each button stores the chosen provider in the shared AppVariables.nLoginType and starts
 * that provider's flow. Results that come back as activity results are routed by that same stored
 * type. Google, Facebook and Twitter tokens are exchanged for a Firebase user. Phone sign-in reads
 * the Firebase user left by FirebaseUI, Naver is read from a JSON profile, and Kakao is mapped by
 * KakaoUtils. Each path builds a MemberModel, and login() sends it to the app server, whose answer
 * in loginCallback decides whether to close the screen or open the member profile page.
 */
package kr.org.talnelix.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.TwitterAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.kakao.sdk.user.model.User;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.network.AppApiCallback;
import kr.org.talnelix.data.network.LoginInfo;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.drawer.mypage.MyPageMemberActivity;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.util.data.SharedPreferencesManager;
import kr.org.talnelix.utils.KakaoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing is shown on-screen until the server answers, so one provider flow must finish before
 * nLoginType is changed by another tap.
 */
public class LoginActivity extends BaseActivity {
	
	private static final String TAG = LoginActivity.class.getSimpleName();
	private FirebaseAuth mAuth;
	private GoogleSignInClient mGoogleSignInClient;
	/**
	 * Facebook results only arrive if this is the instance the callback in showFacebook was
	 * registered on, because onActivityResult forwards them here.
	 */
	private CallbackManager mCallbackManager;

	/**
	 * Loaded once in initialize, with "" when no token is stored, and copied into every
	 * MemberModel and LoginInfo.
	 */
	private String mFcmToken;

	/**
	 * Static and shared: showNaver sets it before its handler or RequestNaverLogin reads it.
	 */
	private static OAuthLogin sOAuthLoginInstance;

	/**
	 * Null until the first Twitter tap; onActivityResult forwards Twitter results here, so it must
	 * be the client whose authorize call is pending.
	 */
	private TwitterAuthClient mTwitterAuthClient;

	/**
	 * Called after FirebaseUI has already signed the user in, so the current Firebase user is read
	 * instead of the response; without a phone number on that user the login counts as failed.
	 */
	private void firebaseAuthWithPhone(IdpResponse resultResponse) {
		FirebaseUser firebaseUser = mAuth.getCurrentUser();
		if (firebaseUser == null) {
			showLoginFailedMessage();
			return;
		}
		if (firebaseUser.getPhoneNumber() != null) {
			try {
				String uid = firebaseUser.getUid();

				String snsType = AppVariables.LoginMode.getType(AppVariables.nLoginType);
				int memberId = 0;
				String profileImageUrl = "";
				String nickName = "";
				// The Firebase uid is the sns id here; profile image and nickname go out empty and
				// memberId as 0.
				MemberModel memberModel = new MemberModel(memberId, profileImageUrl, uid, snsType, nickName, mFcmToken);
				LogManager.debug(TAG, ">>> member : " + memberModel);

				login(memberModel);
			} catch (NullPointerException e) {
				LogManager.debugPrintStackTrace(e);
				showLoginFailedMessage();
			}
		} else {
			showLoginFailedMessage();
		}
	}

	/**
	 * Trades the Google ID token for a Firebase credential; the completion listener is tied to
	 * this activity's lifecycle.
	 */
	private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
		AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
		mAuth.signInWithCredential(credential)
				.addOnCompleteListener(this, task -> {
					if (task.isSuccessful()) {
						// Sign in success, update UI with the signed-in user's information
						FirebaseUser firebaseUser = mAuth.getCurrentUser();
						if (firebaseUser == null) {
							showLoginFailedMessage();
							return;
						}
						try {
							// Name, email address, and profile photo Url
							String email = firebaseUser.getEmail() == null ? "" : firebaseUser.getEmail();
							String name = firebaseUser.getDisplayName() == null ? "" : firebaseUser.getDisplayName();
							String uid = firebaseUser.getUid();

							String snsType = AppVariables.LoginMode.getType(AppVariables.nLoginType);
							int memberId = 0;
							// Each optional field falls back to "" so MemberModel never receives a
							// null image URL or name.
							String profileImageUrl = firebaseUser.getPhotoUrl() == null ? "" : firebaseUser.getPhotoUrl().toString();
							String nickName = name;

							// If you have enabled multiple provider on your app you should
							// be using the providerData to retrieve the unique uid per-provider
							// from the providerData[] object. Every user will have one user info
							// instance per-provider under the providerData[] array. Here is how
							// to retrieve the user's email address for the Phone Verification
							if (email == null || email.length() == 0) {
								for (UserInfo profile : firebaseUser.getProviderData()) {
									// Email address provided by each authentication provider
									email = profile.getEmail(); // can be null.
								}
							}

							MemberModel memberModel = new MemberModel(memberId, profileImageUrl, uid, snsType, nickName, mFcmToken);
							login(memberModel);
						} catch (NullPointerException e) {
							LogManager.debugPrintStackTrace(e);
						}
					} else {
						// If sign in fails, display a message to the user.
						showLoginFailedMessage();
					}
				});
	}

	/**
	 * Receives the server's reply to login(); failure and cancellation both show the same failure
	 * toast, and the start and timestamp hooks do nothing.
	 */
	AppApiCallback<MemberModel> loginCallback = new AppApiCallback<MemberModel>() {
		@Override
		public void onTimestamp(long timestamp) {}

		@Override
		public void onStarted() {}

		@Override
		public void onSucceeded() {}

		@Override
		public void onFailure(Throwable e) {
			showLoginFailedMessage();
		}

		@Override
		public void onCancelled() {
			showLoginFailedMessage();
		}

		@Override
		public void onSuccess(MemberModel result) {
			// Global state is set before preferences so screens opened next see the member, and
			// the saved copy keeps the login across restarts.
			AppVariables.isLogin = true;
			AppVariables.mMemberModel = result;
			preferenceHelper.putLogin(true);
			preferenceHelper.putMember(result);
			showLoginSucceedMessage();
			// The profile counts as complete only when nickname, gender and birthday are all
			// non-empty; for example nickname "kim" with gender "" opens the member page instead
			// of returning RESULT_OK.
			if (!result.getNickName().equals("") && !result.getGender().equals("") && !result.getBirthDay().equals("")) {
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				openMyPageMemberActivity();
			}
		}
	};

	/**
	 * Same flow as the Google path, but the credential comes from the Facebook access token
	 * string.
	 */
	private void handleFacebookAccessToken(AccessToken accessToken) {
		AuthCredential credential = FacebookAuthProvider.getCredential(accessToken.getToken());
		mAuth.signInWithCredential(credential)
				.addOnCompleteListener(this, task -> {
					if (task.isSuccessful()) {
						// Sign in success, update UI with the signed-in user's information
						FirebaseUser firebaseUser = mAuth.getCurrentUser();

						// A successful task without a current user is still reported as a failure.
						if (firebaseUser != null) {
							String email = firebaseUser.getEmail() == null ? "" : firebaseUser.getEmail();
							String name = firebaseUser.getDisplayName() == null ? "" : firebaseUser.getDisplayName();
							String uid = firebaseUser.getUid();

							String snsType = AppVariables.LoginMode.getType(AppVariables.nLoginType);
							int memberId = 0;
							String profileImageUrl = firebaseUser.getPhotoUrl() == null ? "" : firebaseUser.getPhotoUrl().toString();
							String nickName = name;

							// If you have enabled multiple provider on your app you should
							// be using the providerData to retrieve the unique uid per-provider
							// from the providerData[] object. Every user will have one user info
							// instance per-provider under the providerData[] array. Here is how
							// to retrieve the user's email address for the Phone Verification
							if (email == null || email.length() == 0) {
								for (UserInfo profile : firebaseUser.getProviderData()) {
									// Email address provided by each authentication provider
									email = profile.getEmail(); // can be null.
								}
							}

							MemberModel memberModel = new MemberModel(memberId, profileImageUrl, uid, snsType, nickName, mFcmToken);
							login(memberModel);
						} else {
							showLoginFailedMessage();
						}
					} else {
						// If sign in fails, display a message to the user.
						showLoginFailedMessage();
					}
				});
	}

	/**
	 * Twitter credentials need both the OAuth token and its secret from the session.
	 */
	private void handleTwitterSession(TwitterSession session) {
		AuthCredential credential = TwitterAuthProvider.getCredential(
				session.getAuthToken().token,
				session.getAuthToken().secret);

		mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
			if (task.isSuccessful()) {
				FirebaseUser firebaseUser = mAuth.getCurrentUser();
				// Nothing is shown when the task succeeds but no current user exists.
				if (firebaseUser != null) {
					String name = firebaseUser.getDisplayName() == null ? "" : firebaseUser.getDisplayName();
					String uid = firebaseUser.getUid();

					String snsType = AppVariables.LoginMode.getType(AppVariables.nLoginType);
					int memberId = 0;
					String profileImageUrl = firebaseUser.getPhotoUrl() == null ? "" : firebaseUser.getPhotoUrl().toString();
					String nickName = name;

					MemberModel memberModel = new MemberModel(memberId, profileImageUrl, uid, snsType, nickName, mFcmToken);

					login(memberModel);
				}
			} else {
				showLoginFailedMessage();
			}
		});
	}

	private void initialize() {
		// The login screen shows no toolbar from the base activity.
		if (toolbar != null) toolbar.setVisibility(View.GONE);

		// The FCM token is read from shared preferences under this key, written elsewhere.
		mFcmToken = SharedPreferencesManager.getString(getApplicationContext(), "kr.org.talnelix.FCM_TOKEN", "");
		RelativeLayout layoutLoginGoogle = findViewById(R.id.rl_login_google);
		ImageButton imageButtonLoginGoogle = findViewById(R.id.ib_login_google);

		RelativeLayout layoutLoginFacebook = findViewById(R.id.rl_login_facebook);
		ImageButton imageButtonLoginFacebook = findViewById(R.id.ib_login_facebook);

		RelativeLayout layoutLoginTwitter = findViewById(R.id.rl_login_twitter);
		ImageButton imageButtonLoginTwitter = findViewById(R.id.ib_login_twitter);

		RelativeLayout layoutLoginNaver = findViewById(R.id.rl_login_naver);
		ImageButton imageButtonLoginNaver = findViewById(R.id.ib_login_naver);

		RelativeLayout layoutLoginKakao = findViewById(R.id.rl_login_kakao);
		ImageButton imageButtonLoginKakao = findViewById(R.id.ib_login_kakao);

		RelativeLayout layoutLoginPhone = findViewById(R.id.rl_login_phone);
		ImageButton imageButtonLoginPhone = findViewById(R.id.ib_login_phone);

		// Each provider's row and its icon share one listener, so tapping either starts the same
		// flow.
		layoutLoginGoogle.setOnClickListener(loginButtonClickListener);
		imageButtonLoginGoogle.setOnClickListener(loginButtonClickListener);

		layoutLoginFacebook.setOnClickListener(loginButtonClickListener);
		imageButtonLoginFacebook.setOnClickListener(loginButtonClickListener);

		layoutLoginTwitter.setOnClickListener(loginButtonClickListener);
		imageButtonLoginTwitter.setOnClickListener(loginButtonClickListener);

		layoutLoginNaver.setOnClickListener(loginButtonClickListener);
		imageButtonLoginNaver.setOnClickListener(loginButtonClickListener);

		layoutLoginKakao.setOnClickListener(loginButtonClickListener);
		imageButtonLoginKakao.setOnClickListener(loginButtonClickListener);

		layoutLoginPhone.setOnClickListener(loginButtonClickListener);
		imageButtonLoginPhone.setOnClickListener(loginButtonClickListener);

		// Initialize Firebase Auth
		mAuth = FirebaseAuth.getInstance();

		// Google configure. Configure Google Sign In
		GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(getString(R.string.default_web_client_id))
				.requestEmail()
				.requestProfile()
				.build();
		// The ID token request uses the web client id, which firebaseAuthWithGoogle needs for its
		// credential exchange.
		mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);

		// Twitter Configure
		// 트위터 AuthConfig 설정
		TwitterAuthConfig authConfig = new TwitterAuthConfig(
				"YOUR_TWITTER_CONSUMER_KEY",
				"YOUR_TWITTER_CONSUMER_SECRET"
		);

		// Twitter must be initialized here, before showTwitter constructs a TwitterAuthClient.
		Twitter.initialize(new TwitterConfig.Builder(this)
				.twitterAuthConfig(authConfig)
				.build());

		// The Facebook SDK is initialized before any LoginManager use in showFacebook.
		FacebookSdk.sdkInitialize(getApplicationContext());
		mCallbackManager = CallbackManager.Factory.create();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		if (AppVariables.nLoginType == AppVariables.LoginType.google) {
			// 14001 is the request code showGoogle passes to startActivityForResult.
			if (requestCode == 14001) {
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
				try {
					// getResult throws ApiException when the user cancels or sign-in fails, which
					// ends in the failure toast.
					GoogleSignInAccount account = task.getResult(ApiException.class);
					firebaseAuthWithGoogle(account);
				} catch (ApiException e) {
					LogManager.debugPrintStackTrace(e);
					showLoginFailedMessage();
				}
			}
		} else if (AppVariables.nLoginType == AppVariables.LoginType.facebook) {
			// A result with no data intent is not forwarded to the Facebook callback manager.
			if (data != null)
				mCallbackManager.onActivityResult(requestCode, resultCode, data);
		} else if (AppVariables.nLoginType == AppVariables.LoginType.twitter) {
			if (data != null)
				mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
		} else if (AppVariables.nLoginType == AppVariables.LoginType.naver) {

		} else if (AppVariables.nLoginType == AppVariables.LoginType.kakao) {

		} else if (AppVariables.nLoginType == AppVariables.LoginType.phone) {
			// 14006 matches showPhone; a cancelled or empty result is ignored without a message.
			if (requestCode == 14006 && resultCode == RESULT_OK && data != null) {
				IdpResponse resultResponse = IdpResponse.fromResultIntent(data);
				firebaseAuthWithPhone(resultResponse);
			}
		}
		// The base class always receives the result after the provider-specific handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps both the row and the icon id of each provider to its flow; other views do nothing.
	 */
	View.OnClickListener loginButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.ib_login_google || v.getId() == R.id.rl_login_google) {
				showGoogle();
			} else if (v.getId() == R.id.ib_login_facebook || v.getId() == R.id.rl_login_facebook) {
				showFacebook();
			} else if (v.getId() == R.id.ib_login_twitter || v.getId() == R.id.rl_login_twitter) {
				showTwitter();
			} else if (v.getId() == R.id.ib_login_naver || v.getId() == R.id.rl_login_naver) {
				showNaver();
			} else if (v.getId() == R.id.ib_login_kakao || v.getId() == R.id.rl_login_kakao) {
				showKakao();
			} else if (v.getId() == R.id.ib_login_phone || v.getId() == R.id.rl_login_phone) {
				showPhone();
			}
		}
	};

	/**
	 * Only sns id, sns type, nickname, OS name and FCM token reach the server; memberId and image
	 * URL from the model are not sent.
	 */
	private void login(MemberModel memberModel) {
		// loginCallback is set by a field initializer, so this check passes for any call made
		// after construction.
		if (loginCallback != null) {
			final LoginInfo inInfo = new LoginInfo();
			inInfo.setSnsId(memberModel.getSnsId());
			inInfo.setSnsType(memberModel.getSnsType());
			inInfo.setNickname(memberModel.getNickName());
			inInfo.setAppOs("android");
			inInfo.setFcmToken(mFcmToken);
			apiHelper.login(inInfo, loginCallback);
		}
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing profile screen, and finish() keeps Back from
	 * returning to login.
	 */
	private void openMyPageMemberActivity() {
		final Intent inIntent = new Intent(this, MyPageMemberActivity.class);
		inIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(inIntent);
		finish();
	}

	/**
	 * Expects an object whose "response" holds "id"; when both "name" and "nickname" exist the
	 * nickname wins, e.g. name "A" and nickname "B" give "B".
	 */
	private void parsingLoginResult(String strResult) {
		try {
			JSONObject json = new JSONObject(strResult);
			JSONObject response = json.getJSONObject("response");

			String id = response.getString("id");
			String nickName = "";

			String snsType = AppVariables.LoginMode.getType(AppVariables.nLoginType);
			try {
				if (response.has("name") && !response.isNull("name"))
					nickName = response.getString("name");

				if (response.has("nickname") && !response.isNull("nickname"))
					nickName = response.getString("nickname");

				MemberModel memberModel = new MemberModel(0, "", id, snsType, nickName, mFcmToken);
				login(memberModel);
			} catch (JSONException e) {
				LogManager.debugPrintStackTrace(e);
				MemberModel memberModel = new MemberModel(0, "", id, snsType, nickName, "");
				login(memberModel);
			}
		} catch (JSONException e) {
			LogManager.debugPrintStackTrace(e);
			MemberModel memberModel = new MemberModel(0, "", "", "", "", "");
			login(memberModel);
		}
	}

	/**
	 * The profile request runs on a worker thread, and the JSON reply is parsed back on the main
	 * thread in onPostExecute.
	 */
	private class RequestNaverLogin extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String strAccessToken = sOAuthLoginInstance.getAccessToken(LoginActivity.this);
			// The profile endpoint path is appended to the app's configured base URL.
			String strUrl = AppConstants.getBaseUrl() + "/v1/nid/me";
			return sOAuthLoginInstance.requestApi(LoginActivity.this, strAccessToken, strUrl);
		}

		@Override
		protected void onPostExecute(String strResult) {
			parsingLoginResult(strResult);
		}
	}

	/**
	 * A fresh callback manager replaces the previous one for each attempt; registering after
	 * starting login works because the result only arrives later through onActivityResult.
	 */
	private void showFacebook() {
		AppVariables.nLoginType = AppVariables.LoginType.facebook;

		mCallbackManager = CallbackManager.Factory.create();
		// Only the email and public profile read permissions are requested.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
		LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				handleFacebookAccessToken(loginResult.getAccessToken());
			}

			@Override
			public void onCancel() {
				showLoginFailedMessage();
			}

			@Override
			public void onError(FacebookException error) {
				showLoginFailedMessage();
			}
		});
	}

	/**
	 * The Google sign-in screen is launched with request code 14001, which onActivityResult
	 * checks.
	 */
	private void showGoogle() {
		AppVariables.nLoginType = AppVariables.LoginType.google;

		Intent signInIntent = mGoogleSignInClient.getSignInIntent();
		startActivityForResult(signInIntent, 14001);
	}

	/**
	 * The Kakao login stream emits the Kakao user, which KakaoUtils maps to a MemberModel before
	 * the server login.
	 */
	private void showKakao () {
		AppVariables.nLoginType = AppVariables.LoginType.kakao;

		final Consumer<User> consumer = user -> {
			MemberModel memberModel = KakaoUtils.toMemberModel(user);
			login(memberModel);
		};

		final Consumer<Throwable> onError = error -> {

		};

		// Subscribing starts the Kakao login; the error consumer does nothing, so no toast appears
		// on failure.
		KakaoUtils.loginWithKakao(this).subscribe(consumer, onError);
	}

	/**
	 * Shown only when the Naver flow reports no success.
	 */
	private void showLoginCancelledMessage() {
		showToast(getResources().getString(R.string.str_base_login_cancelled));
	}

	private void showLoginFailedMessage() {
		showToast(getResources().getString(R.string.str_base_login_failed));
	}

	private void showLoginSucceedMessage() {
		showToast(getResources().getString(R.string.str_base_login_succeed));
	}

	/**
	 * Sets up the static Naver client before its login screen starts, so the handler and
	 * RequestNaverLogin find it ready.
	 */
	private void showNaver() {
		AppVariables.nLoginType = AppVariables.LoginType.naver;

		sOAuthLoginInstance = OAuthLogin.getInstance();
		sOAuthLoginInstance.showDevelopersLog(false);
		sOAuthLoginInstance.init(this, "YOUR_NAVER_CLIENT_ID", "YOUR_NAVER_CLIENT_SECRET", "TALNELIX");

		// The handler is bound to the main looper, so run() and the task it starts are on the UI
		// thread.
		OAuthLoginHandler oAuthLoginHandler = new OAuthLoginHandler(getMainLooper()) {
			@Override
			public void run(boolean success) {
				if (success) {
					String accessToken = sOAuthLoginInstance.getAccessToken(LoginActivity.this);
					new RequestNaverLogin().execute(accessToken);
				} else {
					showLoginCancelledMessage();
				}
			}
		};
		sOAuthLoginInstance.startOauthLoginActivity(this, oAuthLoginHandler);
	}

	/**
	 * FirebaseUI is limited to phone sign-in with Smart Lock off; request code 14006 is the one
	 * onActivityResult checks.
	 */
	private void showPhone() {
		AppVariables.nLoginType = AppVariables.LoginType.phone;

		// Choose authentication providers
		List<AuthUI.IdpConfig> providers = Collections.singletonList(
				new AuthUI.IdpConfig.PhoneBuilder().build());

		// Create and launch sign-in intent
		startActivityForResult(
				AuthUI.getInstance()
						.createSignInIntentBuilder()
						.setIsSmartLockEnabled(false)
						.setLogo(R.mipmap.ic_launcher)
						.setAvailableProviders(providers)
						.build(),
				14006);
	}

	/**
	 * Any pending Twitter authorization is cancelled before a new client starts, so only the
	 * latest attempt returns a session.
	 */
	private void showTwitter() {
		AppVariables.nLoginType = AppVariables.LoginType.twitter;

		try {
			if (mTwitterAuthClient != null)
				mTwitterAuthClient.cancelAuthorize();
		} catch (Exception e) {
			mTwitterAuthClient = new TwitterAuthClient();
		}

		// A new client is created on every tap whatever the cancel step did, and onActivityResult
		// forwards to it.
		mTwitterAuthClient = new TwitterAuthClient();
		mTwitterAuthClient.authorize(this, new Callback<TwitterSession>() {
			@Override
			public void success(Result<TwitterSession> result) {
				handleTwitterSession(result.data);
			}

			@Override
			public void failure(TwitterException exception) {
				showLoginFailedMessage();
			}
		});
	}

	// Phone number login
	private void verificatePhoneNumber(String phoneNumber) {
		PhoneAuthProvider.getInstance().verifyPhoneNumber(
				phoneNumber,
				60,
				TimeUnit.SECONDS,
				this,
				new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
					@Override
					public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
						Log.d(TAG, ">>> onVerificationCompleted : " + phoneAuthCredential.getSignInMethod());
						Log.d(TAG, ">>> onVerificationCompleted : " + phoneAuthCredential.getProvider());
					}

					@Override
					public void onVerificationFailed(@NonNull FirebaseException e) {
						Log.d(TAG, ">>> error : " + e.getMessage());
					}
				}
		);
	}

	/**
	 * Setup runs after the base class's onCreate, on every creation of the activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	/**
	 * Gives the base class the login layout; initialize looks up its rows and buttons by id.
	 */
	@Override
	public int contentView() {
		return R.layout.activity_login;
	}
	
}
