/*
 * Two plain public fields that callers set and read directly.
 */
package network;

/**
 * One upload of the usage agent: its header flag and the type code of its body.
 */
public final class SendPacket {
    public boolean flag;
    public int typeCode;
}
