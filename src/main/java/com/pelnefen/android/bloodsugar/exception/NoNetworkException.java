package com.pelnefen.android.bloodsugar.exception;

/**
 * 当前还没有网络连接
 */
public final class NoNetworkException extends RuntimeException {}
