/*
 * Publishes a Facebook feed post built from strings in the launching intent, reports the outcome
 * through FacebookCenterPublisher.onFeedResult, and logs a successful post id with the server.
 * Without an open active session, onCreate reports null and finishes. Otherwise doShare opens the
 * feed dialog. Every branch of doShare that reaches the dialog's result, or finds missing
 * parameters, reports a result and finishes the activity. UiLifecycleHelper gets every lifecycle
 * callback forwarded so the Facebook session can track this activity.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterPublisher;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log.FeedLogNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log.FeedLogNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.tools.FbSdkUtils;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/**
 * Feed分享页面
 *
 */
public class BeldelinFbShareActivity extends Activity {

    private final String TAG = getClass().getSimpleName();

    /**
     * Receives every lifecycle callback so the Facebook session state follows this activity.
     */
    private UiLifecycleHelper uiHelper;

    /** Set by the first doShare, so a later session state change opens no second dialog. */
    private boolean shareStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate. A session state change shares only if nothing was shared yet.
		uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback(){
            @Override
            public void call(Session session, SessionState state,
                    Exception exception) {
                // Any session state change calls doShare, and the shareStarted flag makes every
                // call after the first return at once.
                doShare();
            }
        });
		
		super.onCreate(savedInstanceState);
		uiHelper.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the share dialog is visible over the caller.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Session activeSession = Session.getActiveSession();
        if (activeSession == null || activeSession.isClosed()) {
            // A null result tells the caller that nothing was shared.
            FacebookCenterPublisher.onFeedResult(null);
            finish();
        }else{
			doShare();
        }
	
	}
	
	/**
	 * Share
	 */
	private void doShare() {
		if (shareStarted)
			return;
		shareStarted = true;
		// Each of the five extras defaults to an empty string when absent.
		Intent intent = getIntent();
		// 获取传递的参数
		String feedName =  "";
		if (intent.hasExtra("feedName"))
			feedName = intent.getStringExtra("feedName");
		String feedCaption = "";
		if (intent.hasExtra("feedCaption"))
			feedCaption = intent.getStringExtra("feedCaption");
		String feedDescription = "";
		if (intent.hasExtra("feedDescription"))
			feedDescription = intent.getStringExtra("feedDescription");
		String feedLink = "";
		if (intent.hasExtra("feedLink"))
			feedLink = intent.getStringExtra("feedLink");
		String feedPicture = "";
		if (intent.hasExtra("feedPicture"))
			feedPicture = intent.getStringExtra("feedPicture");
		
		// All five values must be non-empty; for example, a missing feedPicture takes the else
		// branch, shows an error toast and reports null.
		if (!feedName.equals("") && !feedCaption.equals("") && !feedDescription.equals("") && !feedLink.equals("") 
				&& !feedPicture.equals("")) {
			FbSdkUtils.publishFeedDialog(this, new FbSdkUtils.SendRequestListerner() {
				@Override
				public void onError(FacebookException error) {
					if (! TextUtils.isEmpty(error.getMessage()))
						Log.e(TAG, "FB分享接口调用失败，原因:\n" + error.getMessage());
                    Toast.makeText(BeldelinFbShareActivity.this, Configs.getString(StringEnum.FB_SHARE_ERROR_MSG), Toast.LENGTH_SHORT).show();
                    FacebookCenterPublisher.onFeedResult(null);
                    finish();
				}
				@Override
				public void onComplete(Bundle bundle) {
					String postId = bundle.getString("post_id");
					// The caller is told the post id as returned, even when it is null or empty.
					FacebookCenterPublisher.onFeedResult(postId);
					// The share log is uploaded only for a non-empty post id; otherwise an error
					// toast is shown.
					if(postId != null && ! postId.equals(""))
						uploadShareLog(postId);
					else
                        Toast.makeText(BeldelinFbShareActivity.this, Configs.getString(StringEnum.FB_SHARE_ERROR_MSG), Toast.LENGTH_SHORT).show();
                    finish();
				}
			}, feedName, feedCaption, feedDescription, feedLink, feedPicture);
		} else {
			Log.e(TAG, "FB分享失败，分享参数不完整");
            Toast.makeText(this, Configs.getString(StringEnum.FB_SHARE_ERROR_MSG), Toast.LENGTH_SHORT).show();
            FacebookCenterPublisher.onFeedResult(null);
            finish();
		}
	}
	
	/**
	 * Web端分享上报
	 * @param feedId
	 */
	private void uploadShareLog(String feedId) {
		// Sends the post id to the server's feed log endpoint with no progress dialog, showing a
		// toast for success or failure.
		FeedLogNetRequestBean feedLogNetRequestBean = new FeedLogNetRequestBean(feedId);
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(
				feedLogNetRequestBean, 
				new IRespondBeanAsyncResponseListener<FeedLogNetRespondBean>() {
					
					@Override
					public void onSuccess(FeedLogNetRespondBean respondDomainBean) {
						Toast.makeText(BeldelinFbShareActivity.this, Configs.getString(StringEnum.fB_SHARE_SUCCESS_MSG), Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onFailure(BeldelinSNSErrorBean error) {
						Toast.makeText(BeldelinFbShareActivity.this, error.getMsg(), Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the helper can update the session when the activity resumes.
        uiHelper.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Facebook login and dialog results to the helper, which relies on them to
        // complete the session.
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the helper save session state along with this activity's state.
        uiHelper.onSaveInstanceState(outState);
    }
}
