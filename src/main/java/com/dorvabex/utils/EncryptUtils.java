/*
 * Computes MD5 hex digests and, in a nested class, password-based AES-GCM encryption that produces
 * hex text. encryptToHex draws a random 16-byte salt, derives a 128-bit key from the password with
 * PBKDF2, encrypts with a fresh 12-byte IV, and outputs hex of the salt followed by the IV,
 * ciphertext and tag. decryptFromHex reads the same layout back, and both return null instead of
 * throwing on any exception.
 */
package com.dorvabex.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 *
 */
public class EncryptUtils {
    /**
     * Returns 32 lowercase hex characters. If MD5 is unavailable, it returns the text's hashCode
     * in decimal instead.
     */
    public static String md5(String text){
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            byte data[] = digest.digest();
            result = bytesToHex(data);
        } catch (NoSuchAlgorithmException e) {
            result = "" + text.hashCode();
        }
        return result;
    }

    private static String bytesToHex(byte[] data){
        StringBuilder builder = new StringBuilder();
        for(int i=0; i<data.length; i++){
            //&为按位与运算，0xff & byte后只保留最低8位，否则默认为32位，会有负数的情况
            String hex = Integer.toHexString(0xff & data[i]);
            // Pads single-digit values, for example byte 0x0A gives "a" and becomes "0a", so each
            // byte always takes two characters.
            if(hex.length() == 1){
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    public static class AesUtils {
        /** 解密16进制字符串 */
        public static String decryptFromHex(String password, String source){
            try {
                byte[] bytes = hexToBytes(source);
                // The first 16 bytes are the salt written by encryptToHex. Deriving with that salt
                // reproduces the encryption key, and the remainder is IV plus ciphertext plus tag.
                byte[] seedBytes = deriveKey(password, Arrays.copyOf(bytes, 16));
                bytes = decryptBytes(seedBytes, Arrays.copyOfRange(bytes, 16, bytes.length));
                return new String(bytes);
            } catch (Exception e) {
                // A wrong password or altered data fails the GCM tag check and ends here, as does
                // malformed hex.
                return null;
            }
        }

        /** 加密成16进制字符串 */
        public static String encryptToHex(String password, String source){
            try {
                byte[] salt = new byte[16];
                // A new salt on each call means encrypting the same text twice gives different
                // output.
                new SecureRandom().nextBytes(salt);
                byte[] seedBytes = deriveKey(password, salt);
                byte[] bytes = encryptBytes(seedBytes, source.getBytes());
                // For a 5-byte input the output is 16+12+5+16 = 49 bytes, which is 98 hex
                // characters.
                return toHexString(salt) + toHexString(bytes);
            } catch (Exception e) {
                return null;
            }
        }

        /** 将字符串转换成16进制字符串 */
        public static String stringToHex(String source){
            return toHexString(source.getBytes());
        }
        /** 将16进制字符串转换成字符串 */
        public static String hexToString(String source){
            return new String(hexToBytes(source));
        }

        private static byte[] encryptBytes(byte[] key, byte[] source) throws Exception{
            // 根据键值得到AES密钥
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            // 根据指定算法AES自成密码器
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 初始化密码器，第一个参数为加密(Encrypt_mode)或者解密(Decrypt_mode)操作，第二个参数为使用的KEY，第三个为随机IV
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            // 128 is the tag length in bits, so doFinal appends a 16-byte tag to the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new GCMParameterSpec(128, iv));
            // 根据密码器的初始化方式--加密：将数据加密，IV放在密文前
            byte[] result = cipher.doFinal(source);
            // copyOf extends the IV with zeros, and arraycopy then fills the bytes after the IV
            // with the ciphertext.
            byte[] out = Arrays.copyOf(iv, iv.length + result.length);
            System.arraycopy(result, 0, out, iv.length, result.length);
            return out; // 加密
        }

        private static byte[] decryptBytes(byte[] key, byte[] source) throws Exception {
            //根据字节数组生成AES密钥
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");//Builds a secret
            //根据指定算法AES自成密码器
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");//Returns a Cipher object.
            //初始化密码器，第一个参数为加密(Encrypt_mode)或者解密(Decrypt_mode)操作，第二个参数为使用的KEY，第三个为密文前的IV
            cipher.init(Cipher.DECRYPT_MODE,skeySpec,new GCMParameterSpec(128, source, 0, 12));//Initializes this cipher with a key.
            // Skips the 12 IV bytes that init already consumed. doFinal throws if the tag does not
            // verify.
            byte[] result = cipher.doFinal(source, 12, source.length - 12); //Decrypts or encrypts the data in the first buffer,加密或者解密
            return result;
        }

        private static byte[] deriveKey(String password, byte[] salt) throws Exception {
            int keySize = 128;
            // Yields a 16-byte AES-128 key. The salt, 10000 iterations and key size must match on
            // both sides.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, keySize);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        }

        public static byte[] hexToBytes(String hexString){
            int len = hexString.length();
            // Each pair of characters gives one byte. With an odd length, len/2 truncates, so the
            // last character is not read.
            byte[] bytes = new byte[len/2];
            for(int i=0; i<bytes.length; i++){
                //从i*2开始截取2个字符
                String temp = hexString.substring(i*2, i*2+2);
                //转换为Int类型
                int val = Integer.valueOf(temp, 16);
                // The cast keeps the low 8 bits, so "ff" gives 255 and is stored as -1.
                bytes[i] = (byte)val;
            }
            return bytes;
        }


        private static final String HEX_CHARS = "0123456789ABCDEF";

        private static void appendHexByte(StringBuffer buf, byte b){
            //位运算获取高四位和低四位对应的char
            buf.append(HEX_CHARS.charAt((b>>4)&0x0f));//高四位
            buf.append(HEX_CHARS.charAt(b&0x0f));
        }

        public static String toHexString(byte[] bytes){
            // A null array gives an empty string rather than an exception.
            if(bytes == null){
                return "";
            }
            //2倍内存空间
            StringBuffer buf = new StringBuffer(2*bytes.length);
            for(int i=0;i<bytes.length;i++){
                appendHexByte(buf, bytes[i]);
            }
            return buf.toString();
        }

    }
}
