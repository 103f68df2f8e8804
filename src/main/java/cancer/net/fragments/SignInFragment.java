/*
 * Runs the sign-in screen, with two routes: email and password, or a Facebook login. Each route
 * posts JSON through WebTask with its own request code, and onComplete picks the branch by that
 * code. On success it saves the user data in MyApplication, registers the device token, and
 * switches MainActivity to home. The stored LANGUAGE value picks English or Turkish text, the
 * Facebook button art, and the type and app_lang fields sent. The static
 * MenuFragment.LOAD_TYPE_SELECTED is set here after login and read in onResume.
 */
package cancer.net.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.ForgotPasswordActivity;
import cancer.net.activities.MainActivity;
import cancer.net.activities.SignUpActivity;
import cancer.net.application.MyApplication;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.webutility.RequestCode;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both login requests report back through onComplete; device registration uses its own anonymous
 * listener instead.
 */
public class SignInFragment extends Fragment implements WebCompleteTask {

    /**
     * These views are assigned by ButterKnife.bind in onCreateView and set to null in
     * onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.emailEdt)
    EditText emailEdt;
    @Bind(R.id.passwordEdt)
    EditText passwordEdt;
    @Bind(R.id.signInTxt)
    TextView signInTxt;
    @Bind(R.id.forgotPasswordTxt)
    TextView forgotPasswordTxt;
    @Bind(R.id.signUpBtn)
    TextViewOpenSansRegular signUpBtn;

    @Bind(R.id.login_button)
    TextViewOpenSansRegular loginButton;
    /**
     * Created in onCreateView. loginFB and onActivityResult both use it, so it must exist before
     * either runs.
     */
    CallbackManager callbackManager;
    String device_id;
    /**
     * Filled from the Graph response only when that response has an email. The social-login branch
     * of onComplete reads it, and it stays "" when Facebook gives no email.
     */
    String emailId = "";

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onresume","onresume");
        // Once a login has set the selection to LOAD_HOME, coming back to this fragment sends the
        // host straight to home instead of showing the form. The cast assumes the host is
        // MainActivity.
        if (MenuFragment.LOAD_TYPE_SELECTED == MenuFragment.LOAD_HOME) {
            ((MainActivity) getActivity()).loadFragment(MenuFragment.LOAD_HOME);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The SDK is initialized before the callback manager is made, and again on every view
        // creation.
        FacebookSdk.sdkInitialize(getActivity());
        callbackManager = CallbackManager.Factory.create();

        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        ButterKnife.bind(this, view);

        // Only the exact value "en_IN", ignoring case, picks English; any other stored value picks
        // Turkish. A null LANGUAGE would throw here.
        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")){
            loginButton.setBackgroundResource(R.drawable.btn_fb_login);
            // Html.fromHtml turns the two font tags into two colored spans inside one TextView.
            String sourceString = "<font color=#6e6c6f>" + "New user? " + "</font> " +
                    "<font color=#a10e52>" + "register here" + "</font>";
            signUpBtn.setText(Html.fromHtml(sourceString));
        }else{
            loginButton.setBackgroundResource(R.drawable.btn_fb_login_turk);
            String sourceString = "<font color=#6e6c6f>" + "Yeni kullanıcı?" + "</font> " +
                    "<font color=#a10e52>" + "Kayıt olun" + "</font>";
            signUpBtn.setText(Html.fromHtml(sourceString));
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginFB();
            }
        });
        passwordEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The mask strips the IME flag bits so that actionId can be compared with DONE.
                // The listener reports every action as handled, not only DONE.
                switch (actionId & EditorInfo.IME_MASK_ACTION) {
                    case EditorInfo.IME_ACTION_DONE:
                        signInTxt();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        return view;
    }


    public void loginFB() {

        // Starts the Facebook login with the profile and email read permissions. The result comes
        // back through onActivityResult to callbackManager, and then to the callback registered
        // just below.
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("public_profile", "email"));


        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        Log.v("LoginActivityFB_token", "access token received");
                        // Uses the new access token to ask the Graph API for the signed-in user's
                        // own profile.
                        GraphRequest request =
                                GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                         new GraphRequest.GraphJSONObjectCallback() {


                                        @Override
                                        public void onCompleted(JSONObject joGraph,
                                                                GraphResponse response) {
                                            Log.v("LoginActivityFB",
                                                    response.toString() + " " + loginResult.getAccessToken());

                                            try {
                                                // Builds the large-size picture address from the
                                                // Graph id, then sends it as "profile".
                                                String fbProfileImage =
                                                        "https://graph.facebook.com/"+joGraph.getString("id") +"/picture?type=large";
                                                Log.v("facebook_credential ", " id " +
                                                        joGraph.getString("id") + " access_token " + AccessToken.getCurrentAccessToken());

                                                // A missing email or name falls back to "", so the
                                                // request body still holds both keys.
                                                String emailFacebook =  "";
                                                if (joGraph.has("email")) {
                                                    emailFacebook = joGraph.getString("email");
                                                    emailId = joGraph.getString("email");
                                                }
                                                String gender = "";
                                                if (joGraph.has("gender")) {
                                                    gender = joGraph.getString("gender");
                                                }
                                                String name = "";
                                                if (joGraph.has("name")) {
                                                    name = joGraph.getString("name");
                                                }

                                                if (joGraph.has("id")) {
                                                }
                                                // getString throws JSONException when "id" is
                                                // absent. The catch below then prints it, and no
                                                // social-login request is sent.
                                                String fbId = joGraph.getString("id");

                                                JSONObject userParam =  new JSONObject();
                                                userParam.put("name", name);
                                                userParam.put("last_name", "" );
                                                userParam.put("city", "" );
                                                userParam.put("notify", "" );
                                                // The same language rule as the screen text: "E" for
                                                // en_IN, otherwise "T".
                                                if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")){
                                                    userParam.put("type", "E" );
                                                }else{
                                                    userParam.put("type", "T" );
                                                }
                                                userParam.put("profile", fbProfileImage );
                                                userParam.put("email", emailFacebook  );
                                                userParam.put("social_id", fbId == null ? "" : fbId );
                                                Toast.makeText(getActivity().getApplicationContext(),userParam.toString(),Toast.LENGTH_LONG);
                                                // CODE_SOCIAL_LOGIN sends the reply to the second
                                                // branch of onComplete.
                                                new WebTask(getActivity(), "https://backend.example/api/User/social_login", userParam, SignInFragment.this, RequestCode.CODE_SOCIAL_LOGIN, true);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                        Bundle parameters = new Bundle();
                        // Limits the Graph response to these fields. executeAsync returns at once,
                        // and onCompleted runs later with the result.
                        parameters.putString("fields", "id,name,email,gender,birthday");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // The error is only printed; the user sees no message.
                        exception.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.signUpBtn)
    public void signUpBtn() {
        startActivity(new Intent(getActivity(), SignUpActivity.class));
    }

    @OnClick(R.id.forgotPasswordTxt)
    public void forgotPasswordTxt() {
        startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @OnClick(R.id.signInTxt)
    public void signInTxt() {
        // Validation shows its own message on failure, so nothing more is needed here.
        if (isInputAvailable()) {
            try {
                JSONObject userParam =  new JSONObject();
                userParam.put("email", emailEdt.getText().toString());
                userParam.put("password", passwordEdt.getText().toString());
                // CODE_SIGN_IN sends the reply to the first branch of onComplete.
                new WebTask(getActivity(), "https://backend.example/api/User/login", userParam, this, RequestCode.CODE_SIGN_IN, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isInputAvailable() {
        if (TextUtils.isEmpty(emailEdt.getText().toString())) {
            MyApplication.showMessage(getActivity(), getString(R.string.email_cannot_be_empty));
            return false;
        } else if (!isEmailValid(emailEdt.getText().toString()))  {
            MyApplication.showMessage(getActivity(), getString(R.string.email_not_valid));
            return false;
        } else if (TextUtils.isEmpty(passwordEdt.getText().toString())) {
            MyApplication.showMessage(getActivity(), getString(R.string.password_cannot_be_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onComplete(String response, int taskcode) {
        System.out.println("response" + response);
        if (taskcode == RequestCode.CODE_SIGN_IN) {
            try {
                JSONObject mainObject = new JSONObject(response);
                if (mainObject.has("status")) {
                    // status "1" means success, "2" means a blocked account, and any other value
                    // shows the failure message. A response with no status shows nothing.
                    if(mainObject.getString("status").equalsIgnoreCase("1")) {
                        if (mainObject.has("data")) {
                            JSONObject object = mainObject.getJSONObject("data");
                            if (object.has("userid")) {
                                // USER_ID must be saved before registerToServer runs, because that
                                // method reads it back for the user_id field.
                                MyApplication.saveUserData("USER_ID", object.getString("userid"));
                                // The typed email is saved first; it is overwritten if the server
                                // sends its own email below.
                                MyApplication.saveUserData("EMAIL", emailEdt.getText().toString());

                                registerToServer(MyApplication.getStringPrefs("gcm_device_token"));

                            }

                            if (object.has("profile_image")) {
                                MyApplication.saveUserData("PROFILE_PIC",
                                        object.getString("profile_image"));
                            }

                            if (object.has("name")) {
                                MyApplication.saveUserData("USER_NAME", object.getString("name"));
                            }

                            // Navigation happens only when the data includes an email. A success
                            // reply without one saves the other fields but stays on this screen.
                            if (object.has("email")) {
                                MyApplication.saveUserData("EMAIL", object.getString("email"));
                                MyApplication.showMessage(getActivity(), getString(R.string.login_successful));
                                // Setting the static selection makes onResume redirect home if
                                // this fragment comes back to the front.
                                MenuFragment.LOAD_TYPE_SELECTED = MenuFragment.LOAD_HOME;
                                ((MainActivity) getActivity()).loadFragment(MenuFragment.LOAD_HOME);
                            }
                        }
                    }else if(mainObject.getString("status").equalsIgnoreCase("2")){
                        MyApplication.showMessage(getActivity(), getString(R.string.sorry_your_account_is_blocked));
                    }
                    else {
                        MyApplication.showMessage(getActivity(), getString(R.string.fail_login_message));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(taskcode == RequestCode.CODE_SOCIAL_LOGIN) {
            System.out.println("response" + response);
            try {
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.has("status")) {
                    if(responseObj.getString("status").equalsIgnoreCase("1"))
                    {
                        if (responseObj.has("data")) {
                            JSONObject object = responseObj.getJSONObject("data");
                            if (object.has("userid")) {
                                // The same ordering as the password path: USER_ID is saved before
                                // registerToServer reads it.
                                MyApplication.saveUserData("USER_ID", object.getString("userid"));
                                MyApplication.saveUserData("EMAIL", emailId);
                                registerToServer(MyApplication.getStringPrefs("gcm_device_token"));
                            }
                            if (object.has("profile_image")) {
                                MyApplication.saveUserData("PROFILE_PIC",
                                        object.getString("profile_image"));
                            }

                            if (object.has("name")) {
                                MyApplication.saveUserData("USER_NAME", object.getString("name"));
                            }

                            // EMAIL is saved from emailId whether or not userid came back. Unlike
                            // the password path, navigation here needs no email in the reply.
                            MyApplication.saveUserData("EMAIL", emailId);
                            MyApplication.showMessage(getActivity(), getString(R.string.login_successful));
                            MenuFragment.LOAD_TYPE_SELECTED = MenuFragment.LOAD_HOME;
                            ((MainActivity) getActivity()).loadFragment(MenuFragment.LOAD_HOME);
                        }
                    }
                    else {
                        // This path has no blocked-account case; any status other than "1" gets
                        // the general failure message.
                        MyApplication.showMessage(getActivity(), getString(R.string.fail_login_message));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login was started with this fragment, so its result arrives here.
        // Forwarding it is what fires the callback registered in loginFB.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs out of Facebook only when a current access token exists, and initializes the SDK first
     * so that the token lookup works.
     */
    public void disconnectFromFacebook() {

        FacebookSdk.sdkInitialize(getActivity());
        if (AccessToken.getCurrentAccessToken() == null) {
            return; // already logged out
        }

        LoginManager.getInstance().logOut();
    }

    private void registerToServer(String token) {
        JSONObject jsonUpdateToken = null;
        try {
            // Takes the device id from Settings.Secure.ANDROID_ID and also keeps it in the
            // device_id field.
            device_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            jsonUpdateToken = new JSONObject();
            // The token comes from the "gcm_device_token" preference. org.json's put removes the
            // key when the value is null, so a missing token leaves device_token out of the body.
            jsonUpdateToken.put("device_token", token);

            jsonUpdateToken.put("device_id", device_id);
            jsonUpdateToken.put("device_type", "A");
            // "en" for en_IN, otherwise "tr", following the same language rule as the rest of the
            // screen.
            jsonUpdateToken.put("app_lang", MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN") ? "en" : "tr");
            jsonUpdateToken.put("user_id", MyApplication.getUserData("USER_ID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply goes only to this inline listener, which logs it. The onComplete branches
        // above never see GCM_REGISTER.
        new WebTask(getActivity(),
                "https://backend.example/api/Userinfo/device_register", jsonUpdateToken, new WebCompleteTask() {
            @Override
            public void onComplete(String response, int taskcode) {
                Log.e("RegistrationService", response);
            }
        }, RequestCode.GCM_REGISTER, false);
    }

}
