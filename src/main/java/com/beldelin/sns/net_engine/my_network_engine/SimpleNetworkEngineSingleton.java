/*
 * Sends request beans to the channel server as UTF-8 form POSTs and turns the JSON reply into a
 * typed respond bean. The async and the blocking entry both go through post, which fills the
 * caller's error bean and returns null on any failure. The async path runs post on a cached thread
 * pool and posts callbacks to the main looper, where the returned handle's flags decide whether
 * they run.
 */
package com.beldelin.sns.net_engine.my_network_engine;

import android.os.Handler;
import android.os.Looper;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.UrlForFacebookCenter;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.SdkParams;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.BaseNetRequestBean;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.IUrlForChannel;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络引擎: 以表单POST请求Bean, 应答为JSON对象 {retcode, retmsg, data, ...}, retcode为0表示成功
 */
public enum SimpleNetworkEngineSingleton {
	getInstance;

	/** 连接或解析失败时的错误码 */
	public static final int ERROR_CODE_NETWORK = -2;

	private final IUrlForChannel urlForChannel = new UrlForFacebookCenter();
	private final ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * 在子线程请求, 在主线程依次回调 onBegin, onSuccess 或 onFailure, onEnd
	 */
	public <T> INetRequestHandle requestDomainBean(final BaseNetRequestBean<T> requestBean,
			final IRespondBeanAsyncResponseListener<T> listener) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		final NetRequestHandle handle = new NetRequestHandle();
		// Only listeners that also implement the UI-control interface get onBegin and onEnd; for
		// others this stays null.
		final IRespondBeanAsyncResponseListenerWithUIControl<T> uiListener =
				listener instanceof IRespondBeanAsyncResponseListenerWithUIControl
						? (IRespondBeanAsyncResponseListenerWithUIControl<T>) listener : null;
		if (uiListener != null) {
			// Posted before the work is submitted, and the main looper runs posts in order, so
			// onBegin comes before the result callback.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (!handle.cancelled) {
						uiListener.onBegin();
					}
				}
			});
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final BeldelinSNSErrorBean error = new BeldelinSNSErrorBean();
				final T respondBean = post(requestBean, error);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!handle.cancelled) {
							// A null bean counts as failure; a parser that returned null reaches
							// onFailure with the error bean still at code 0.
							if (respondBean != null) {
								listener.onSuccess(respondBean);
							} else {
								listener.onFailure(error);
							}
							if (uiListener != null) {
								uiListener.onEnd();
							}
						}
						// Set on every path, cancelled or not, so idle() turns true once the main
						// thread has handled the result.
						handle.finished = true;
					}
				});
			}
		});
		return handle;
	}

	/**
	 * 在调用者的线程请求, 返回应答Bean; 失败时返回null并把错误码和描述填入errorBeanOUT
	 */
	public Object synchronousRequestDomainBean(BaseNetRequestBean<?> requestBean, BeldelinSNSErrorBean errorBeanOUT) {
		return post(requestBean, errorBeanOUT);
	}

	private <T> T post(BaseNetRequestBean<T> requestBean, BeldelinSNSErrorBean error) {
		try {
			// A request's own url wins; otherwise act is appended with no separator added, so the
			// main address must already end with whatever the path needs before act.
			String url = requestBean.url != null ? requestBean.url : urlForChannel.getMainUrl() + requestBean.act;
			DebugLog.e(DebugLog.TAG, "POST " + url);
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(toForm(requestBean).getBytes("UTF-8"));
			out.close();
			// getInputStream throws for a status of 400 or more, so such replies end as network
			// errors, not retcode errors.
			InputStream in = connection.getInputStream();
			String json = new String(in.readAllBytes(), "UTF-8");
			in.close();
			JSONObject result = new JSONObject(json);
			int retcode = result.getInt("retcode");
			// A non-zero retcode becomes the error code, with retmsg as the message, or an empty
			// string when it is absent.
			if (retcode != 0) {
				error.setCode(retcode);
				error.setMsg(result.optString("retmsg"));
				return null;
			}
			return requestBean.parser.parseNetResponseDataToNetRespondBean(json);
		} catch (Exception e) {
			// Every exception from URL building to parsing maps to code -2 with its message, which
			// can be null.
			error.setCode(ERROR_CODE_NETWORK);
			error.setMsg(e.getMessage());
			return null;
		}
	}

	/** 表单: uname, serverid, 以及请求Bean自己的字段 */
	private static String toForm(Object requestBean) throws Exception {
		SdkParams sdkParams = BeldelinSNS.getInstance.getSdkParams();
		StringBuilder form = new StringBuilder();
		form.append("uname=").append(encode(Beldelin.BELDELIN_USER_ENTITY.getUname()));
		form.append("&serverid=").append(encode(sdkParams == null ? null : sdkParams.getServerID()));
		// Only the concrete class's own fields are sent, in no guaranteed order; e.g. a bean
		// declaring uid = "7" and page = 2 adds &uid=7&page=2 after uname and serverid, while
		// superclass fields such as act, url and parser are not sent.
		for (Field field : requestBean.getClass().getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
				continue;
			}
			field.setAccessible(true);
			Object value = field.get(requestBean);
			form.append('&').append(encode(field.getName())).append('=').append(encode(value == null ? null : value.toString()));
		}
		return form.toString();
	}

	private static String encode(String value) throws Exception {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}

	private static final class NetRequestHandle implements INetRequestHandle {
		volatile boolean cancelled;
		volatile boolean finished;

		@Override
		public boolean idle() {
			// True after the result is handled or after cancel, even while the background HTTP
			// call is still running.
			return finished || cancelled;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
