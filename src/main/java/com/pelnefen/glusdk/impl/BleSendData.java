/*
 * Pairs a one-byte command with its payload for the BleSendThread queue.
 */
package com.pelnefen.glusdk.impl;

public class BleSendData {
	public byte cmd;
	public byte[] bleData;
	public BleSendData(byte c, byte[] d) {
		cmd = c;
		bleData = d;
	}
}
