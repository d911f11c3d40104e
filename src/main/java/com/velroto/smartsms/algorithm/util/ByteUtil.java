/*
 * Converts between ints and big-endian byte arrays, renders bytes as lowercase hex, compares byte
 * arrays as unsigned values, and gzips or gunzips buffers. The int readers right-align up to four
 * bytes and zero-fill the high end, so they read back what intToByteArray and intToByteArrayLow
 * write. The gzip helpers work in memory; decompress decodes its output as UTF-8 text while
 * compress takes raw bytes.
 */
package com.velroto.smartsms.algorithm.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ByteUtil {
	/**
	 * Keeps only the low 16 bits, big-endian: 0x12345678 gives {0x56, 0x78}.
	 */
	public static final byte[] intToByteArrayLow(int value) {
        return new byte[] {  
                (byte) (value >>> 8),  
        		(byte) value        		
        };  
    } 
	//byte数组与int的相互转换  
	 public static final byte[] intToByteArray(int value) {  
	        // Big-endian: 0x01020304 becomes {1, 2, 3, 4}.
	        return new byte[] {  
	            (byte) (value >>> 24),// 最高位  
	            (byte) (value >>> 16),  
	            (byte) (value >>> 8),  
	            	(byte) value  
	             // 最低位  
	        };  
	 }  
	   
	 public static int byteArrayToint(byte[] b) {   
	    byte[] result = new byte[4];  
	    // i walks the 4-byte result from its end and j walks b from its end, so only the last four
	    // bytes of a longer array count; {0x01, 0x02} yields 0x0102 = 258.
	    int i = result.length - 1,j = b.length - 1;  
	    for (; i >= 0 ; i--,j--) {//从b的尾部(即int值的最后位)开始copy数据   
	        if(j >= 0)  
	            result[i] = b[j];  
	        else  
	            result[i] = 0;//如果b.length不足4,则将高位补0  
	    }  
	    int v0 = (result[0] & 0xff) << 24;//&0xff将byte值无差异转成int,避免java自动类型提升后,会保留高位的符号位   
	    int v1 = (result[1] & 0xff) << 16;  
	    int v2 = (result[2] & 0xff) << 8;  
	    int v3 = (result[3] & 0xff) ;  
	    // The shifted parts never overlap, so adding them equals OR-ing them.
	    return v0+v1+v2+v3;  
	 }  
	 /**
	  * @param to to-from <= b.length
	  */
	 public static int byteArray2int(byte[] b,int from,int to) {  
		    // Reads b[from..to-1] as a big-endian int, using at most the four bytes just before
		    // to.
		    if(to <= from || (to-from) > b.length)
		    {
		    	throw new IllegalArgumentException("Illegal Arguments,to < from");
		    }
		    byte[] result = new byte[4];  
		    int i = result.length - 1,j = to - 1;  
		    for (; i >= 0 ; i--,j--) {//从b的尾部(即int值的最后位)开始copy数据   
		        if(j >= from)  
		            result[i] = b[j];  
		        else  
		            result[i] = 0;//如果b.length不足4,则将高位补0  
		    }  
		    int v0 = (result[0] & 0xff) << 24;//&0xff将byte值无差异转成int,避免java自动类型提升后,会保留高位的符号位   
		    int v1 = (result[1] & 0xff) << 16;  
		    int v2 = (result[2] & 0xff) << 8;  
		    int v3 = (result[3] & 0xff) ;  
		    return v0+v1+v2+v3;  
		 } 
	 public static String byteArrayToHex(byte[] src) {
			StringBuilder sb = new StringBuilder();
			for(int i = 0;i < src.length;i++)
			{
				int v = src[i] & 0xFF;
				String hv = Integer.toHexString(v);
				  // Integer.toHexString drops the leading zero, so 0x0A would print as "a";
				  // padding keeps two digits per byte.
				  if (hv.length() < 2) {
				        sb.append(0);
				      }
				      sb.append(hv);
			}
			return sb.toString();
		}
	 public static String byteArrayToHex(byte[] src,int from,int to) {
			StringBuilder sb = new StringBuilder();
			for(int i = from;i < to;i++)
			{
				int v = src[i] & 0xFF;
				String hv = Integer.toHexString(v);
				  if (hv.length() < 2) {
				        sb.append(0);
				      }
				      sb.append(hv);
			}
			return sb.toString();
		}
	 /**
	  * Compares as unsigned bytes, and the first differing byte decides: 1 or -1. dest needs at
	  * least src.length bytes; 0 also results when src is empty or a prefix of dest.
	  */
	 public static int compare(byte[] src,byte[] dest){
	    	int flag = 0;
	    	int svi,dvi;
	    	for(int i = 0;i < src.length;i++)
	    	{
	    		svi = src[i] & 0x000000FF;
	    		dvi  = dest[i] & 0x000000FF;
	    		if(svi > dvi)
	    		{
	    			flag = 1;
	    			break;
	    		}
	    		if(svi < dvi)
	    		{
	    			flag = -1;
	    			break;
	    		}
	    	}
	    	return flag;
	    }
	
	public static final int BUFFER_SIZE = 1024;
	 
    /**
     * 解压缩
     */
    public static String decompress(byte[] bytes) throws IOException {
        GZIPInputStream gzip = null;
        ByteArrayOutputStream baos = null;
 
        try {
            baos = new ByteArrayOutputStream();
            gzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
            byte[] data = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 at the end of the gzip stream; only len bytes of each chunk are
            // valid.
            while ((len = gzip.read(data, 0, BUFFER_SIZE)) != -1) {
                baos.write(data, 0, len);
            }
 
            gzip.close();
            baos.flush();
 
            return baos.toString("UTF-8");
        } finally {
            if (gzip != null) {
                gzip.close();
            }
            if (baos != null) {
                baos.close();
            }
        }
    }
    public static byte[] compress(byte[] src) throws IOException{
  	  
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream baos = null;
 
        try {
            baos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(baos);
            gzip.write(src);
            // finish writes the gzip trailer into baos before toByteArray; without it the returned
            // bytes would be an incomplete stream.
            gzip.finish();
 
            return baos.toByteArray();
        } finally {
            if (gzip != null) {
                gzip.close();
            }
            if (baos != null) {
                baos.close();
            }
        }
  }
}
