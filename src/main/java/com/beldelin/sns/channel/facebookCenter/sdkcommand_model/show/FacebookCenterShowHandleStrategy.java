package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.facebook.Session;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterErrorCodeEnum;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterPublisher;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterPublisherRespondBean;
import com.beldelin.sns.channel.facebookCenter.FeedFinishInterfaceSingleton;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFBActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFBActivity.OnCallback;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFriendCircleActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFriendRequestAcitvity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbMessageCenterActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbOpterationActivity;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info.GetFeedInfoNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info.GetFeedInfoNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.FloatMenuItem;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatMenuItemEnum;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatView;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.OnFlaotMenuItemClickListener;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.IPublisherSdkResponseListener;
import com.beldelin.sns.core.channel.PublisherHandleStrategy;
import com.beldelin.sns.core.channel.SdkParams;
import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListenerWithUIControl;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.beldelin.sns.net_engine.toolutils.BeldelinToastUtil;

/**
 * Shows the float menu over the request activity and routes its item clicks. Actions that need
 * Facebook go through a login check first.
 */
public class FacebookCenterShowHandleStrategy extends PublisherHandleStrategy<FacebookCenterShowRequestBean, FacebookCenterShowRespondBean> {
    final static String TAG = FacebookCenterShowHandleStrategy.class.getSimpleName();
    /**
     * 隐藏按钮提示对话框
     */
    static AlertDialog hideDialog;
    /**
     * The view whose click was stopped for login. It is clicked again after login succeeds, so the
     * action runs without a second tap.
     */
    static View clickView;
    /**
     * Shown only to users whose account is not a Facebook one. It must be built by run() before
     * any login check.
     */
    private static AlertDialog authorizationDialog;


    static {
        // This runs once, when the class loads. If Configs is not ready then, no menu listener is
        // ever set.
        if (Configs.hasInit()) {
            FloatView.setOnFlaotMenuItemClickListener(new OnFlaotMenuItemClickListener() {

                @Override
                public void onShareLayoutClick(View v) {
                    if (checkIsLoginWithFacebook(v)) {
                        GetFeedInfoNetRequestBean requestBean = new GetFeedInfoNetRequestBean();
                        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListenerWithUIControl<GetFeedInfoNetRespondBean>() {
                            @Override
                            public void onSuccess(GetFeedInfoNetRespondBean respondDomainBean) {
                                GetFeedInfoNetRespondBean.PostInfo postInfo = respondDomainBean.getPostInfo();
                                GetFeedInfoNetRespondBean.PostInfo.Post post = postInfo.getPost();
                                GetFeedInfoNetRespondBean.PostInfo.Photo photo = postInfo.getPhoto();
                                FacebookCenterPublisher.shareToFeed(post.getCaption(), photo.getUrl(), photo.getLink(), photo.getName(),
                                        photo.getCaption(), photo.getDescription(), new IPublisherSdkResponseListener<FacebookCenterPublisherRespondBean>() {
                                            @Override
                                            public void onSuccess(FacebookCenterPublisherRespondBean respondBean) {
                                                // feed_finish is called whether sharing succeeds or
                                                // fails.
                                                FeedFinishInterfaceSingleton.getInstance.feed_finish();
                                            }

                                            @Override
                                            public void onFailure(String channelName, BeldelinSNSErrorBean errorBean) {
                                                FeedFinishInterfaceSingleton.getInstance.feed_finish();
                                            }
                                        });
                            }

                            @Override
                            public void onFailure(BeldelinSNSErrorBean error) {
                                DebugLog.e(DebugLog.TAG, error.getMsg());
                                BeldelinToastUtil.showMessage(GlobalDataCacheForMemorySingleton.getInstance.getApplication(),
                                        Configs.getString(StringEnum.TIP_SHARE_FAILED));
                            }

                            @Override
                            public void onBegin() {


                            }

                            @Override
                            public void onEnd() {

                            }
                        });
                    }
                }

                @Override
                public void onMessageCenterLayoutClick(View v) {
                    if (checkIsLoginWithFacebook(v)) {
                        // The new-message icon is reset when the message center opens.
                        FloatView.setDefaultMessageCenterIcon(GlobalDataCacheForMemorySingleton.getInstance.getApplication());
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), BeldelinFbMessageCenterActivity.class);
                        GlobalDataCacheForMemorySingleton.getInstance.getApplication().startActivity(intent);
                    }
                }

                @Override
                public void onFriendRequestLayoutClick(View v) {
                    if (checkIsLoginWithFacebook(v)) {
                        Intent friendIntent = new Intent(GlobalDataCacheForMemorySingleton.getInstance.getApplication(),
                                BeldelinFbFriendRequestAcitvity.class);
                        friendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        GlobalDataCacheForMemorySingleton.getInstance.getApplication().startActivity(friendIntent);
                    }
                }

                @Override
                public void onFriendCircleLayoutClick(View v) {
                    if (checkIsLoginWithFacebook(v)) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), BeldelinFbFriendCircleActivity.class);
                        GlobalDataCacheForMemorySingleton.getInstance.getApplication().startActivity(intent);
                    }
                }

                @Override
                public void onOperationLayoutClick(View v) {
                    // The tag must hold a FloatMenuItem; the login parser binds these items to
                    // this handler. An empty url only logs.
                    FloatMenuItem item = (FloatMenuItem) v.getTag();
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        Log.e(TAG, "跳转url：" + item.getUrl());
                        Intent intent = new Intent(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), BeldelinFbOpterationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("screen", item.getScreen());
                        intent.putExtra("url", item.getUrl());
                        GlobalDataCacheForMemorySingleton.getInstance.getApplication().startActivity(intent);
                    } else {
                        Log.e(TAG, "跳转失败,url为空！");
                    }
                }

                @Override
                public void onHideButtonLayoutClick(View v) {
                    // No login check is done here.
                    hideDialog.show();
                }
            });
        }
    }

    @Override
    public void run() {
        DebugLog.e(TAG, "请求模型 ------------------->");
        DebugLog.e(TAG, requestBean.toString());
        SdkParams params = BeldelinSNS.getInstance.getSdkParams();
        // A server ID must be chosen before the menu can be shown.
        if (params != null && !TextUtils.isEmpty(params.getServerID())) {
            // Menu items are set up before the view is built on the main thread.
            FloatMenuItemEnum.getInstance.init();
            initDialogAndShowFloatView();
        } else {
            BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(FacebookCenterErrorCodeEnum.SHOW_FLOAT_BUTTON_ERROR.getCode(), "尚未选择游戏分服");
            onSdkFailure(TAG, errorBean);
        }
    }

    /**
     * 初始化Dialog，然后显示浮动菜单
     */
    private void initDialogAndShowFloatView() {
        // Dialogs and the float view touch the UI, so they are built on the main looper. run() may
        // be called off it.
        handlerInMainLooper.post(new Runnable() {

            @Override
            public void run() {
                // Built on the application as windows of the float button's type, so they outlive the
                // request activity without holding it.
                hideDialog = new AlertDialog.Builder(GlobalDataCacheForMemorySingleton.getInstance.getApplication())
                        .setMessage(Configs.getString(StringEnum.HIDE_BUTTON_MESSAGE))
                        .setNegativeButton(Configs.getString(StringEnum.HIDE_BUTTON_CANCEL), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(Configs.getString(StringEnum.HIDE_BUTTON_OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The state is set before hiding so FloatView can tell the user
                                // chose to hide the button.
                                FloatView.float_button_state = FloatView.FLOAT_BUTTON_STATE.HIDE;
                                FloatView.hide();
                            }
                        })
                        .create();
                hideDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                authorizationDialog = new AlertDialog.Builder(GlobalDataCacheForMemorySingleton.getInstance.getApplication())
                        .setMessage(Configs.getString(StringEnum.AUTHORIZATION_MESSAGE))
                        .setNegativeButton(Configs.getString(StringEnum.HIDE_BUTTON_CANCEL), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(Configs.getString(StringEnum.HIDE_BUTTON_OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The user agreed to link Facebook, so login starts and the stored
                                // click is replayed.
                                facebookLogin();
                            }
                        })
                        .create();
                authorizationDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                // This is shown only after both dialogs exist, because its clicks may open either
                // one.
                showFloatView();
            }
        });
    }

    static void getNewMessage() {
        GetNoReadNetRequestBean requestBean = new GetNoReadNetRequestBean();
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(requestBean,
                new IRespondBeanAsyncResponseListenerWithUIControl<GetNoReadNetRespondBean>() {

                    @Override
                    public void onSuccess(GetNoReadNetRespondBean respondDomainBean) {
                        // retmsg holds an unread count as a number. A value that is not a number
                        // throws here.
                        if (Integer.parseInt(respondDomainBean.getRetmsg()) > 0) {
                            DebugLog.e(TAG, "新消息");
                            FloatView.setNewMessageIcons(GlobalDataCacheForMemorySingleton.getInstance.getApplication());
                        } else {
                            DebugLog.e(TAG, "无新消息");
                        }
                    }

                    @Override
                    public void onFailure(BeldelinSNSErrorBean error) {
                        DebugLog.e(DebugLog.TAG, error.getMsg());
                    }

                    @Override
                    public void onBegin() {


                    }

                    @Override
                    public void onEnd() {

                    }
                });
    }

    /**
     * 显示浮动菜单按钮
     */
    private void showFloatView() {
        try {
            DebugLog.e(TAG, "即将显示悬浮窗");
            FloatView.show(requestBean.getActivity());
            DebugLog.e(TAG, "悬浮窗显示成功");
            // Success is reported once the view is shown. The unread check runs after it, and its
            // failure is only logged.
            onSdkSuccess(new FacebookCenterShowRespondBean());
            getNewMessage();
        } catch (Exception e) {
            BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(FacebookCenterErrorCodeEnum.SHOW_FLOAT_BUTTON_ERROR.getCode(),
                    FacebookCenterErrorCodeEnum.SHOW_FLOAT_BUTTON_ERROR.getMessage());
            if (e != null) {
                errorBean.setMsg(e.getLocalizedMessage());
            }
            onSdkFailure(TAG, errorBean);
        }
    }

    /**
     * Returns true only for an open Facebook session. Otherwise it starts login or asks first, and
     * returns false so the caller skips the action.
     */
    static boolean checkIsLoginWithFacebook(View v) {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened() && !session.isClosed()) {
            return true;
        } else {
            clickView = v;
            String uname = Beldelin.BELDELIN_USER_ENTITY.getUname();
            // Users with no name, or a name ending in "@facebook", log in at once. Others are
            // asked first.
            if (TextUtils.isEmpty(uname) || uname.endsWith("@facebook")) {
                facebookLogin();
            } else {
                authorizationDialog.show();
            }
            return false;
        }
    }

    private static void facebookLogin() {
        // The callback is static and set before the activity starts. Each login replaces the
        // previous callback.
        BeldelinFbFBActivity.onCallback = new OnCallback() {

            @Override
            public void onCancel() {
                BeldelinToastUtil.showMessage(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), "登录失败或取消，该功能无法正常使用！");
            }

            @Override
            public void onCallback() {
                // The login callback clicks clickView again, so it must hold the view from the
                // last failed check.
                clickView.performClick();
            }
        };
        Intent intent = new Intent(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), BeldelinFbFBActivity.class);
        // The activity starts from the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalDataCacheForMemorySingleton.getInstance.getApplication().startActivity(intent);
    }
}
