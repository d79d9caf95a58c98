/*
 * Enumerates the acquisition directions, each with a byte code; Both is 0x03, the bitwise OR of
 * Forward 0x01 and Reverse 0x02.
 */
package com.telnerix.util;

/**
 * The directions from which data can be acquired.
 */
public enum AcquisitionDirection
{
    None((byte) 0x00),
	Forward((byte) 0x01),
	Reverse((byte) 0x02),
	Both((byte) 0x03);
	
	private final byte bDirection;

	AcquisitionDirection(byte bDirection)
	{
		this.bDirection = bDirection;
	}

	public byte getDirection()
	{
		return bDirection;
	}
}
