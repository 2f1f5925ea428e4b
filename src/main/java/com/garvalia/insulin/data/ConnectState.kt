package com.garvalia.insulin.data

/** 泵的连接状态 */
enum class ConnectState { Disconnected, Connecting, Connected }
