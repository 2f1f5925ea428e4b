package com.pelnefen.android.bloodsugar.ble;

import com.pelnefen.android.aitang.tool.CRC16;

import java.util.Arrays;

/**
 * One frame from the transmitter (layout in BleProtocol). The getters are valid after analyze()
 * returned true.
 */
public class BleProtocolMessage {
	private final byte[] data;
	private byte command;
	private byte[] values = new byte[0];

	public BleProtocolMessage(byte[] data) {
		this.data = data;
	}

	/**
	 * Checks length, header and CRC, then splits out the command and its payload.
	 */
	public boolean analyze() {
		if (data == null || data.length < 5 || (data[0] & 0xFF) != data.length
				|| data[1] != BleProtocol.HEADER || !CRC16.check(data)) {
			return false;
		}
		command = data[2];
		values = Arrays.copyOfRange(data, 3, data.length - 2);
		return true;
	}

	public byte getCommand() {
		return command;
	}

	/**
	 * 第一个数据字节，没有数据时为0
	 */
	public byte getValue() {
		return values.length > 0 ? values[0] : 0;
	}

	public byte[] getValues() {
		return values;
	}
}
