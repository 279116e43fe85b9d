/*
 * Keeps objects in the private SharedPreferences file "object_sp" as Base64 text of their Java
 * serialization and reads them back by the same key. Callers cast what getObject returns to the
 * type they stored.
 */
package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.bralerel.android_vip.common.WEApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectCache {
	 
    /**
     * Gives null when writing fails, for example when the object or anything it refers to is not
     * Serializable.
     */
    private static String serialize(Object object) {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        ObjectOutputStream oos = null;
        try {  
            oos = new ObjectOutputStream(baos);  
            oos.writeObject(object);
			byte[] input = baos.toByteArray();
			String outputStr = new String(Base64.encode(input, Base64.DEFAULT));
            oos.close();
            return outputStr;
        } catch (IOException e) {  
            e.printStackTrace();  
        }
        return null;
    }  
  
    /**
     * Any failure, such as bad Base64 or a class that cannot be found, is printed and gives null.
     */
    private static Object deserialize(String base64Object) {  
		byte[] outputByte = Base64.decode(base64Object.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(outputByte);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);  
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();  
        }  
        return null;
    }


    /**
     * 从SharedPreferences中获取序列化对象
     * @return 反序列化后的对象
     */
    public static Object getObject(String key) {
    	Context context = WEApplication.getInstance();
        SharedPreferences prefs = context.getSharedPreferences(
                "object_sp", Context.MODE_PRIVATE);
    	String serializeObject = prefs.getString(key, null);
		if (serializeObject != null) {
			return deserialize(serializeObject);
		}
        return null;
    }


    /**
     * 缓存对象
     * @param key 键
     * @param obj 要缓存的对象
     */
    public static void putObject(String key, Object obj) {
    	Context context = WEApplication.getInstance();
        SharedPreferences prefs = context.getSharedPreferences("object_sp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// A null result from serialize goes into putString, which removes the key, so a failed put
		// also drops the earlier value; commit writes synchronously.
		String serializeObject = serialize(obj);


		editor.putString(key, serializeObject);
		editor.commit();
    }
}
