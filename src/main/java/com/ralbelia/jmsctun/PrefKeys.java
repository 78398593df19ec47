/*
 * Public static string constants naming login state, user name and gender keys.
 */
package com.ralbelia.jmsctun;

public class PrefKeys {
    public static String loggedInKey = "is_logged_in";
    public static String userNameKey = "user_name";
    public static String genderKey = "gender";
}
