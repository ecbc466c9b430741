/*
 * Base for SDK commands. execute stores the request and listener, then starts a new thread on this
 * object, so the subclass's run() works off the main thread. run() reports through onSdkSuccess or
 * onSdkFailure, which post the listener call to the main looper. Each execute overwrites the
 * shared request and listener fields, so an instance serves one command at a time.
 */
package com.beldelin.sns.core.channel;

import android.os.Handler;
import android.os.Looper;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/**
 * SDK命令的执行策略: execute() 在子线程中调用 run(), 结果在主线程回调给游戏的监听器
 */
public abstract class PublisherHandleStrategy<REQ, RESP> implements Runnable {

	protected REQ requestBean;
	protected final Handler handlerInMainLooper = new Handler(Looper.getMainLooper());
	private IPublisherSdkResponseListener<RESP> listener;

	public void execute(REQ requestBean, IPublisherSdkResponseListener<RESP> listener) {
		this.requestBean = requestBean;
		this.listener = listener;
		new Thread(this).start();
	}

	protected void onSdkSuccess(final RESP respondBean) {
		handlerInMainLooper.post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(respondBean);
			}
		});
	}

	protected void onSdkFailure(final String channelName, final BeldelinSNSErrorBean errorBean) {
		handlerInMainLooper.post(new Runnable() {
			@Override
			public void run() {
				listener.onFailure(channelName, errorBean);
			}
		});
	}
}
