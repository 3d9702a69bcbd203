/*
 * Serialises a BsQrCode into the byte layout above and returns it as unwrapped Base64. The writes
 * follow the field order one by one, so a reader parses purely by position; moving or adding a
 * write shifts every later offset.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.utils;

import android.util.Base64;

import com.syvero.toon.business.municipalwallet.qrcodescan.bean.BsQrCode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 乘车码的编码。码的字节依次为：
 * version(1) keyType(1) publicKey validTime(4) qrOrgId certNo certSign qrId qrCreateTime(4)
 * qrValidTime(4) qrUserId qrAmt(4) qrBuzzInfo qrSign；
 * 不定长的字段前有1字节长度。publicKey、certSign、qrUserId、qrSign 为 Base64 解码后的字节，
 * qrId、qrBuzzInfo 为十六进制解码后的字节，qrOrgId、certNo 为 ASCII。整个码再做 Base64。
 */
public class CodeUtils {

    public static byte[] decodeBase64(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encodeBase64(BsQrCode code) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so version and keyType take
        // one byte each.
        out.write(code.getVersion());
        out.write(code.getKeyType());
        field(out, decodeBase64(code.getPublicKey()));
        int4(out, code.getValidTime());
        field(out, code.getQrOrgId().getBytes(StandardCharsets.US_ASCII));
        field(out, code.getCertNo().getBytes(StandardCharsets.US_ASCII));
        field(out, decodeBase64(code.getCertSign()));
        field(out, ByteUtils.hexString2Bytes(code.getQrId()));
        int4(out, code.getQrCreateTime());
        int4(out, code.getQrValidTime());
        field(out, decodeBase64(code.getQrUserId()));
        int4(out, code.getQrAmt());
        field(out, ByteUtils.hexString2Bytes(code.getQrBuzzInfo()));
        field(out, decodeBase64(code.getQrSign()));
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static void field(ByteArrayOutputStream out, byte[] bytes) {
        // A single length byte goes ahead of the data, so a reader can find where a variable field
        // ends.
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void int4(ByteArrayOutputStream out, int value) {
        // Goes through the hex helpers to get four big-endian bytes: 1050 becomes "0000041A" and
        // then 00 00 04 1A.
        byte[] bytes = ByteUtils.hexString2Bytes(ByteUtils.int2HexString(value));
        out.write(bytes, 0, bytes.length);
    }
}
