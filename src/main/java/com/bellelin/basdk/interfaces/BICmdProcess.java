package com.bellelin.basdk.interfaces;

import com.bellelin.basdk.cmd.BABaseCommand;

/**
 * 命令处理器: 收到的回应, 或发送失败/超时被交回的请求
 */
public interface BICmdProcess {
	/**
	 * @return true 表示已处理, 不再交给下一个处理器
	 */
	boolean process(BABaseCommand command);
}
