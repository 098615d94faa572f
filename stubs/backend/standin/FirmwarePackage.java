/*
 * Part of the backend stand-in: builds the trainer firmware it serves, a Nordic DFU package made
 * from bytes of its own: manifest.json, an init packet (the DFU protobuf Packet > Command INIT >
 * InitCommand with fw_version, hw_version, sd_req, type APPLICATION, app_size and the image's
 * SHA-256; unsigned) and the application image. The trainer stand-in reads fw_version and app_size
 * back from the init packet.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class FirmwarePackage {
    static final String VERSION = "1.1.0";

    static byte[] zip(String version) throws IOException {
        byte[] image = new byte[10_000];
        new Random(version.hashCode()).nextBytes(image);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            entry(zip, "manifest.json", ("{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}")
                    .getBytes(StandardCharsets.UTF_8));
            entry(zip, "app.dat", initPacket(versionNumber(version), image));
            entry(zip, "app.bin", image);
        }
        return out.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(bytes);
        zip.closeEntry();
    }

    static long versionNumber(String version) {
        String[] parts = version.split("\\.");
        return Long.parseLong(parts[0]) * 10000 + Long.parseLong(parts[1]) * 100 + Long.parseLong(parts[2]);
    }

    static String versionName(long number) {
        return (number / 10000) + "." + (number / 100 % 100) + "." + (number % 100);
    }

    private static byte[] initPacket(long fwVersion, byte[] image) {
        ByteArrayOutputStream hash = new ByteArrayOutputStream();
        varintField(hash, 1, 3); // SHA256
        bytesField(hash, 2, reversed(UserPool.sha256(image)));
        ByteArrayOutputStream init = new ByteArrayOutputStream();
        varintField(init, 1, fwVersion);
        varintField(init, 2, 52);
        ByteArrayOutputStream sdReq = new ByteArrayOutputStream();
        varint(sdReq, 0xFFFE);
        bytesField(init, 3, sdReq.toByteArray());
        varintField(init, 4, 0); // APPLICATION
        varintField(init, 7, image.length);
        bytesField(init, 8, hash.toByteArray());
        ByteArrayOutputStream command = new ByteArrayOutputStream();
        varintField(command, 1, 1); // INIT
        bytesField(command, 2, init.toByteArray());
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        bytesField(packet, 1, command.toByteArray());
        return packet.toByteArray();
    }

    /** {fw_version, app_size} of an init packet, 0 where absent. */
    static long[] initFields(byte[] packet) {
        long[] fields = new long[2];
        byte[] command = field(packet, 1);
        byte[] init = command == null ? null : field(command, 2);
        if (init == null) return fields;
        int[] at = {0};
        while (at[0] < init.length) {
            long key = readVarint(init, at);
            int number = (int) (key >> 3);
            if ((key & 7) == 0) {
                long value = readVarint(init, at);
                if (number == 1) fields[0] = value;
                if (number == 7) fields[1] = value;
            } else {
                int length = (int) readVarint(init, at);
                at[0] += length;
            }
        }
        return fields;
    }

    private static byte[] field(byte[] message, int wanted) {
        int[] at = {0};
        while (at[0] < message.length) {
            long key = readVarint(message, at);
            if ((key & 7) == 0) {
                readVarint(message, at);
                continue;
            }
            int length = (int) readVarint(message, at);
            if ((key >> 3) == wanted) return java.util.Arrays.copyOfRange(message, at[0], at[0] + length);
            at[0] += length;
        }
        return null;
    }

    private static long readVarint(byte[] bytes, int[] at) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[at[0]++];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void varintField(ByteArrayOutputStream out, int number, long value) {
        varint(out, (long) number << 3);
        varint(out, value);
    }

    private static void bytesField(ByteArrayOutputStream out, int number, byte[] bytes) {
        varint(out, (long) number << 3 | 2);
        varint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static byte[] reversed(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) out[i] = bytes[bytes.length - 1 - i];
        return out;
    }
}
