/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, with the ciphertext
 * carried as Base64 in both directions. Each two-argument overload takes its IV from defaultIv,
 * the current date as yyyyMMdd, and passes it to the three-argument form. Text encoded with the
 * default IV therefore decodes the same way only on the same calendar day. The key and IV strings
 * become bytes in the platform default charset, while the text itself uses UTF-8.
 */
package com.dorroza.apppublic.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 关键点就是3des的秘钥需要正好是24位,还要有偏移量
 */
public class TripleDESUtils {
    // 统一的字符编码
    private static final String encoding = "utf-8";

    /**
     * 加密（偏移值为当天日期）
     *
     * @param text   要加密的文本
     * @param secKey 秘钥 （必须24位）
     */
    public static String encode(String text, String secKey) throws Exception {
        // The IV depends on the day of the call; decoding on a later day uses a different IV,
        // which in CBC changes the first 8 plaintext bytes.
        return encode(text, secKey, defaultIv());
    }

    /**
     * 3DES加密
     *
     * @param text   加密内容
     * @param secKey 秘钥（必须24位）
     * @param iv     Initial Vector，初始化向量，是一个 8 字节的字符串（64 位）
     * @return Base64编码的密文
     */
    public static String encode(String text, String secKey, String iv) {
        // Failures in the block below are printed, not thrown, unlike in decode.
        byte[] re = null;
        // DESedeKeySpec uses the first 24 key bytes and throws if there are fewer. CBC needs an
        // 8-byte IV, which an eight-character ASCII date such as 20181101 supplies.
        try {
            // 根据秘钥创建3des加密对象
            DESedeKeySpec key = new DESedeKeySpec(secKey.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
            SecretKey deskey = factory.generateSecret(key);
            // 得到加密的对象
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            // 根据加密模式（加密或解密）和秘钥
            cipher.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(iv.getBytes()));
            // PKCS5 padding rounds up to a multiple of 8 bytes; 13 UTF-8 bytes become 16 bytes of
            // ciphertext, and an exact multiple of 8 gains a full extra block.
            re = cipher.doFinal(text.getBytes(encoding));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Base64.encode(re);
    }


    /**
     * 3des解密文本（偏移值为当天日期）
     *
     * @param text   Base64编码的密文
     * @param secKey 秘钥
     */
    public static String decode(String text, String secKey) throws Exception {
        return decode(text, secKey, defaultIv());
    }

    /**
     * 3des解密文本
     *
     * @param text   Base64编码的密文
     * @param secKey 秘钥
     * @param iv     偏移值
     */
    public static String decode(String text, String secKey, String iv) throws Exception {
        // Any failure is thrown to the caller; a wrong key or IV, or damaged ciphertext, can end
        // in a padding exception from doFinal.
        DESedeKeySpec key = new DESedeKeySpec(secKey.getBytes());
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = factory.generateSecret(key);
        // 得到解密的对象
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deskey, new IvParameterSpec(iv.getBytes()));
        // 得到用Base64解码后的字符串byte数组
        byte[] b2b = Base64.decode(text.replaceAll(" ", ""));
        // 解密
        byte[] re = cipher.doFinal(b2b);
        // The decrypted bytes are read back as UTF-8, matching how encode converted the text.
        return new String(re, encoding);
    }

    /**
     * 默认的偏移值（当天日期 yyyyMMdd）
     */
    private static String defaultIv() {
        // The date is formatted in the default time zone, so the default IV changes at local
        // midnight.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String today = dateformat.format(date);
        return today;
    }


    /**
     * Runs a round trip with a fixed IV, so the printed result does not depend on the current
     * date.
     */
    public static void main(String[] args) {
        try {
            String newText = encode("密文：xxxxxxx", "YOUR_TRIPLE_DES_KEY_HERE", "20181101");
            System.out.println("原始内容：" + "密文：xxxxxxx");
            System.out.println("加密后：" + newText);
            System.out.println("姐密后：" + decode(newText, "YOUR_TRIPLE_DES_KEY_HERE", "20181101"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
