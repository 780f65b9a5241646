package com.brarofen.comm.tcp;

import com.brarofen.comm.ISender;
import com.brarofen.comm.Server;

/**
 * 交互服务, 通过TCP 的方式,通过 ip +　port 的方式，连接后端服务
 */
public interface TCPServer extends Server, ISender {

	/** Internal Error Classification, For troubleshoot */
	int READ_DATA_ERROR = 0;
	/**
	 * Codes passed to IReceiver.onError; the Netty handler reports READ_DATA_ERROR both on
	 * exceptions and on closed sessions.
	 */
	int WRITE_DATA_ERROR = 1;
}
