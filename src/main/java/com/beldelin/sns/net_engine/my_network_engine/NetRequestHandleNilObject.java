/*
 * Handle for when no request is running: idle always returns true, and cancel does nothing.
 */
package com.beldelin.sns.net_engine.my_network_engine;

/** 空句柄: 没有请求在进行 */
public final class NetRequestHandleNilObject implements INetRequestHandle {

	@Override
	public boolean idle() {
		return true;
	}

	@Override
	public void cancel() {
	}
}
