/*
 * Returns the lowercase hex MD5 digest of a string, or null if s is null or hashing throws.
 */
package com.lorlator.runner.utils;

import java.security.MessageDigest;

/**
 * MD5相关工具类
 */
public final class Md5Utils {

     /**
      * md5加密方法，如果出现异常返回null
      * 
      * @param s 待加密的字串
      */
     public static String md5(String s) {
         char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                 'a', 'b', 'c', 'd', 'e', 'f'};

         try {
             // getBytes uses the platform default charset, so non-ASCII input can hash differently
             // on devices with different defaults.
             byte[] strTemp = s.getBytes();
             MessageDigest mdTemp = MessageDigest.getInstance("MD5");
             mdTemp.update(strTemp);
             byte[] md = mdTemp.digest();
             int j = md.length;
             char str[] = new char[j * 2];
             int k = 0;
             for (int i = 0; i < 16; i++) {
                 byte byte0 = md[i];
                 // The byte is sign-extended to int, but masking with 0xf keeps only the wanted
                 // nibble; e.g. byte 0xAB gives 'a' then 'b'.
                 str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                 str[k++] = hexDigits[byte0 & 0xf];

             }
             String newStr = new String(str);
             return newStr.toLowerCase();
         } catch (Exception e) {

             e.printStackTrace();
         }
         return null;
     }
}
