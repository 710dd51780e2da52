// Part of the mcumgr stand-in (no class of the library): one SMP frame as the transport sends it
// and the device stand-in answers it. An 8-byte big-endian header (op, flags, body length, group,
// sequence, command id) and a CBOR map body with text keys and unsigned, byte-string, text or
// boolean values.
package io.runtime.mcumgr;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class McuMgrSmp {
    public static final int OP_WRITE = 2;
    public static final int OP_WRITE_RSP = 3;
    public static final int GROUP_OS = 0;
    public static final int GROUP_IMAGE = 1;
    public static final int ID_IMAGE_STATE = 0;
    public static final int ID_IMAGE_UPLOAD = 1;
    public static final int ID_IMAGE_ERASE = 5;
    public static final int ID_OS_RESET = 5;

    public final int op, group, seq, id;
    public final Map<String, Object> body;

    public McuMgrSmp(int op, int group, int seq, int id, Map<String, Object> body) {
        this.op = op;
        this.group = group;
        this.seq = seq;
        this.id = id;
        this.body = body;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream cbor = new ByteArrayOutputStream();
        writeHead(cbor, 5, body.size());
        for (Map.Entry<String, Object> e : body.entrySet()) {
            writeValue(cbor, e.getKey());
            writeValue(cbor, e.getValue());
        }
        byte[] payload = cbor.toByteArray();
        return ByteBuffer.allocate(8 + payload.length).put((byte) op).put((byte) 0)
                .putShort((short) payload.length).putShort((short) group).put((byte) seq).put((byte) id)
                .put(payload).array();
    }

    /** Length of the whole frame that starts in buf, or -1 while its header is incomplete. */
    public static int frameLength(byte[] buf) {
        return buf.length < 8 ? -1 : 8 + (((buf[2] & 0xFF) << 8) | (buf[3] & 0xFF));
    }

    @SuppressWarnings("unchecked")
    public static McuMgrSmp parse(byte[] frame) {
        ByteBuffer in = ByteBuffer.wrap(frame, 0, frameLength(frame));
        int op = in.get() & 0xFF;
        in.get();
        int length = in.getShort() & 0xFFFF;
        int group = in.getShort() & 0xFFFF;
        int seq = in.get() & 0xFF;
        int id = in.get() & 0xFF;
        Map<String, Object> body = length == 0 ? new LinkedHashMap<>() : (Map<String, Object>) readValue(in);
        return new McuMgrSmp(op, group, seq, id, body);
    }

    private static void writeHead(ByteArrayOutputStream out, int major, long value) {
        int type = major << 5;
        if (value < 24) {
            out.write(type | (int) value);
            return;
        }
        int bytes = value < 0x100 ? 1 : value < 0x10000 ? 2 : value < 0x100000000L ? 4 : 8;
        out.write(type | (bytes == 1 ? 24 : bytes == 2 ? 25 : bytes == 4 ? 26 : 27));
        for (int i = bytes - 1; i >= 0; i--) out.write((int) (value >>> (8 * i)) & 0xFF);
    }

    private static void writeValue(ByteArrayOutputStream out, Object value) {
        if (value instanceof Boolean) {
            out.write((Boolean) value ? 0xF5 : 0xF4);
        } else if (value instanceof Number) {
            writeHead(out, 0, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            writeHead(out, 2, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else {
            byte[] text = value.toString().getBytes(StandardCharsets.UTF_8);
            writeHead(out, 3, text.length);
            out.write(text, 0, text.length);
        }
    }

    private static Object readValue(ByteBuffer in) {
        int initial = in.get() & 0xFF;
        int major = initial >>> 5, info = initial & 0x1F;
        // Every major-7 item reads as a boolean, true only for 0xF5 (info 21), so CBOR null,
        // undefined and floats come back as false, unlike the CBOR standard.
        if (major == 7) return info == 21;
        long value = info < 24 ? info : 0;
        for (int i = 0; info >= 24 && i < (1 << (info - 24)); i++) value = (value << 8) | (in.get() & 0xFF);
        switch (major) {
            case 0: return value;
            case 2: case 3: {
                byte[] bytes = new byte[(int) value];
                in.get(bytes);
                return major == 2 ? bytes : new String(bytes, StandardCharsets.UTF_8);
            }
            case 5: {
                Map<String, Object> map = new LinkedHashMap<>();
                for (long i = 0; i < value; i++) map.put((String) readValue(in), readValue(in));
                return map;
            }
            // Negative integers (major 1), arrays (4) and tags (6) throw here, though CBOR defines
            // them.
            default: throw new IllegalArgumentException("Unsupported CBOR major type " + major);
        }
    }
}
