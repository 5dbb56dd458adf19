/*
 * Two callbacks: onConnect passes a boolean status, onLostConnection passes nothing.
 */
package com.bellelin.basdk.interfaces;

/**
 * 与服务器的连接状态
 */
public interface BIConnectListener {
	void onConnect(boolean status);

	void onLostConnection();
}
