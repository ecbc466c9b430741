/*
 * Shows a list of messages loaded from the server and lets the user act on each row. onCreate
 * builds the views and then calls initGetData for the first page. Its response fills the adapter,
 * sets the hint text and title logo, and stores moreUrl, which the bottom-drag listener uses to
 * fetch and append the next page. hasMoreUrl runs at the end of every list request and closes the
 * refresh views once no next page is left. Non-"spread" row buttons go through messageOperation
 * and getGamesItem, which post a props request and drop the row on success, while "spread" rows
 * open a link page instead. The initial and paged loads share netRequestHandleForGetMsgList, so
 * only one list request runs at a time, and onStop cancels it.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.sns.R;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.GetMsgListNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.GetMsgListNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.MessageItemBean;
import com.beldelin.sns.channel.facebookCenter.tools.MResource;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.beldelin.sns.net_engine.my_network_engine.INetRequestHandle;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListenerWithUIControl;
import com.beldelin.sns.net_engine.my_network_engine.NetRequestHandleNilObject;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.beldelin.sns.widget.KL_DragToReFreshView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 消息中心页面
 *
 */
public class BeldelinFbMessageCenterActivity extends Activity {

    private final String TAG = getClass().getSimpleName();

    /* UI */
    private KL_DragToReFreshView messagesListView;
    /**
     * Shown while the first list page loads and while a props request runs, and dismissed in each
     * request's onEnd.
     */
    private ProgressDialog progressDialog;
    private MyAdapter mAdapter;
    private TextView titleContentTextView;
    private TextView messageCenterHintTextView;
    private Button backGameButton;
    private ImageView titleLogoImageView;

    /* Data */
    private List<MessageItemBean> messageItems;
    /**
     * URL of the next page, taken from the last list response; when it is null or empty, the drag
     * listener sends nothing and hasMoreUrl closes the refresh views.
     */
    private String moreUrl;
    /**
     * Rows whose action id equals this value get the send background; any other action id gets the
     * receive background.
     */
    private final int ACTION_SEND = 2;
    /**
     * Starts as a nil handle so the idle() checks pass before the first request; each list request
     * replaces it with its own handle.
     */
    private INetRequestHandle netRequestHandleForGetMsgList = new NetRequestHandleNilObject();
    private String messageCenterHintString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldelin_fb_message_center);
        // Created before initGetData runs, because that request's onBegin shows this dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(Configs.getString(StringEnum.LOADING_MSG));
        initView();
        initGetData();
    }

    /**
     * 初始化页面
     */
    private void initView() {
    	// View ids are looked up by resource name through MResource at runtime instead of R.id
    	// constants; the row layout and row views are found the same way.
    	messageCenterHintTextView = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_message_center_hint"));
        titleLogoImageView = (ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_title_logo"));
        titleContentTextView = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_title_content"));
        // Line breaks in the configured title become spaces, so the title text has no line breaks.
        titleContentTextView.setText(Configs.getString(StringEnum.MESSAGE_CENTER_TITLE).replace("\n", " "));
        backGameButton = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_title_backgame"));
        backGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messagesListView = (KL_DragToReFreshView)findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_message_listview"));
        messagesListView.setBackgroundColor(0xffe9eaed);
        mAdapter = new MyAdapter();
        messagesListView.setAdapter(mAdapter);
        messagesListView.setOnBottomDragRefreshListener(new KL_DragToReFreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends nothing unless a next page exists and no list request is in flight; a
                // second drag while a page is still loading is ignored.
                if(!TextUtils.isEmpty(moreUrl) && netRequestHandleForGetMsgList.idle()) {
                    GetMsgListNetRequestBean getMsgListNetRequestBean = new GetMsgListNetRequestBean(moreUrl);
                    // The stored handle makes idle() report this request as busy and lets onStop
                    // cancel it.
                    netRequestHandleForGetMsgList =  SimpleNetworkEngineSingleton.getInstance.requestDomainBean(
                            getMsgListNetRequestBean,
                            new IRespondBeanAsyncResponseListenerWithUIControl<GetMsgListNetRespondBean>() {

                                @Override
                                public void onSuccess(GetMsgListNetRespondBean respondDomainBean) {
                                    // The new page is appended to the adapter, so rows loaded
                                    // earlier stay in place.
                                    messageItems = respondDomainBean.getData();
                                    mAdapter.appendToList(messageItems);
                                    // When the response carries no more_url, hasMoreUrl in onEnd
                                    // closes the bottom refresh.
                                    moreUrl = respondDomainBean.getMore_url();
                                }

                                @Override
                                public void onFailure(BeldelinSNSErrorBean error) {
                                    DebugLog.e(TAG, error.getMsg());    // Debug
                                    Toast.makeText(BeldelinFbMessageCenterActivity.this, Configs.getString(StringEnum.HTTP_ERROR), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onBegin() {
                                }

                                @Override
                                public void onEnd() {
                                    // onEnd runs after both success and failure, so the drag
                                    // indicator is released either way.
                                    messagesListView.taskFinished();
                                    hasMoreUrl();
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * 加载消息数据
     * */
    private void initGetData() {
        if(netRequestHandleForGetMsgList.idle()) {
            // The no-argument bean asks for the first page, while later pages are built from
            // moreUrl.
            GetMsgListNetRequestBean getMsgListNetRequestBean = new GetMsgListNetRequestBean();
            netRequestHandleForGetMsgList = SimpleNetworkEngineSingleton.getInstance.requestDomainBean(
                    getMsgListNetRequestBean,
                    new IRespondBeanAsyncResponseListenerWithUIControl<GetMsgListNetRespondBean>() {

                        @Override
                        public void onSuccess(GetMsgListNetRespondBean respondDomainBean) {
                            messageItems = respondDomainBean.getData();
                            mAdapter.appendToList(messageItems);
                            moreUrl = respondDomainBean.getMore_url();
                            // The hint text and logo are set only from this first response; paged
                            // responses leave them unchanged.
                            messageCenterHintString = respondDomainBean.getMessage_center_hint();
                            messageCenterHintTextView.setText(messageCenterHintString);
                            ImageLoader.getInstance().displayImage(respondDomainBean.getLogo_url(), titleLogoImageView);
                        }

                        @Override
                        public void onFailure(BeldelinSNSErrorBean error) {
                            // Shows the server's error text, whereas a failed paged load shows the
                            // generic HTTP_ERROR string.
                            Toast.makeText(BeldelinFbMessageCenterActivity.this, error.getMsg(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onBegin() {
                            progressDialog.show();
                        }

                        @Override
                        public void onEnd() {
                            progressDialog.dismiss();
                            hasMoreUrl();
                        }
                    }
            );
        }
    }

    /**
     * 判断是否有更多 hide底部减少listview不必要的高度
     */
    private void hasMoreUrl() {
        // Null or empty moreUrl counts as the last page: the head and foot views are hidden and
        // drag refresh is closed.
        if (TextUtils.isEmpty(moreUrl)) {
            messagesListView.hideHeadAndFootView();
            messagesListView.closeRefresh();
        }
    }

    /**
     * 消息处理
     */
    private void messageOperation(String senderid, String receiverid, int actionId, String objectid,
                                  String requestid, String type, int position) {
        // Of the row's values, only requestid, type, receiverid, actionId and position are passed
        // on to getGamesItem.
        getGamesItem(requestid, type, receiverid, actionId, position);
    }

    /**
     * 发送和接受游戏道具
     */
    private void getGamesItem(String requestId, String type, String receiverId, int actionId, final int position) {
        // An empty request id sends no request and shows no message.
        if (!requestId.equals("")) {
            GetGamePropsNetRequestBean getGamePropsNetRequestBean = new GetGamePropsNetRequestBean(requestId,
                    type, receiverId, String.valueOf(actionId));
            // The item is taken at tap time, so the removal in onSuccess targets that object
            // rather than whatever sits at the position later.
            final MessageItemBean item = mAdapter.mList.get(position);

            // The returned handle is not kept, so this request neither blocks list loads nor is
            // cancelled in onStop.
            SimpleNetworkEngineSingleton.getInstance.requestDomainBean(
                    getGamePropsNetRequestBean,
                    new IRespondBeanAsyncResponseListenerWithUIControl<GetGamePropsNetRespondBean>() {

                        @Override
                        public void onSuccess(
                                GetGamePropsNetRespondBean respondDomainBean) {
                            // Removes the tapped row's item wherever it stands now, since an
                            // earlier answer may have removed a row above it.
                            mAdapter.removeData(item);
                            Toast.makeText(BeldelinFbMessageCenterActivity.this, respondDomainBean.getRetmsg() , Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(BeldelinSNSErrorBean error) {
                            DebugLog.e(TAG, error.getMsg());    // Debug
                            Toast.makeText(BeldelinFbMessageCenterActivity.this, Configs.getString(StringEnum.RECEVICE_FAILD), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onBegin() {
                            progressDialog.show();
                        }

                        @Override
                        public void onEnd() {
                            progressDialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * Holds every loaded row in mList, in load order, growing page by page; item ids are simply
     * positions.
     */
    private class MyAdapter extends BaseAdapter {

        List<MessageItemBean> mList;

        public MyAdapter() {
            mList = new ArrayList<MessageItemBean>();
        }

        public void appendToList(List<MessageItemBean> datas)
        {
            // A null page is ignored and does not trigger a redraw.
            if(datas != null)
            {
                mList.addAll(datas);
                notifyDataSetChanged();
            }

        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void removeData(MessageItemBean item)
        {
            // List.remove(Object) drops the first element equal to the item, so which row goes
            // depends on MessageItemBean's equals.
            mList.remove(item);
            notifyDataSetChanged();
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MessageItemBean item = mList.get(position);
            ViewHolder holder;
            // Inflates a fresh row on every call without using convertView, so a new ViewHolder is
            // built for each bind.
            View view = LayoutInflater.from(BeldelinFbMessageCenterActivity.this).inflate(
                    MResource.getIdByName(getApplication(), "layout", "beldelin_fb_message_item"), null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            ImageLoader.getInstance().displayImage(item.getBeldelin_fb_picture(), holder.friendPictureImageView);
            holder.messageContentTextView.setText(item.getBeldelin_fb_content());
            // Rows of type "g0" or "spread" hide the invite button; every other type shows it.
            if(hideInviteButton(item.getBeldelin_fb_type()))
                holder.inviteFriendsButton.setVisibility(View.GONE);
            else
                holder.inviteFriendsButton.setVisibility(View.VISIBLE);
            holder.inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the friend request screen and closes this one.
                    Intent intent = new Intent(BeldelinFbMessageCenterActivity.this, BeldelinFbFriendRequestAcitvity.class);
                    startActivity(intent);
                    finish();
                }
            });
            // "spread" rows open their href in BeldelinFbOpterationActivity. All other rows go
            // through messageOperation.
            if (item.getBeldelin_fb_type().equals("spread")) {
                // Spread功能
                holder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (! TextUtils.isEmpty(item.getBeldelin_fb_href())) {
                            Log.e(TAG, "跳转url：" + item.getBeldelin_fb_href());
                            // Started from the application context held in the global cache, which
                            // is why FLAG_ACTIVITY_NEW_TASK is added below.
                            Intent intent = new Intent(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), BeldelinFbOpterationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", item.getBeldelin_fb_href());
                            GlobalDataCacheForMemorySingleton.getInstance.getApplication().startActivity(intent);
                        } else {
                            Log.e(TAG, "跳转失败,url为空！");
                        }
                    }
                });
            } else {
                // 正常的消息操作
                if (item.getBeldelin_fb_actionid() == ACTION_SEND)
                    holder.messageButton.setBackgroundResource(R.drawable.beldelin_fb_selector_send);
                else
                    //目标动作不为空默认就是接受
                    holder.messageButton.setBackgroundResource(R.drawable.beldelin_fb_selector_receive);

                //服务器通知按钮是否可用
                if (item.getBeldelin_fb_isshow() == 1)
                    holder.messageButton.setEnabled(true);
                else
                    holder.messageButton.setEnabled(false);

                // The position captured here is the row's index when it was bound.
                holder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The first argument is the current user's Facebook id, read by casting
                        // the SDK params to FacebookCenterSdkParams.
                        messageOperation(
                                ((FacebookCenterSdkParams)(BeldelinSNS.getInstance.getSdkParams())).getFacebookId(),
                                item.getBeldelin_fb_receiverid(),
                                item.getBeldelin_fb_actionid(),
                                item.getBeldelin_fb_objectid(),
                                item.getBeldelin_fb_requestid(),
                                item.getBeldelin_fb_type(),
                                position);
                    }
                });
            }
            return view;
        }
    }

    /**
     * Holds the four row views found by name in each inflated row layout.
     */
    private class ViewHolder {
        ImageView friendPictureImageView;
        TextView messageContentTextView;
        Button messageButton;
        Button inviteFriendsButton;
        public ViewHolder(View convertView) {
            friendPictureImageView = (ImageView) convertView.findViewById(
                    MResource.getIdByName(getApplication(), "id","beldelin_fb_picture"));
            messageContentTextView = (TextView)convertView.findViewById(
                    MResource.getIdByName(getApplication(), "id","beldelin_fb_message_content"));
            messageButton = (Button)convertView.findViewById(
                    MResource.getIdByName(getApplication(), "id","beldelin_fb_message_btn"));
            inviteFriendsButton = (Button)convertView.findViewById(
                    MResource.getIdByName(getApplication(), "id", "inviteFriends_Button"));
        }
    }

    /**
     * Returns true only for "g0" and "spread"; for example "spread" gives true, so getView hides
     * the invite button.
     */
    private boolean hideInviteButton(String type) {
        if(type.equals("g0"))
            return true;
        if(type.equals("spread"))
            return true;
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the list request is cancelled, and any props request started in getGamesItem keeps
        // running.
        netRequestHandleForGetMsgList.cancel();
    }
}
