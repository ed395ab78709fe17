/*
 * Reads phone numbers from the device contacts and turns them into salted double hashes.
 * queryPhoneContacts returns one Contact per phone row with the raw name and number.
 * getNormalizedPhoneContacts reduces each number to its last 11 digits, hashes it twice with a
 * salt from EncryptionHelper, and drops numbers that do not fit that form.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.priletor.security.encryption.EncryptionHelper;
import com.calravo.core.utils.h.HashUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ContactUtils {
    private static final String TAG = "ContactUtils";

    /**
     * Holds one phone row; phone_code is the raw number after a query and the hashed value after
     * normalization.
     */
    public static class Contact implements Serializable{
        private static final long serialVersionUID = 8283895770223315088L;
        private String phone_name;
        private String phone_code;

        public String getPhone_name() {
            return phone_name;
        }

        public void setPhone_name(String phone_name) {
            this.phone_name = phone_name;
        }

        public String getPhone_code() {
            return phone_code;
        }

        public void setPhone_code(String phone_code) {
            this.phone_code = phone_code;
        }
    }

    /**
     * 读取手机联系人
     */
    public static List<Contact> queryPhoneContacts(Context context){
        List<Contact> contacts = new ArrayList<>();
        // Each row of the phone table is one number, so a person with two numbers yields two
        // entries; columns come back in projection order, with the name at 0 and the number at 1.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null,null,null);
        // A null cursor yields an empty list, and the finally block closes the cursor even if
        // reading fails.
        if(cursor!=null){
            try {
                while (cursor.moveToNext()){
                    Contact contact = new Contact();
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    contact.setPhone_name(name);
                    contact.setPhone_code(number);
                    contacts.add(contact);
                }
            }finally {
                cursor.close();
            }
        }
        return contacts;
    }


    public static List<Contact> getNormalizedPhoneContacts(Context context){
        List<Contact> contacts = queryPhoneContacts(context);
        List<Contact> removeContactsList = new ArrayList<>();
        for(Contact contact:contacts){
            String number = contact.getPhone_code();
            // Entries with a null or empty number are neither hashed nor removed, so they stay in
            // the result with their raw value.
            if(TextUtils.isEmpty(number)){
                continue;
            }
            //去除特殊字符
            String normalizedNumber = Pattern.compile("\\D").matcher(number).replaceAll("").trim();
            // For example, "+86 138-0013-8000" becomes "8613800138000", which has 13 digits and
            // does not start with 0, so its last 11 digits "13800138000" are kept; numbers under
            // 11 digits or with a leading 0 are dropped.
            if(normalizedNumber.length()>=11 && normalizedNumber.charAt(0)!='0'){
                //取后11位
                normalizedNumber = normalizedNumber.substring(normalizedNumber.length()-11,normalizedNumber.length());
                //加盐进行hash
                normalizedNumber = HashUtils.hash(normalizedNumber+ EncryptionHelper.getSecret("PHONE_NUMBER_SALT"));
                //进行二次hash
                normalizedNumber = HashUtils.hash(normalizedNumber+EncryptionHelper.getSecret("PHONE_NUMBER_SALT"));
                contact.setPhone_code(normalizedNumber);
            }else{
                //移除不符合规则的
                removeContactsList.add(contact);
            }
        }
        // Removal waits until here because removing inside the for-each loop would throw a
        // ConcurrentModificationException; since Contact does not override equals, exactly the
        // collected instances are removed.
        contacts.removeAll(removeContactsList);
        return contacts;
    }

}
